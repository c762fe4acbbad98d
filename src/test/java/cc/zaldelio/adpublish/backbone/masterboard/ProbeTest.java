package cc.zaldelio.adpublish.backbone.masterboard;

import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProbeTest {
    @Test
    public void probe() {
        System.out.println("PRODUCT=" + Build.PRODUCT + " MODEL=" + Build.MODEL + " app=" + RuntimeEnvironment.getApplication());
    }
}
