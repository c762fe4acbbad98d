/*
 * Starts and stops the app's whole runtime. init runs a fixed sequence: app context, UI library,
 * database, bundled assets, device settings, board setup and heartbeat type maps. It then starts
 * the background services and the heartbeat channel, handles any pending self-update, re-registers
 * after an upgrade, and clears materials and timed tasks. Later steps read the Settings filled by
 * initSettings and the database opened by initGreenDao, so the order matters. init and stop are
 * both synchronized on the singleton, so they cannot interleave. stop halts every service started
 * here and closes the database connection.
 */
package cc.zaldelio.adpublish.backbone.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.greendao.db.GreenDaoManager;
import cc.zaldelio.adpublish.backbone.heartbeat.HeartbeatProvider;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.Websocket;
import cc.zaldelio.adpublish.backbone.utils.ApkUtil;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.BoardUtil;
import cc.zaldelio.adpublish.backbone.utils.FileUtil;
import cc.zaldelio.adpublish.manager.anoi.service.DownloadService;
import cc.zaldelio.adpublish.manager.anoi.service.HeartbeatService;
import cc.zaldelio.adpublish.manager.anoi.service.MonitorService;
import cc.zaldelio.adpublish.manager.anoi.service.StatisticService;
import cc.zaldelio.adpublish.manager.anoi.service.TimedtaskService;
import cc.zaldelio.adpublish.photo.anoi.service.ResponseService;

import com.xuexiang.xui.XUI;

import java.io.File;
import java.util.Map;

public class InitialManager {

	private static final InitialManager classInstance = new InitialManager();

	public static InitialManager getClassInstance() {
		return classInstance;
	}

	public InitialManager() { }
	
	/**
	 * Steps with their own try/catch (assets, heartbeat maps, board, registration, material
	 * clearing) log a failure and let the sequence continue. An exception in the other steps
	 * (context, UI, database, settings, services, configuration) aborts the rest of init.
	 */
	public synchronized void init(final Context cxt) {

		initContext(cxt);
		initXui(cxt);
		initGreenDao(cxt);
		initAssets(cxt);
		initSettings(cxt);
		initMasterBoard(cxt);
		initHeartbeat();
		startServices(cxt);
		startHeartbeat(cxt);
		initConfiguration();
		autoRegister(cxt);
		initManager();

	}

	public synchronized void stop(Context cxt) {
		stopServices(cxt);
		stopGreenDao();
	}

	private void initContext(Context cxt) {
		AppUtil.init(cxt);
	}

	private void initXui(Context cxt) {
		// The context must be the Application object because it is cast to one, and debug output
		// is switched off.
		XUI.init((Application) cxt);
		XUI.debug(false);
	}

	private void initSettings(Context cxt) {
		String uuid = BoardUtil.getUUID(cxt);
		String macAddr = BoardUtil.getMac(cxt);
		DisplayMetrics displayMetrics = BoardUtil.getDisplayMetrics(cxt);
		int screenWidth = displayMetrics.widthPixels;
		float density = displayMetrics.density;
		int screenHeight = BoardUtil.getScreentHeight(cxt);
		
		PackageInfo managerVersionInfo = BoardUtil.getManagerVersion(cxt);
		// Missing package info falls back to version code 1 and name "-". autoRegister treats code
		// 1 as unknown and skips registration.
		int managerVersionCode = (managerVersionInfo == null) ? 1 : managerVersionInfo.versionCode;
		String managerVersionName = (managerVersionInfo == null) ? "-" : managerVersionInfo.versionName;
		PackageInfo playerVersionInfo = BoardUtil.getPlayerVersion(cxt);
		int playerVersionCode = (playerVersionInfo == null) ? 1 : playerVersionInfo.versionCode;
		String playerVersionName = (playerVersionInfo == null) ? "-" : playerVersionInfo.versionName;
		String ipAddress = BoardUtil.getServerIp(cxt);
		// Device identity, screen size and density, both package versions and the server IP are
		// handed to SettingHelper in a single call.
		SettingHelper.getClassInstance().initSettings(uuid, macAddr, screenWidth, screenHeight, density, managerVersionCode, managerVersionName, playerVersionCode, playerVersionName, ipAddress);
	}

