/*
 * Shows a full-screen activity that plays the first path in the "materials" extra in a
 * touch-enabled video component filling the container. A back button asks the shared activity
 * manager to finish the activity, and onCreate registers the activity with that manager. Between
 * onStart and onStop, a broadcast receiver shows or dismisses a loading dialog on the app's
 * progress-bar actions. onStart builds the dialog and registers the receiver, and onStop undoes
 * both. onDestroy hands the activity to the application's leak watcher.
 */
package cc.zaldelio.adpublish.player.anoi.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.MyApplication;
import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.utils.ActivityManagerUtils;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.player.anoi.component.common.VideoComponentViewForTouch;
import cc.zaldelio.adpublish.manager.anoi.dialog.LoadingDailog;

import java.util.ArrayList;

public class ButtonActiveVideoActivity extends Activity {
	
	private Button backBtn;
	private ArrayList<String> materials;
	private LoadingDailog dialog;
	private VideoComponentViewForTouch videoView;
	
	/**
	 * Handles only the show and close progress-bar actions and relies on the dialog built in
	 * onStart.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals(AppUtil.action_show_progressbar)) {
				dialog.show();
			} else if (action.equals(AppUtil.action_close_progressbar)) {
				dialog.dismiss();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay before setContentView, because window features can only be requested before
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.button_active_view_dialog);
		hideNavigation();
		
		// Unlike the image variant, the height keeps the full screen size; these values are
		// written into the window attributes only.
		WindowManager.LayoutParams wl = getWindow().getAttributes();
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = getResources().getDisplayMetrics().heightPixels;
		wl.width = width;
		wl.height = height;

		Intent intent = getIntent();
		materials = intent.getStringArrayListExtra("materials");
		
		FrameLayout view_container = (FrameLayout) findViewById(R.id.material_view_container);
		// Only the first path is used, so the list must be non-null and non-empty or this call
		// throws.
		videoView = new VideoComponentViewForTouch(this,materials.get(0));
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		view_container.addView(videoView,p);

		backBtn = (Button) findViewById(R.id.back_btn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityManagerUtils.getInstance().finishActivity(ButtonActiveVideoActivity.this);
			}
		});
		// Registers with the manager that the back button relies on to finish the activity.
		ActivityManagerUtils.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.getRefWather(this).watch(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppUtil.action_show_progressbar);
		filter.addAction(AppUtil.action_close_progressbar);
		registerReceiver(mReceiver, filter);
		// A fresh dialog is built on every onStart and can be cancelled by the back key or an
		// outside touch.
		dialog = new LoadingDailog.Builder(ButtonActiveVideoActivity.this)
		.setMessage("加载中...")
		.setCancelable(true)
		.setCancelOutside(true)
		.create();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Closes the dialog first, then unregisters the receiver paired with onStart.
		dialog.dismiss();
		unregisterReceiver(mReceiver);
	}
	
	/**
	 * On API 19 and up, requests immersive mode hiding navigation and status bars; on older
	 * versions, only the navigation bar is hidden until the next touch.
	 */
	private void hideNavigation() {
        int systemUiVisibility = 0;
        // 大于等于 SDK 19
        if (Build.VERSION.SDK_INT >= 19) {
        	systemUiVisibility |= 0x00000800; // View.SYSTEM_UI_FLAG_IMMERSIVE
            systemUiVisibility |= 0x00000006; // View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
        } else {
            systemUiVisibility |= 0x00000002; // View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        this.getWindow().getDecorView().setSystemUiVisibility(systemUiVisibility);
    }
}
