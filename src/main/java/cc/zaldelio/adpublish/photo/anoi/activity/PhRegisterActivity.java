/*
 * Screen for the photo publishing registration. onCreate reads the shared Settings once, then
 * shows the organization id in an edit box and the exclusive flag in a check box. Changes go back
 * through SettingHelper.singleSetting, not through the settings object. The id is saved only when
 * the button is pressed with non-empty text, while the check box is saved as "1" or "0" on every
 * toggle.
 */
package cc.zaldelio.adpublish.photo.anoi.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.manager.anoi.activity.BaseActivity;

/**
 * 照片发布注册：设置机构编号和是否专属终端，局域网里应答手机时（ResponseManager）带上这两项。
 */
public class PhRegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, because Android rejects window features once content is
        // set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ph_register);
        initBaseActivity();

        // This object is used only to fill the initial values; later saves do not go through it.
        Settings settings = SettingHelper.getClassInstance().getSettings();
        EditText organizationIdEdit = findViewById(R.id.ph_organization_id);
        organizationIdEdit.setText(String.valueOf(settings.getOrganizationId()));
        findViewById(R.id.ph_set_organization_id_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String organizationId = organizationIdEdit.getText().toString();
                // 机构编号按整数读取，空值不保存
                if (organizationId.isEmpty()) {
                    Toast.makeText(PhRegisterActivity.this, getString(R.string.ph_organization_id_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                SettingHelper.getClassInstance().singleSetting("organizationId", organizationId);
                Toast.makeText(PhRegisterActivity.this, getString(R.string.auto_play_save_success), Toast.LENGTH_SHORT).show();
            }
        });

        CheckBox exclusiveBox = findViewById(R.id.ph_exclusive);
        // Only a stored value of 1 shows as checked; any other value shows the box unchecked.
        exclusiveBox.setChecked(settings.getExclusive() == 1);
        // The listener is attached after setChecked, so filling the initial state does not trigger
        // a save.
        exclusiveBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingHelper.getClassInstance().singleSetting("exclusive", isChecked ? "1" : "0");
            }
        });
    }
}
