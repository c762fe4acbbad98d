package cc.zaldelio.adpublish.backbone.utils;

import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

public class ApkUtil {

    /**
     * Reads the package name ("package") and version code ("versionCode") of an APK file. The map
     * is empty when the file is not a readable APK.
     */
    public static Map<String, String> readAPK(String apkPath) {
        Map<String, String> map = new HashMap<>();
        PackageInfo info = AppUtil.getContext().getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info != null) {
            map.put("package", info.packageName);
            map.put("versionCode", String.valueOf(info.versionCode));
        }
        return map;
    }
}
