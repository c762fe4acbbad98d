/*
 * Builds one LeakCanary RefWatcher at startup and exposes it through the application context, so
 * components can have themselves watched once they are released.
 */
package cc.zaldelio.adpublish;

import android.app.Application;
import android.content.Context;

import com.squareup.leakcanary.ExcludedRefs;
import com.squareup.leakcanary.RefWatcher;
import com.squareup.leakcanary.RefWatcherBuilder;

/**
 * 应用入口。页面和组件释放时通过 getRefWather(context).watch(this) 交给 LeakCanary 的 RefWatcher 监视。
 */
public class MyApplication extends Application {
    private RefWatcher refWatcher;

    public static RefWatcher getRefWather(Context context) {
        // The cast needs MyApplication to be the app's Application class, and the watcher is null
        // until onCreate has run.
        MyApplication application = (MyApplication) context.getApplicationContext();
        return application.refWatcher;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        refWatcher = new RefWatcherBuilder<>().excludedRefs(ExcludedRefs.builder().build()).build();
    }
}
