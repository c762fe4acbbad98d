/*
 * Checks that AppUtil, once given the Robolectric application, turns a string resource name into
 * its R id and gives 0 for a name the resources do not have.
 */
package cc.zaldelio.adpublish.backbone.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cc.zaldelio.adpublish.R;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    @Test
    public void resourceNamesResolveThroughTheAppsResources() {
        AppUtil.init(RuntimeEnvironment.getApplication());
        assertEquals(R.string.app_name, AppUtil.getResource("app_name"));
        assertEquals(0, AppUtil.getResource("no_such_string"));
    }
}
