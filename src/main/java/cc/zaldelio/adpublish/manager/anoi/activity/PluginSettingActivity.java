/*
 * Builds a settings screen of four spinners, all starting from the shared Settings object from
 * SettingHelper: an on/off switch and a corner position for each of date-time and weather. Each
 * init method first reads its saved string and registers a listener. The listener writes the
 * chosen item's key both into Settings and through SettingHelper.singleSetting. The method then
 * hands the spinner, its left and right buttons, the saved key and the array resource to
 * initSpnStringArrayView. The two switch spinners share the normal_switch array and the two
 * position spinners share corner_position_array. There is no save button: every selection is
 * passed on at once.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.ResourceArraysUtil;
import cc.zaldelio.adpublish.manager.usermodel.ResourceArrayItem;

import java.util.List;

public class PluginSettingActivity extends BaseActivity {

    private  Spinner spinnerDatetime;
    private  Spinner spinnerDatetimePosition;
    private  Spinner spinnerWeather;
    private  Spinner spinnerWeatherPosition;
    /**
     * Read once in onCreate before the init calls; every listener writes into this same instance.
     */
    private Settings settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_plugin_set);

        initBaseActivity();

        settings = SettingHelper.getClassInstance().getSettings();

        spinnerDatetime = (Spinner) findViewById(R.id.spinner_datetime_switch);
        spinnerDatetimePosition = (Spinner) findViewById(R.id.spinner_datetime_position);
        spinnerWeather = (Spinner) findViewById(R.id.spinner_weather_switch);
        spinnerWeatherPosition = (Spinner) findViewById(R.id.spinner_weather_position);

        // 焦点转到中间
        findViewById(R.id.button_top).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    spinnerDatetime.requestFocus();
                }
            }
        });

        // Focus from the bottom edge button goes to the weather position spinner, and from the
        // top one to the date-time switch. Neither edge button keeps focus.
        findViewById(R.id.button_bottom).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    spinnerWeatherPosition.requestFocus();
                }
            }
        });

        initSpnDatetimeSwitchView();
        initSpnDatetimePositionView();
        initSpnWeatherSwitchView();
        initSpnWeatherPositionView();
    }

    private void initSpnDatetimeSwitchView() {
        // The saved value is passed on as a key string, not used as a list index as the material
        // location is in OtherSettingActivity.
        String datetimeSwitch = settings.getDatetimeSwitch();

        final List<ResourceArrayItem> clearSwitchArray = ResourceArraysUtil
                .getArrayOfResource(this, R.array.normal_switch);
        // Registered before initSpnStringArrayView, so a selection made during that call is also
        // written back.
        spinnerDatetime.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The item's key is stored, not its label: choosing position 0 stores the first
                // normal_switch item's key under datetimeSwitch.
                settings.setDatetimeSwitch(clearSwitchArray.get(position).getKey());
                SettingHelper.getClassInstance().singleSetting("datetimeSwitch", clearSwitchArray.get(position).getKey());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button leftBtn = (Button) findViewById(R.id.button_datetime_switch_left);
        Button rightBtn = (Button) findViewById(R.id.button_datetime_switch_right);
        initSpnStringArrayView(spinnerDatetime, leftBtn, rightBtn,
                datetimeSwitch, R.array.normal_switch);
    }

    private void initSpnDatetimePositionView() {
        String datetimePosition = settings.getDatetimePosition();

        // The listener uses the spinner position directly as an index into this list, which is
        // final so the anonymous listener can capture it.
        final List<ResourceArrayItem> positionsArray = ResourceArraysUtil.getArrayOfResource(
                this, R.array.corner_position_array);
        spinnerDatetimePosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                settings.setDatetimePosition(positionsArray.get(position).getKey());
                SettingHelper.getClassInstance().singleSetting("datetimePosition", positionsArray.get(position).getKey());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button leftBtn = (Button) findViewById(R.id.button_datetime_position_left);
        Button rightBtn = (Button) findViewById(R.id.button_datetime_position_right);
        initSpnStringArrayView(spinnerDatetimePosition, leftBtn, rightBtn,
                datetimePosition, R.array.corner_position_array);
    }

    private void initSpnWeatherSwitchView() {
        // Same pattern as the date-time switch, on the same normal_switch array, but written under
        // the weatherSwitch key.
        String weatherSwitch = settings.getWeatherSwitch();

        final List<ResourceArrayItem> switchArray = ResourceArraysUtil
                .getArrayOfResource(this, R.array.normal_switch);
        spinnerWeather.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                settings.setWeatherSwitch(switchArray.get(position).getKey());
                SettingHelper.getClassInstance().singleSetting("weatherSwitch", switchArray.get(position).getKey());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button leftBtn = (Button) findViewById(R.id.button_weather_switch_left);
        Button rightBtn = (Button) findViewById(R.id.button_weather_switch_right);
        initSpnStringArrayView(spinnerWeather, leftBtn, rightBtn,
                weatherSwitch, R.array.normal_switch);
    }

    private void initSpnWeatherPositionView() {
        // The last spinner set up, following the date-time position pattern and written under the
        // weatherPosition key.
        String weatherPosition = settings.getWeatherPosition();

        final List<ResourceArrayItem> positionsArray = ResourceArraysUtil.getArrayOfResource(
                this, R.array.corner_position_array);
        spinnerWeatherPosition.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                settings.setWeatherPosition(positionsArray.get(position).getKey());
                SettingHelper.getClassInstance().singleSetting("weatherPosition", positionsArray.get(position).getKey());
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        Button leftBtn = (Button) findViewById(R.id.button_weather_position_left);
        Button rightBtn = (Button) findViewById(R.id.button_weather_position_right);
        initSpnStringArrayView(spinnerWeatherPosition, leftBtn, rightBtn,
                weatherPosition, R.array.corner_position_array);
    }
}
