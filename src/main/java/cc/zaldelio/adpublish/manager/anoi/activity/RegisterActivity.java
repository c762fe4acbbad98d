/*
 * Registers this terminal with a server. onCreate fills the form from the stored Settings. The OK
 * button checks the fields and calls RegisterManager.register on a new thread. The import button
 * calls loadConfig on the stored storage path, also on a new thread. Outcomes come back either as
 * messages to the Handler or as EventBus events handled on the main thread. In each case the
 * progress dialog is dismissed, and the activity either finishes with a success toast or shows the
 * error in red. onDestroy drops pending Handler messages and unregisters the subscriber that
 * onCreate registered.
 */
package cc.zaldelio.adpublish.manager.anoi.activity;

import cc.zaldelio.adpublish.backbone.eventbus.event.EventCode;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.eventbus.EventBusSubscriber;
import cc.zaldelio.adpublish.backbone.eventbus.event.EventMessage;
import cc.zaldelio.adpublish.backbone.eventbus.message.RegisterResult;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.RegisterManager;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterActivity extends BaseActivity {
	private TextView txtReisterResult;
	private ProgressDialog progressDialog;
	private ProgressDialog progressQRDialog;
	private EditText etServerIp;
	private EditText etServerPort;
	private EditText etName;
	private EditText etCompanyId;
	private Button btnOk;
	private ImageButton btnManualImport;
	private Button selectService;
	private Bitmap bitmapQR;
	private ImageView QR;
	/**
	 * Built with the no-argument constructor while the activity is created, so it runs on the main
	 * thread and may touch views. It is passed to the register and loadConfig worker threads. The
	 * dialog is dismissed before the codes are checked, so any value of what ends the wait. 0
	 * finishes with a success toast, 1 shows the string under the "message" key in red, and 2
	 * shows the generic failure text. Any other value only dismisses the dialog.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			progressDialog.dismiss();
			if (msg.what == 0) {
				RegisterActivity.this.finish();
				Toast.makeText(RegisterActivity.this,
						R.string.register_success, Toast.LENGTH_LONG).show();
			} else if (msg.what == 1) {
				String errMsg = msg.getData().getString("message");
				txtReisterResult.setText(errMsg);
				txtReisterResult.setTextColor(Color.RED);
			} else if(msg.what==2){
				txtReisterResult.setText(R.string.register_fail);
				txtReisterResult.setTextColor(Color.RED);
			}
		}
	};

	/**
	 * Runs on the main thread because of ThreadMode.MAIN, so it can update the result text
	 * directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void handlerCallback(EventMessage eventMessage) {
		switch (eventMessage.getCode()) {
		case EventCode.EVENT_REGISTER:
			RegisterResult registerResult = (RegisterResult) eventMessage
					.getData();
			// An errno of 0 hands the payload to RegisterHandle and leaves the progress dialog
			// showing. Only a non-zero errno dismisses it here, with the server's message shown in
			// red.
			if (registerResult.getErrno() == 0) {
				RegisterManager.getClassInstance().RegisterHandle(
						registerResult.getData());
			} else {
				progressDialog.dismiss();
				txtReisterResult.setText(registerResult.getMessage());
				txtReisterResult.setTextColor(Color.RED);
			}
			break;
		case EventCode.EVENT_REGISTER_SUCCESS:
			progressDialog.dismiss();
			RegisterActivity.this.finish();
			Toast.makeText(RegisterActivity.this, R.string.register_success,
					Toast.LENGTH_LONG).show();
			break;
		case EventCode.EVENT_REGISTER_FAIL_ONE:
			progressDialog.dismiss();
			RegisterResult result = (RegisterResult) eventMessage.getData();
			txtReisterResult.setText(result.getMessage());
			txtReisterResult.setTextColor(Color.RED);
			break;
		// There is no break, so this case falls into default, which only breaks; the outcome is
		// the same as breaking here.
		case EventCode.EVENT_REGISTER_FAIL_TWO:
			progressDialog.dismiss();
			txtReisterResult.setText(R.string.register_fail);
			txtReisterResult.setTextColor(Color.RED);
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);

		initBaseActivity();

		btnManualImport = (ImageButton) findViewById(R.id.back_manual_import);
		btnOk = (Button) findViewById(R.id.btn_ok);
		selectService = (Button)findViewById(R.id.select_service);
		etServerIp = (EditText) findViewById(R.id.edit_server_ip);
		etServerPort = (EditText) findViewById(R.id.edit_server_port);
		etName = (EditText) findViewById(R.id.edit_terminal_name);
		etCompanyId = (EditText) findViewById(R.id.edit_company_id);
		txtReisterResult = (TextView) findViewById(R.id.text_register_result);
		// Registers before any background work can start, so no event is posted to an unregistered
		// activity; onDestroy undoes this.
		EventBusSubscriber.register(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(
				R.string.register_waiting));
		// Back can dismiss the dialog, but the worker thread keeps running and its result is still
		// delivered.
		progressDialog.setCancelable(true);
		Settings settings = SettingHelper.getClassInstance().getSettings();
		String name = settings.getName();
		int companyId = settings.getCompanyId();
		String ip = settings.getServerHost();
		int port = settings.getServerPort();
		etServerIp.setText(ip);
		// Port and company id are stored as ints and shown as text, so a port of 8080 appears as
		// "8080".
		etServerPort.setText(String.valueOf(port));
		etName.setText(name);
		etCompanyId.setText(String.valueOf(companyId));
		init();
		initBtnImportView();
		initSelectService();
	}

	private void initSelectService(){
		selectService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				WindowManager.LayoutParams params= new WindowManager.LayoutParams();
				params.width=300;
				params.height= WindowManager.LayoutParams.WRAP_CONTENT;

				CharSequence[] items = {
						getResources().getString(R.string.register_domestic_servers),
						getResources().getString(R.string.register_international_servers)
				};
				MaterialDialog.ListCallback listCallback = new MaterialDialog.ListCallback() {
					@Override
					public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence itemText) {
						// The positions follow the order of the items array: 0 puts
						// Parameters.serverHost in the IP field and 1 puts Parameters.serverHostF.
						// Only the IP changes; the port field keeps its value.
						switch(position){
							case 0:
								etServerIp.setText(Parameters.serverHost);
								break;
							case 1:
								etServerIp.setText(Parameters.serverHostF);
								break;
						}
					}
				};
				showContextMenuDialog(items, listCallback);
			}
		});
	}

	private void showContextMenuDialog(CharSequence[] items, MaterialDialog.ListCallback itemsCallback){
		new MaterialDialog.Builder(RegisterActivity.this).title(getResources().getString(R.string.register_server_selection_title))
				.items(items)
				.itemsCallback(itemsCallback)
				.backgroundColorRes(R.color.efefef)
				.show();
	}

	private void init() {
		// Swaps the button's background between the focus and normal drawables as focus moves onto
		// or off it.
		btnOk.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				Context context = getApplicationContext();
				if (hasFocus) {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.register_btn_focus);
					btnOk.setBackground(drawable);
				} else {
					Drawable drawable = context.getResources().getDrawable(
							R.drawable.register_btn_normal);
					btnOk.setBackground(drawable);
				}
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				closeKeyboard();
				// Every field is trimmed, so surrounding spaces do not fail the checks below.
				final String ip = etServerIp.getText().toString().trim();
				// The checks stop at the first failure with a toast, in this order: ip, port,
				// name, company id. Each value is trimmed, so " 8080 " becomes "8080" and passes.
				final String port = etServerPort.getText().toString().trim();
				final String name = etName.getText().toString().trim();
				final String company_id = etCompanyId.getText().toString().trim();
				Context context = getApplicationContext();
				if (ip.isEmpty()) {
					Toast.makeText(
							context,
							context.getResources().getString(R.string.register_host_not_null),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (port.isEmpty()) {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.register_port_not_null),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// StringUtils.isNumeric accepts only digits, so "-1", "80.5" and "+80" are
				// rejected. The empty check comes first so an empty field gets its own message.
				if (!StringUtils.isNumeric(port)) {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.register_port_is_num),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (name.isEmpty()) {
					Toast.makeText(
							context,
							context.getResources().getString(R.string.register_name_not_null),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (company_id.isEmpty()) {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.register_company_id_not_null),
							Toast.LENGTH_SHORT).show();
					return;
				}
				if (!StringUtils.isNumeric(company_id)) {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.register_company_id_is_num),
							Toast.LENGTH_SHORT).show();
					return;
				}
				progressDialog.show();
				// register gets the raw strings, with no int conversion here, and reports to
				// handler. Running it on a new thread keeps the main thread free while it works.
				new Thread() {
					public void run() {
						RegisterManager
								.getClassInstance()
								.register(ip,
										port,
										name,
										company_id,
										0,
										handler);
					}
				}.start();
			}
		});
	}

	private void closeKeyboard() {
		// peekDecorView returns null if the window has no decor yet; in that case no keyboard can
		// be showing and nothing is done.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	private void initBtnImportView() {
		btnManualImport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Settings settings = SettingHelper.getClassInstance().getSettings();
				// A null or empty storage path only shows the usb_fail toast. Otherwise loadConfig
				// reports to the same handler as registration, so its success message also
				// finishes this screen.
				if (settings.getStoragePath() != null && !settings.getStoragePath().isEmpty()) {
					progressDialog.show();
					new Thread() {
						public void run() {
							RegisterManager.getClassInstance().loadConfig(settings.getStoragePath(), handler);
						}
					}.start();
				} else {
					Toast.makeText(RegisterActivity.this, R.string.usb_fail,Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending message, so a result that arrives late cannot dismiss
		// the dialog or finish an activity that is already destroyed.
		handler.removeCallbacksAndMessages(null);
		if (bitmapQR != null) {
			bitmapQR.recycle();
			bitmapQR = null;
		}
		EventBusSubscriber.unregister(this);
	}

}
