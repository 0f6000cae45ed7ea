/* Stand-in for marshmallowpermissionhelper: runtime permissions over the platform's API. */
package permission.auron.com.marshmallowpermissionhelper;

public interface PermissionResult {
    void permissionGranted();

    void permissionDenied();

    void permissionForeverDenied();
}
