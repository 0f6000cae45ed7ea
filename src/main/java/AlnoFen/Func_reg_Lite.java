/*
 * Returns capture group 1 of the regex's first match in the text, or an empty string when nothing
 * matches.
 */
package AlnoFen;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Func_reg_Lite {
    // 返回第一个匹配的第一组，没有匹配时返回空字符串
    public static String getBack(String text, String regex) {
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : "";
    }
}
