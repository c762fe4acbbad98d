package android.support.v4.app;

/**
 * Stand-in for the support library's Fragment (com.android.support:support-v4 is served only as an
 * AAR). Glide 3 names it in its with(...) overloads, so it must be there for Glide.with(...) to
 * compile. No class of the app uses it.
 */
public class Fragment {
}
