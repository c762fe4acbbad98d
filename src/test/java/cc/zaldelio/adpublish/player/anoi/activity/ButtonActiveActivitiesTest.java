/*
 * Opens each screen that a button leads to, directly through Robolectric with the matching extras.
 * Each test checks that the material container holds exactly one view of the expected component
 * type, and that the back button finishes the activity. setUp makes every media source report a 60
 * s duration, so the video screen's player can prepare on the host.
 */
package cc.zaldelio.adpublish.player.anoi.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.player.anoi.component.common.AgentWebViewDialog;
import cc.zaldelio.adpublish.player.anoi.component.common.ImageComponentGlideFlipperDialog;
import cc.zaldelio.adpublish.player.anoi.component.common.VideoComponentViewForTouch;

/**
 * The screens that a program's buttons open, with the extras that ButtonComponentView puts in.
 */
@RunWith(RobolectricTestRunner.class)
public class ButtonActiveActivitiesTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppUtil.init(app);
        // Every data source reports 60000 ms and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(
                (DataSource source) -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /**
     * Copies the given extras into an explicit intent for the type; setup runs the activity
     * through create, start, resume and visible.
     */
    private <T extends Activity> T open(Class<T> type, Intent extras) {
        Intent intent = new Intent(app, type);
        intent.putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Object shown(Activity activity) {
        // Fails unless the container holds exactly one child.
        ViewGroup container = activity.findViewById(R.id.material_view_container);
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    private static void back(Activity activity) {
        // Clicking back must leave the activity finishing.
        activity.findViewById(R.id.back_btn).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theImageButtonShowsThePictures() {
        Intent extras = new Intent();
        extras.putStringArrayListExtra("materials", new ArrayList<>(Arrays.asList("/s/a.png", "/s/b.png")));
        ButtonActiveImageActivity activity = open(ButtonActiveImageActivity.class, extras);
        assertTrue(shown(activity) instanceof ImageComponentGlideFlipperDialog);
        back(activity);
    }

    @Test
    public void theVideoButtonPlaysTheFirstVideo() {
        Intent extras = new Intent();
        extras.putStringArrayListExtra("materials", new ArrayList<>(Arrays.asList("/s/v.mp4")));
        ButtonActiveVideoActivity activity = open(ButtonActiveVideoActivity.class, extras);
        assertTrue(shown(activity) instanceof VideoComponentViewForTouch);
        back(activity);
    }

    @Test
    public void theWebviewButtonShowsThePage() {
        Intent extras = new Intent();
        extras.putExtra("url", "http://127.0.0.1/");
        // The tool bar is turned off in both of the extras that carry it.
        extras.putExtra("isToolVisiable", false);
        extras.putExtra("toolVisiable", "0");
        ButtonActiveWebViewActivity activity = open(ButtonActiveWebViewActivity.class, extras);
        assertTrue(shown(activity) instanceof AgentWebViewDialog);
        // The web view fills the width of its container.
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, ((AgentWebViewDialog) shown(activity)).getLayoutParams().width);
        back(activity);
    }
}
