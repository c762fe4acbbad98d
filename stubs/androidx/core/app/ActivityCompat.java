package androidx.core.app;

import android.app.Activity;

/**
 * Stand-in for androidx.core's ActivityCompat (Google's repository is not reachable here): the
 * member the callers use, on the platform's Activity (API 23 and later).
 */
public class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
