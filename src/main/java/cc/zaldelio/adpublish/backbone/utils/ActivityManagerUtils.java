/*
 * Process-wide registry of open activities, so they can be finished from elsewhere, either by
 * instance or by class name. All methods synchronize on the single instance.
 */
package cc.zaldelio.adpublish.backbone.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的 Activity，以便在别处关闭它们。
 */
public class ActivityManagerUtils {

    private static final ActivityManagerUtils instance = new ActivityManagerUtils();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManagerUtils getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void finishActivity(Activity activity) {
        // Also finishes an activity that was never added; in that case remove just returns false.
        activities.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every tracked activity whose class has this simple name.
     */
    public synchronized void finishActivityClass(String simpleName) {
        // Iterates over a copy, because finishActivity removes from the list and would otherwise
        // throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getSimpleName().equals(simpleName)) {
                finishActivity(activity);
            }
        }
    }
}
