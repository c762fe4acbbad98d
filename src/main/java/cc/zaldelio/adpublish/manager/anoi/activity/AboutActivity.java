/*
 * Shows an about screen without a title bar, whose version field displays the manager version name
 * read from the shared settings.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;

public class AboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_about);
        // Runs after setContentView because initBaseActivity looks up the back button in the
        // inflated layout.
        initBaseActivity();

        Settings settings = SettingHelper.getClassInstance().getSettings();
        TextView versionTextView = findViewById(R.id.version);
        versionTextView.setText(settings.getManagerVersionName());
    }
}
