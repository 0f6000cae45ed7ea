/* Stand-in for marshmallowpermissionhelper: runtime permissions over the platform's API. */
package permission.auron.com.marshmallowpermissionhelper;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class ActivityManagePermission extends AppCompatActivity {
    private static final int REQUEST_CODE = 20;
    private PermissionResult permissionResult;

    public boolean isPermissionsGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void askCompactPermissions(String[] permissions, PermissionResult permissionResult) {
        if (isPermissionsGranted(this, permissions)) {
            permissionResult.permissionGranted();
            return;
        }
        this.permissionResult = permissionResult;
        ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE || permissionResult == null) {
            return;
        }
        boolean granted = grantResults.length > 0, forever = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                forever |= !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            }
        }
        if (granted) {
            permissionResult.permissionGranted();
        } else if (forever) {
            permissionResult.permissionForeverDenied();
        } else {
            permissionResult.permissionDenied();
        }
    }
}
