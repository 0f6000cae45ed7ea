package androidx.cardview;

/**
 * Access to application resources.
 */
public final class R {
    private R() {}

    /**
     * Attribute values.
     */
    public static final class attr {
        private attr() {}

        /**
         * Background color for CardView.
         */
        public static final int cardBackgroundColor = 0x7f030061;

        /**
         * Corner radius for CardView.
         */
        public static final int cardCornerRadius = 0x7f030062;

        /**
         * Elevation for CardView.
         */
        public static final int cardElevation = 0x7f030063;

        /**
         * CardView max elevation.
         */
        public static final int cardMaxElevation = 0x7f030064;

        /**
         * Prevents intersections between the Card content and rounded corners.
         */
        public static final int cardPreventCornerOverlap = 0x7f030065;

        /**
         * Use compat padding for CardView.
         */
        public static final int cardUseCompatPadding = 0x7f030066;

        /**
         * Inner padding between the edges of the Card and children of the CardView.
         */
        public static final int contentPadding = 0x7f0300a6;

        /**
         * Inner padding between the bottom edge of the Card and children of the CardView.
         */
        public static final int contentPaddingBottom = 0x7f0300a7;

        /**
         * Inner padding between the left edge of the Card and children of the CardView.
         */
        public static final int contentPaddingLeft = 0x7f0300a8;

        /**
         * Inner padding between the right edge of the Card and children of the CardView.
         */
        public static final int contentPaddingRight = 0x7f0300a9;

        /**
         * Inner padding between the top edge of the Card and children of the CardView.
         */
        public static final int contentPaddingTop = 0x7f0300aa;

        /**
         * Default CardView style.
         */
        public static final int cardViewStyle = 0x7f030067;
    }

    /**
     * Color values.
     */
    public static final class color {
        private color() {}

        public static final int cardview_dark_background = 0x7f050036;

        public static final int cardview_light_background = 0x7f050037;

        public static final int cardview_shadow_end_color = 0x7f050038;

        public static final int cardview_shadow_start_color = 0x7f050039;
    }

    /**
     * Dimension values.
     */
    public static final class dimen {
        private dimen() {}

        public static final int cardview_compat_inset_shadow = 0x7f060065;

        public static final int cardview_default_elevation = 0x7f060066;

        public static final int cardview_default_radius = 0x7f060067;
    }

    /**
     * Style values.
     */
    public static final class style {
        private style() {}

        public static final int Base_CardView = 0x7f100014;

        public static final int CardView = 0x7f1000cb;

        public static final int CardView_Dark = 0x7f1000cc;

        public static final int CardView_Light = 0x7f1000cd;
    }

