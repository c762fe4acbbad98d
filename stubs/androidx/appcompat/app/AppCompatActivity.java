package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for androidx.appcompat's AppCompatActivity (Google's repository is not reachable here):
 * a plain android.app.Activity with the one member the callers use.
 */
public class AppCompatActivity extends Activity {

    /** Requests the window feature on the activity's own window; call it before setContentView. */
    public boolean supportRequestWindowFeature(int featureId) {
        return requestWindowFeature(featureId);
    }
}