	private void initConfiguration() {
		MasterboardHelper mbh = new MasterboardHelper();
		// Nothing below runs unless the configuration filter reports a valid configuration.
		boolean valid = mbh.initConfigurationFilter();
		if (valid) {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			// Status 1 marks a pending update. Resetting it to "0" before installing means a
			// failed install is not attempted again on the next start. Any other status takes the
			// else branch, which deletes leftover .apk files.
			if (settings.getUpdateStatus() != null && settings.getUpdateStatus() == 1) {
				//1.update settings
				SettingHelper.getClassInstance().singleSetting("updateStatus", "0");

				//2.apk update
				int installedManagerVersionCode = settings.getManagerVersionCode();
				int newManagerVersionCode = settings.getNewManagerVersionCode();
				String newManagerVersionPath = settings.getNewManagerVersionPath();

				if (newManagerVersionCode > installedManagerVersionCode) {
					// The apk is looked up in the base directory under the last segment of the
					// stored path. For example, a path ending in "/pkg/m_12.apk" gives baseDir +
					// "/m_12.apk".
					String destApkPath = Parameters.baseDir + "/" + newManagerVersionPath.substring(newManagerVersionPath.lastIndexOf("/") + 1);
					Map<String, String> destApkInfo = ApkUtil.readAPK(destApkPath);

					Log.i("update", "Manager: " + newManagerVersionCode + ", " + newManagerVersionPath);

					boolean isZaldelioApp = false;
					if (destApkInfo.get("package") != null && destApkInfo.get("package").equals("cc.zaldelio.adpublish.app")) {
						isZaldelioApp = true;
					}

					boolean isSatisfiedApkVersion = false;
					if (destApkInfo.get("versionCode") != null && destApkInfo.get("versionCode").equals(String.valueOf(newManagerVersionCode))) {
						isSatisfiedApkVersion = true;
					}

					// The install happens only when the file's package name matches the expected
					// app package and its versionCode string equals the new code, for example "12"
					// for 12. Otherwise the update is dropped, because the status was already
					// cleared.
					if (isZaldelioApp && isSatisfiedApkVersion) {
						Log.i("update", "Manager apk begin to be install.");
						MasterboardHelper.getClassInstance().update(newManagerVersionPath);
					}
				}
			} else {
				String destDir = Parameters.baseDir;
				File[] files = new File(destDir).listFiles();
				for (File file : files) {
					if (file.isFile()) {
						String fileName = file.getName();
						// The extension is the text after the last dot. A name with no dot gives
						// lastIndexOf -1, so the whole name is used, and it matches only if the
						// name is "apk".
						String fileExtention = fileName.substring(fileName.lastIndexOf(".") + 1);

						if (fileExtention.equalsIgnoreCase("apk")) {
							file.delete();
						}
					}
				}
			}

		}
	}

	private void initManager() {
		Settings settings = SettingHelper.getClassInstance().getSettings();

		try {
			// Clears local materials and those under the configured storage path. A failure here
			// is logged and the power timed-task flush still runs.
			ProgramManager.getClassInstance().clearMaterials();
			ProgramManager.getClassInstance().clearDfsMaterials(settings.getStoragePath()); //dfs files
		} catch (Exception e) {
			e.printStackTrace();
			cc.zaldelio.adpublish.backbone.exception.Log.e("clearMaterials", e.getMessage());
		}

		TimedTaskManager.getClassInstance().flushPowerTimedtask();
	}