    /**
     * Attributes that can be used with a CardView.
     * 
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final class styleable {
        private styleable() {}

        /**
         * Attributes that can be used with a CardView.
         * <p>Includes the following attributes:</p>
         * <table>
         * <colgroup align="left" />
         * <colgroup align="left" />
         * <tr><th>Attribute</th><th>Description</th></tr>
         * <tr><td>{@link #CardView_android_minWidth android:minWidth}</td><td></td></tr>
         * <tr><td>{@link #CardView_android_minHeight android:minHeight}</td><td></td></tr>
         * <tr><td>{@link #CardView_cardBackgroundColor cardBackgroundColor}</td><td></td></tr>
         * <tr><td>{@link #CardView_cardCornerRadius cardCornerRadius}</td><td></td></tr>
         * <tr><td>{@link #CardView_cardElevation cardElevation}</td><td></td></tr>
         * <tr><td>{@link #CardView_cardMaxElevation cardMaxElevation}</td><td></td></tr>
         * <tr><td>{@link #CardView_cardPreventCornerOverlap cardPreventCornerOverlap}</td><td></td></tr>
         * <tr><td>{@link #CardView_cardUseCompatPadding cardUseCompatPadding}</td><td></td></tr>
         * <tr><td>{@link #CardView_contentPadding contentPadding}</td><td></td></tr>
         * <tr><td>{@link #CardView_contentPaddingBottom contentPaddingBottom}</td><td></td></tr>
         * <tr><td>{@link #CardView_contentPaddingLeft contentPaddingLeft}</td><td></td></tr>
         * <tr><td>{@link #CardView_contentPaddingRight contentPaddingRight}</td><td></td></tr>
         * <tr><td>{@link #CardView_contentPaddingTop contentPaddingTop}</td><td></td></tr>
         * </table>
         * @see #CardView_android_minWidth
         * @see #CardView_android_minHeight
         * @see #CardView_cardBackgroundColor
         * @see #CardView_cardCornerRadius
         * @see #CardView_cardElevation
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardUseCompatPadding
         * @see #CardView_contentPadding
         * @see #CardView_contentPaddingBottom
         * @see #CardView_contentPaddingLeft
         * @see #CardView_contentPaddingRight
         * @see #CardView_contentPaddingTop
         */
        public static final int[] CardView = {
            0x0101013f, 0x01010140, 0x7f030061, 0x7f030062,
            0x7f030063, 0x7f030064, 0x7f030065, 0x7f030066,
            0x7f0300a6, 0x7f0300a7, 0x7f0300a8, 0x7f0300a9,
            0x7f0300aa
        };

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minWidth android:minWidth}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_android_minWidth = 0;

        /**
         * <p>This symbol is the offset where the {@link android.R.attr#minHeight android:minHeight}
         * attribute's value can be found in the {@link #CardView} array.
         */
        public static final int CardView_android_minHeight = 1;

        /**
         * <p>This symbol is the offset where the {@link R.attr#cardBackgroundColor}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Background color for CardView.
         */
        public static final int CardView_cardBackgroundColor = 2;

        /**
         * <p>This symbol is the offset where the {@link R.attr#cardCornerRadius}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Corner radius for CardView.
         */
        public static final int CardView_cardCornerRadius = 3;

        /**
         * <p>This symbol is the offset where the {@link R.attr#cardElevation}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Elevation for CardView.
         * @see #CardView_cardMaxElevation
         * @see #CardView_cardPreventCornerOverlap
         */
        public static final int CardView_cardElevation = 4;

        /**
         * <p>This symbol is the offset where the {@link R.attr#cardMaxElevation}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>CardView max elevation.
         * @see #CardView_cardPreventCornerOverlap
         * @see #CardView_cardElevation
         */
        public static final int CardView_cardMaxElevation = 5;

        /**
         * <p>This symbol is the offset where the {@link R.attr#cardPreventCornerOverlap}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Prevents intersections between the Card content and rounded corners.
         */
        public static final int CardView_cardPreventCornerOverlap = 6;

        /**
         * <p>This symbol is the offset where the {@link R.attr#cardUseCompatPadding}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Use compat padding for CardView.
         */
        public static final int CardView_cardUseCompatPadding = 7;

        /**
         * <p>This symbol is the offset where the {@link R.attr#contentPadding}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Inner padding between the edges of the Card and children of the CardView.
         */
        public static final int CardView_contentPadding = 8;

        /**
         * <p>This symbol is the offset where the {@link R.attr#contentPaddingBottom}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Inner padding between the bottom edge of the Card and children of the CardView.
         */
        public static final int CardView_contentPaddingBottom = 9;

        /**
         * <p>This symbol is the offset where the {@link R.attr#contentPaddingLeft}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Inner padding between the left edge of the Card and children of the CardView.
         */
        public static final int CardView_contentPaddingLeft = 10;

        /**
         * <p>This symbol is the offset where the {@link R.attr#contentPaddingRight}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Inner padding between the right edge of the Card and children of the CardView.
         */
        public static final int CardView_contentPaddingRight = 11;

        /**
         * <p>This symbol is the offset where the {@link R.attr#contentPaddingTop}
         * attribute's value can be found in the {@link #CardView} array.
         * 
         * <p>Inner padding between the top edge of the Card and children of the CardView.
         */
        public static final int CardView_contentPaddingTop = 12;
    }
}
