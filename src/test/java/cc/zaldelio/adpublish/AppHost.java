package cc.zaldelio.adpublish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.manager.anoi.activity.MainActivity;
import cc.zaldelio.adpublish.player.anoi.view.AutoScrollTextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The host's part of the start (README, "Start"): Robolectric stands for the device. The
 * Application named in the manifest is made by Robolectric, the launcher activity is taken through
 * its lifecycle, the services and activities that it starts are created and started, the main
 * looper runs with its clock following the time that passes, for the seconds given as the first
 * argument (5 by default), and then the screen on top is printed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppHost.RealSleepClock.class)
public class AppHost {

    /**
     * Robolectric's clock moves ahead by each SystemClock.sleep, on any thread (the HTTP client
     * sleeps so between its retries); here such a sleep waits, as on a device, and the clock
     * follows the time that passes alone.
     */
    @Implements(SystemClock.class)
    public static class RealSleepClock extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static void main(String[] args) {
        // a system property, as the test class runs in Robolectric's own class loader
        if (args.length > 0) {
            System.setProperty("apphost.seconds", args[0]);
        }
        Result result = JUnitCore.runClasses(AppHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        // the app's own threads (heartbeat, services, timers) never end by themselves
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // installed with its permissions granted, as on the boards it ships on
        shadowOf(app).grantPermissions(Parameters.permissions);
        ActivityController<? extends Activity> top = Robolectric.buildActivity(MainActivity.class).setup();
        long seconds = Long.parseLong(System.getProperty("apphost.seconds", "5"));
        for (long ms = 0; ms < seconds * 1000; ms += 500) {
            runStartedServices(app);
            top = runStartedActivities(app, top);
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        Activity activity = top.get();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static void runStartedServices(Application app) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            System.out.println("service " + cls.getSimpleName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        }
    }

    /** Each activity started goes on top, as Android would: the one below is paused, then stopped. */
    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> runStartedActivities(Application app,
            ActivityController<? extends Activity> top) throws Exception {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("activity " + cls.getSimpleName());
            top.pause();
            ActivityController<? extends Activity> below = top;
            top = Robolectric.buildActivity(cls, intent).setup();
            below.stop();
        }
        return top;
    }

    private static void print(View view) throws Exception {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof AutoScrollTextView) {
            // the player's message bar draws its text on a surface, which the host does not show
            Field text = AutoScrollTextView.class.getDeclaredField("text");
            text.setAccessible(true);
            System.out.println("message: " + text.get(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