	public void startHeartbeat(final Context cxt) {

		// Runs on its own thread because it sleeps. It first asks the HTTP layer for a file server
		// with argument 0 and waits 2 s. It then picks the heartbeat transport: HeartbeatService
		// when no websocket URL is set, otherwise the websocket.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					//初始化
					HttpServer.getClassInstance().askDfsFileServer(0);
					AppUtil.sleep(2000);

					Settings settings = SettingHelper.getClassInstance().getSettings();
					if (settings.getHbWebsocketUrl() == null || settings.getHbWebsocketUrl().isEmpty()) {
						Intent intent = new Intent(cxt, HeartbeatService.class);
						// From API 26 a background start must use startForegroundService, and the
						// service must then call startForeground promptly.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
							cxt.startForegroundService(intent);
						} else {
							cxt.startService(intent);
						}
					} else {
						Websocket websocket = Websocket.getInstance();
						websocket.init();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	private void autoRegister(Context cxt) {
		try {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			PackageInfo managerVersionInfo = BoardUtil.getManagerVersion(cxt);
			int managerVersionCode = (managerVersionInfo == null) ? 1 : managerVersionInfo.versionCode;
			// Re-registers only an already registered device after an upgrade. The installed code
			// must be known (not the fallback 1) and greater than the stored code. For example,
			// installed 13, stored 12 and registered 1 registers on a new thread with the saved
			// host, port, name and company id.
			if (managerVersionCode != 1 && managerVersionCode > settings.getManagerVersionCode() && settings.getIsRegistered() == 1) {
				new Thread() {
					public void run() {
						RegisterManager.getClassInstance().register(
								settings.getServerHost(), settings.getServerPort().toString(), settings.getName(), settings.getCompanyId().toString(),
								settings.getIsRegistered(), null);
					}
				}.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
			cc.zaldelio.adpublish.backbone.exception.Log.e("autoRegister", e.getMessage());
		}
	}

	private void initAssets(Context cxt) {

		try {
			// The "init" flag in the private preferences file makes the full asset copy happen
			// once per install. It is committed before copying, so a copy that fails midway is not
			// repeated on a later start.
			SharedPreferences setting = cxt.getSharedPreferences("zaldelio", 0);
			String init = setting.getString("init", "");
			if (init.isEmpty()) {
				SharedPreferences.Editor editor = setting.edit();
				editor.putString("init", "1");
				editor.commit();

				FileUtil.deepCopyAssetsFile(cxt, "adpublish");
			}

			// The weather resources are checked separately on every start and copied again
			// whenever their directory is missing.
			File weatherDir = new File(Parameters.resourceDir + "/weather");
			if (!weatherDir.exists()) {
				FileUtil.copyAssetsWeatherFile(cxt, "adpublish/resource/weather");
			}
		} catch (Exception e) {
			cc.zaldelio.adpublish.backbone.exception.Log.e("SettingManager", "initAssets ---" + e.getMessage());
		}

	}

	private void initHeartbeat() {
		try {
			// The type-to-message and type-to-executor maps are filled here, before any service or
			// heartbeat channel is started.
			HeartbeatProvider.initTypeToMsgClassMap();
			HeartbeatProvider.initTypeToExecutorClassMap();
		} catch (Exception e) {
			cc.zaldelio.adpublish.backbone.exception.Log.e("SettingManager", "initHeartbeat ---" + e.getMessage());
		}
	}

	private void initMasterBoard(Context cxt) {
		try {
			MasterboardHelper masterboardHelper = new MasterboardHelper();
			masterboardHelper.initMasterBoard(cxt);
		} catch (Exception e) {
			cc.zaldelio.adpublish.backbone.exception.Log.e("SettingManager", "initMasterBoard ---" + e.getMessage());
		}
	}

	private void initGreenDao(Context cxt) {
		GreenDaoManager.initInstance(cxt);
	}

	public void startServices(Context cxt) {
		cc.zaldelio.adpublish.backbone.exception.Log.e("startServices", "onCreate");
		Intent timedtaskServiceIntent = new Intent(cxt, TimedtaskService.class);
		Intent downloadServiceIntent = new Intent(cxt, DownloadService.class);
		Intent monitorServiceIntent = new Intent(cxt, MonitorService.class);
		Intent statisticServiceIntent = new Intent(cxt, StatisticService.class);

		Intent responseServiceIntent = new Intent(cxt, ResponseService.class);

		// Below API 26 plain startService suffices. From API 26 every service is started as a
		// foreground service.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
			cxt.startService(timedtaskServiceIntent);
			cxt.startService(downloadServiceIntent);
			cxt.startService(monitorServiceIntent);
			cxt.startService(statisticServiceIntent);

			cxt.startService(responseServiceIntent);
		} else{
			cxt.startForegroundService(timedtaskServiceIntent);
			cxt.startForegroundService(downloadServiceIntent);
			cxt.startForegroundService(monitorServiceIntent);
			cxt.startForegroundService(statisticServiceIntent);

			cxt.startForegroundService(responseServiceIntent);
		}

	}

	private void stopGreenDao() {
		GreenDaoManager manager = GreenDaoManager.getInstance();
		// Closes the connection opened in initGreenDao, after stopServices has run.
		manager.closeConnection();
	}

	public void stopServices(Context cxt) {
		// HeartbeatService is stopped too, although startHeartbeat starts it only when no
		// websocket URL is set. Stopping a service that is not running has no effect.
		cxt.stopService(new Intent(cxt, HeartbeatService.class));
		cxt.stopService(new Intent(cxt, TimedtaskService.class));
		cxt.stopService(new Intent(cxt, DownloadService.class));
		cxt.stopService(new Intent(cxt, MonitorService.class));
		cxt.stopService(new Intent(cxt, StatisticService.class));

		cxt.stopService(new Intent(cxt, ResponseService.class));
	}

}
