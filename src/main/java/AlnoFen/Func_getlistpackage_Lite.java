/*
 * Reports whether the named package is installed, using the context's PackageManager lookup as the
 * test.
 */
package AlnoFen;

import android.content.Context;
import android.content.pm.PackageManager;

public class Func_getlistpackage_Lite {
    public static boolean doesPackageExist(String targetPackage, Context context){//获取给出的包是否存在
        PackageManager pm=context.getPackageManager();
        try {
            // Only the thrown exception matters here; the returned package info is discarded.
            pm.getPackageInfo(targetPackage,PackageManager.GET_META_DATA);
        }
        catch (PackageManager.NameNotFoundException e){
            return false;
        }
        return true;
    }
}
