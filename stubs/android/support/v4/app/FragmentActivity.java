package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the support library's FragmentActivity (com.android.support:support-v4 is served only
 * as an AAR, and Maven puts no AAR on a class path). Glide 3 names this class in its with(...)
 * overloads and in an instanceof test, so it must be there for Glide.with(activity) to compile and
 * run. No class of the app extends it.
 */
public class FragmentActivity extends Activity {
}
