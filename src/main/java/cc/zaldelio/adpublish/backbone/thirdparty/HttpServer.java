/*
 * Sends a display terminal's requests to its management server over HTTP and routes each answer
 * back to the app. Registration reports device and system details and publishes the outcome as
 * EventBus events. askDfsFileServer fetches encrypted server properties, retrying with growing
 * waits, and stores them through SettingHelper; the dfsFileServerGo flag it stores later decides
 * whether ScreenShot uploads by FTP or as a multipart file. The heartbeat hands a successful reply
 * to an Android Handler, while the report and progress methods only log their outcome.
 * getWeatherData builds a full URL and returns its result directly; all other calls go through
 * HttpSyncClient or HttpAsyncClient with relative paths. The class keeps no state of its own and
 * reads the machine's uuid and MAC from settings on each call.
 */
package cc.zaldelio.adpublish.backbone.thirdparty;

import cc.zaldelio.adpublish.backbone.eventbus.event.EventCode;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.eventbus.EventBusPublisher;
import cc.zaldelio.adpublish.backbone.eventbus.event.EventMessage;
import cc.zaldelio.adpublish.backbone.eventbus.message.RegisterResult;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.Websocket;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.Base64Util;
import cc.zaldelio.adpublish.backbone.utils.BoardUtil;
import cc.zaldelio.adpublish.backbone.utils.FtpClientUtil;
import cc.zaldelio.adpublish.backbone.utils.HttpAsyncClient;
import cc.zaldelio.adpublish.backbone.utils.HttpSyncClient;
import cc.zaldelio.adpublish.backbone.utils.JWTUtil;
import cc.zaldelio.adpublish.backbone.utils.RsaUtil;
import cc.zaldelio.adpublish.manager.anoi.service.HeartbeatService;
import cc.zaldelio.adpublish.manager.usermodel.MachineHeartbeatParam;
import cc.zaldelio.adpublish.manager.usermodel.OperationSystemInfoBean;
import cc.zaldelio.adpublish.manager.usermodel.ServerProperties;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class HttpServer {

	/**
	 * The only instance, created eagerly when the class loads; it is the class's sole field, so
	 * every call reads device identity fresh from SettingHelper's settings.
	 */
	private final static HttpServer classInstance = new HttpServer();

	public static HttpServer getClassInstance() {
		return classInstance;
	}

	// 终端注册
	public void register(final String address, final String port, final String machineName, final String companyMac, final int serverId) {
		// Any exception thrown while gathering settings or system info lands in the outer catch.
		// It is reported as the same errno 100 EVENT_REGISTER_FAIL_TWO event that network failures
		// produce, so listeners see a single failure shape.
		try {
			// saveMac runs before getSettings so that the settings read afterwards carry the MAC
			// used for the JWT and the mac field.
			SettingHelper.getClassInstance().saveMac();

			Settings settings = SettingHelper.getClassInstance().getSettings();

			String localAddress = settings.getAddress();
			// Resolution is sent as width*height text, e.g. width 1920 and height 1080 become
			// "1920*1080"; a null width or height throws and ends in the outer catch.
			String screenPixnel = settings.getScreenWidth().toString() + "*" + settings.getScreenHeight().toString();
			String playerVersionCode = settings.getPlayerVersionCode().toString();
			String playerVersionName = String.valueOf(settings.getPlayerVersionName());
			String managerVersionCode = settings.getManagerVersionCode().toString();
			String managerVersionName = String.valueOf(settings.getManagerVersionName());
			String onlineTime = String.valueOf(settings.getOnlineTime());

			// The token is built from the uuid and MAC settings with 180000L as its second
			// argument. The same construction is repeated in askDfsFileServer, so a new token is
			// made for each request.
			String JWT = JWTUtil.createJWT(AppUtil.getNotNullString(settings.getUuid(), settings.getMac()), 180000L);
			String MAC = AppUtil.getNotNullString(settings.getMac(), "");
			String UUID = settings.getUuid();

			// This full URL is only written to the log; the request itself is sent with the
			// relative "/machine" path handed to HttpSyncClient.
			String webHostUrl = "http://" + address + ":" + port + Parameters.serverWebPath + "/machine";

			// The heartbeat mechanism in use is stopped before the new server settings are saved:
			// the websocket when a heartbeat websocket URL is configured, otherwise the
			// HeartbeatService.
			if (settings.getHbWebsocketUrl() != null) {
				Websocket.getInstance().disConnect();
			}else {
				Intent it = new Intent(AppUtil.getContext(), HeartbeatService.class);
				AppUtil.getContext().stopService(it);
			}

			// Stores name, company, server address, port and id before the request is sent, so
			// these settings are updated even if registration later fails.
			SettingHelper.getClassInstance().registerUserSetting(machineName, companyMac, address, port, serverId);

			OperationSystemInfoBean osiBean = BoardUtil.getSystemInfo(AppUtil.getContext());
			String os = osiBean.getOs();
			String board = osiBean.getBoard();
			String memoryTotal = String.valueOf(osiBean.getMemoryTotal());
			String diskTotal = String.valueOf(osiBean.getDiskTotal());
			String diskFree = String.valueOf(osiBean.getDiskFree());
			String volume = String.valueOf(osiBean.getVolume());
			String maxVolume = String.valueOf(osiBean.getMaxVolume());
			String heartbeatTime = String.valueOf(Parameters.heartbeatTimerInterval);

			// companyId carries the companyMac argument, and heartbeatTime carries the fixed
			// Parameters interval rather than a stored setting.
			RequestParams p = new RequestParams();
			p.add("JWT", JWT);
			p.add("mac", MAC);
			p.add("uuid", UUID);
			p.add("name", machineName);
			p.add("companyId", companyMac);
			p.add("address", localAddress);
			p.add("screenPixnel", screenPixnel);
			p.add("playerVersionCode", playerVersionCode);
			p.add("playerVersionName", playerVersionName);
			p.add("managerVersionCode", managerVersionCode);
			p.add("managerVersionName", managerVersionName);
			p.add("os", os);
			p.add("board", board);
			p.add("memoryTotal", memoryTotal);
			p.add("diskTotal", diskTotal);
			p.add("diskFree", diskFree);
			p.add("volume", volume);
			p.add("maxVolume", maxVolume);
			p.add("heartbeatTime", heartbeatTime);
			p.add("onlineTime", onlineTime);

			Log.e("register", webHostUrl);

			// Outcomes are reported asynchronously through EventBusPublisher, never returned.
			// EVENT_REGISTER is posted for any parsed server reply; EVENT_REGISTER_FAIL_TWO with
			// errno 100 is posted for transport errors or unreadable replies.
			JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {

				// The loopj handler calls this overload when the error body parses as a JSON
				// object. A null body means no usable reply, so the generic "Connect failed."
				// message is used.
				@Override
				public void onFailure(int status, Header[] headers, Throwable error, JSONObject errorString) {
					RegisterResult rr = new RegisterResult();
					rr.setErrno(100);
					rr.setData("");

					if (errorString == null) {
						Log.e("REGISTER-FAILED", error.getMessage());
						rr.setMessage("Connect failed.");
						EventBusPublisher.post(new EventMessage<RegisterResult>(EventCode.EVENT_REGISTER_FAIL_TWO, rr));
					} else {
						Log.e("REGISTER-FAILED", errorString.toString());

						rr.setMessage(errorString.toString());
						EventBusPublisher.post(new EventMessage<RegisterResult>(EventCode.EVENT_REGISTER_FAIL_TWO, rr));
					}
				}

				// Text-body variant of the failure callback; it posts the same event, using the
				// raw body as the message when one is present.
				@Override
				public void onFailure(int status, Header[] headers, String errorString, Throwable error) {
					RegisterResult rr = new RegisterResult();
					rr.setErrno(100);
					rr.setData("");

					if (errorString == null) {
						Log.e("REGISTER-FAILED", error.getMessage());
						rr.setMessage("Connect failed.");
						EventBusPublisher.post(new EventMessage<RegisterResult>(EventCode.EVENT_REGISTER_FAIL_TWO, rr));
					} else {
						Log.e("REGISTER-FAILED", errorString.toString());
						rr.setMessage(errorString.toString());
						EventBusPublisher.post(new EventMessage<RegisterResult>(EventCode.EVENT_REGISTER_FAIL_TWO, rr));
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					Log.e("i-REGISTER:", response.toString());

					try {
						RegisterResult rr = new RegisterResult();
						// errno 0 keeps the server's data field, and any other errno keeps its
						// message instead. Both are posted as EVENT_REGISTER, so subscribers must
						// check errno themselves. A reply missing these keys throws into the catch
						// below.
						if (response.getInt("errno") == 0) {
							rr.setErrno(response.getInt("errno"));
							rr.setData(response.getString("data"));
						} else {
							rr.setErrno(response.getInt("errno"));
							rr.setMessage(response.getString("message"));
						}
						EventBusPublisher.post(new EventMessage<RegisterResult>(EventCode.EVENT_REGISTER, rr));
					} catch (Exception e) {
						RegisterResult rr = new RegisterResult();
						rr.setErrno(100);
						rr.setData("");
						rr.setMessage(e.getMessage());
						EventBusPublisher.post(new EventMessage<RegisterResult>(EventCode.EVENT_REGISTER_FAIL_TWO, rr));
						Log.e("REGISTER-EXCEPTION", e.getMessage());
					}
				}
			};
			HttpSyncClient.post("/machine", p, handler);

		} catch (Exception e) {
			RegisterResult rr = new RegisterResult();
			rr.setErrno(100);
			rr.setData("");
			rr.setMessage(e.getMessage());
			EventBusPublisher.post(new EventMessage<RegisterResult>(EventCode.EVENT_REGISTER_FAIL_TWO, rr));
		}
	}

	/**
	 * Fetches server-side properties and stores them via dfsFileServerSetting. count is the
	 * attempt number: each failed attempt goes through retryAskDfsFileServer, which increments it,
	 * so a call with 0 allows attempts 0 to 10 before the defaults are stored.
	 */
	@SuppressWarnings("deprecation")
	public void askDfsFileServer(final int count) {

		// After too many retries, fall back to the default server settings
		if (count > 10) {
			// The fallback stores the Parameters defaults with dfsFileServerGo 0, the same values
			// the success path uses when the server omits them.
			Log.e("GET-DFS-INFO-EXCEPTION", "Connect failed");
			SettingHelper.getClassInstance().dfsFileServerSetting(Parameters.dfsFileServerHost, String.valueOf(Parameters.dfsFileServerPort), String.valueOf(0), Parameters.hbWebsocketUrl, String.valueOf(Parameters.hbWebsocketInterval));
			return;
		}
		JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
			@Override
			public void onFailure(int status, Header[] headers, Throwable error, JSONObject errorString) {

				// Each failure overload retries before logging; the retry waits and re-enters
				// askDfsFileServer from within this callback.
				retryAskDfsFileServer(count);

				if (errorString == null) {
					Log.e("GET-DFS-INFO-FAILED", "Connect failed.");
				} else {
					Log.e("GET-DFS-INFO-FAILED", errorString.toString());
				}

			}

			@Override
			public void onFailure(int status, Header[] headers, String errorString, Throwable error) {

				retryAskDfsFileServer(count);

				if (errorString == null) {
					Log.e("GET-DFS-INFO-FAILED", "Connect failed.");
				} else {
					Log.e("GET-DFS-INFO-FAILED", errorString);
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					// A non-zero errno is handled like a transport failure and goes to the retry
					// path.
					if (response.getInt("errno") == 0) {
						String key;

						key = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChzBAHMq/kGk48UlBeVtuy+YrBYaHnqOpRz8SPjag0jLPNGYpHE+K8/hPnDz4KQ+WAXzuxMf+Cv7y/dznA/B/l0STgrzYEKQW7shFfQMUv92qj9ds74+MEdJmrXiymuuHBaac0MRUK9LiP1JnAgg7bmCwWqP6hfq/htIyVTiagRQIDAQAB";

						// data is Base64 text. It is decoded to bytes, passed to
						// decryptByPublicKey with the embedded key string, and the resulting
						// plaintext is read as JSON into ServerProperties.
						byte[] decryData = RsaUtil.decryptByPublicKey(Base64Util.decode(String.valueOf(response.get("data"))), key);
						String dData = new String(decryData);

						Gson gson = new Gson();
						ServerProperties sp = gson.fromJson(dData, ServerProperties.class);

						String host = null;
						String webHostPort = null;
						Integer dfsFileServerGo = 0;
						String hbWebsocketUrl = null;
						Integer hbWebsocketInterval = null;

						// Host and port are taken together: if either is missing, both fall back
						// to the defaults and dfsFileServerGo is 0; only when both are present is
						// it 1. ScreenShot later reads that flag to choose between FTP and a
						// multipart upload.
						if (sp.getDfsFileserverHost() == null || sp.getDfsFileserverPort() == null) {
							host = Parameters.dfsFileServerHost;
							webHostPort = String.valueOf(Parameters.dfsFileServerPort);
							dfsFileServerGo = 0;
						} else {
							host = sp.getDfsFileserverHost();
							webHostPort = sp.getDfsFileserverPort().toString();
							dfsFileServerGo = 1;
						}

						// The interval is taken from the server only when a URL is also given. A
						// server URL with a null interval is paired with the Parameters interval.
						if (sp.getHbWebsocketUrl() == null) {
							hbWebsocketUrl = Parameters.hbWebsocketUrl;
							hbWebsocketInterval = Parameters.hbWebsocketInterval;
						} else {
							hbWebsocketUrl = sp.getHbWebsocketUrl();
							hbWebsocketInterval = sp.getHbWebsocketInterval() != null ? sp.getHbWebsocketInterval() : Parameters.hbWebsocketInterval;
						}

						// All five values are saved as strings in one call, overwriting whatever
						// an earlier attempt or the fallback stored.
						SettingHelper.getClassInstance().dfsFileServerSetting(host, webHostPort, dfsFileServerGo.toString(), hbWebsocketUrl, hbWebsocketInterval.toString());

						Log.e("GET-DFS-INFO-SUCCEED", "Connect succeed");
					} else {
						retryAskDfsFileServer(count);
					}
				} catch (Exception e) {
					// Decode, decrypt or parse errors end here with a log line. This path neither
					// retries nor stores the defaults, so the previous settings stay in place.
					e.printStackTrace();
					Log.e("GET-DFS-INFO-EXCEPTION", e.getMessage());
				}
			}
		};

		try {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			String JWT = JWTUtil.createJWT(AppUtil.getNotNullString(settings.getUuid(), settings.getMac()), 180000L);

			RequestParams p = new RequestParams();
			p.add("JWT", JWT);
			HttpSyncClient.get("/machine/serverinfo", p, handler);
		} catch (Exception e) {
			Log.e("Url is invalid", "/machine/serverinfo");
		}
	}

	/**
	 * Each attempt waits longer than the last: AppUtil.sleep is passed the incremented count times
	 * 2000. Starting from 0, the waits are 2000, 4000 ... 22000, summing to 132000, before
	 * askDfsFileServer(11) stores the defaults.
	 */
	public void retryAskDfsFileServer(int count) {
		count++;
		AppUtil.sleep(count * 2000);
		Log.e("retryAskDfsFileServer", "正在重新获取服务器参数第" + count + "次....");
		askDfsFileServer(count);
	}

	/**
	 * 心跳
	 */

	public void heartbeat(MachineHeartbeatParam param, final Handler heartbeatHeader) {
		// Sends the current status through HttpAsyncClient; the only output is a Message to
		// heartbeatHeader, sent only when the server answers errno 0. diskFree and volume are
		// converted with toString, so the param must have both set.
		RequestParams params = new RequestParams();
		params.add("mac", param.getMac());
		params.add("uuid", param.getUuid());
		params.add("playerVersionCode", param.getPlayerVersionCode());
		params.add("playerVersionName", param.getPlayerVersionName());
		params.add("managerVersionCode", param.getManagerVersionCode());
		params.add("managerVersionName", param.getManagerVersionName());
		params.add("diskFree", param.getDiskFree().toString());
		params.add("volume", param.getVolume().toString());

		HttpAsyncClient.post("/machine/heartbeat", params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				try {
					Log.i("HEARTBEAT", response.toString());

					// On errno 0 the server's data string is forwarded with what = 1 under the
					// bundle key "data", and the receiving Handler must read that key. Other errno
					// values and failures are only logged, and nothing is sent.
					if (response.getInt("errno") == 0) {
						String data = response.getString("data");

						Message message = new Message();
						Bundle b = new Bundle();
						b.putString("data", data);

						message.setData(b);
						message.what = 1;
						heartbeatHeader.sendMessage(message);

					} else {
						Log.e("HEARTBEAT-ERROR", response.getString("message") + " url:" + SettingHelper.getWebHostUrl());
					}
				} catch (Exception e) {
					Log.e("HEARTBEAT-EXCEPTION", e.getMessage() + " url:" + SettingHelper.getWebHostUrl());
				}
			}

			@Override
			public void onFailure(int status, Header[] headers, Throwable error, JSONObject errorString) {
				if (errorString == null) {
					Log.e("HEARTBEAT-FAILED", "Unkonw reason. url:" + SettingHelper.getWebHostUrl());
				} else {
					Log.e("HEARTBEAT-FAILED", errorString.toString() + " url:" + SettingHelper.getWebHostUrl());
				}
			}

			@Override
			public void onFailure(int status, Header[] headers, String errorString, Throwable error) {
				if (errorString == null) {
					Log.e("HEARTBEAT-FAILED", "Unkonw reason. url:" + SettingHelper.getWebHostUrl());
				} else {
					Log.e("HEARTBEAT-FAILED", errorString.toString() + " url:" + SettingHelper.getWebHostUrl());
				}
			}
		});
	}

	/**
	 * type is sent as controlId and program_name as currentProgramName. How the image reaches the
	 * server depends on the dfsFileServerGo flag stored by askDfsFileServer.
	 */
	public void ScreenShot(int type, String filePath, String program_name) {
		try {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			String UUID = settings.getUuid();
			String mac = settings.getMac();

			RequestParams params = new RequestParams();
			params.put("controlId", String.valueOf(type));
			params.add("machineUuid", UUID);
			params.put("machineMac", mac);
			params.put("currentProgramName", program_name);

			File file = new File(filePath);
			if (settings.getDfsFileServerGo() != 1) {
				String destinationFilePath = "/resource/screenshot/" + file.getName();

				boolean transferSucceed = FtpClientUtil.uploadFile(filePath, destinationFilePath);

				if (transferSucceed) {
					params.put("screenShotPath", destinationFilePath);
				} else {
					Log.e("SCREENSHOT", "Failed to upload screenshot.");
					Log.e("SCREENSHOT", params.toString());
					return;
				}
			} else {
				// When the flag is 1, the File object itself is put in the params, so loopj sends
				// the request as multipart with the image attached.
				params.put("screenShotPath", file);
			}

			// The response is only logged; a failure with a null body is logged as a timeout.
			AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.i("SCREENSHOT", new String(responseBody));
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					if (responseBody != null) {
						Log.e("SCREENSHOT", new String(responseBody));
					} else {
						Log.e("SCREENSHOT", "Time out");
					}
				}
			};

			Log.i("SCREENSHOT", "post " + "/monitor/machine/screenshot");
			Log.i("SCREENSHOT", params.toString());

			HttpSyncClient.post("/monitor/machine/screenshot", params, handler);
		} catch (Exception e) {
			// Any exception, including one from missing settings or a failed file read, ends here,
			// and no error reaches the caller.
			Log.e("MasterboardHelper", "screenShot ---" + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Posts the caller's text as the publishings field along with the machine uuid and MAC. The
	 * outcome is only logged, and exceptions are caught and logged.
	 */
	public void ReportMessage(String message) {
		try {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			String UUID = settings.getUuid();
			String mac = settings.getMac();

			RequestParams params = new RequestParams();
			params.add("machineUuid", UUID);
			params.add("machineMac", mac);
			params.add("publishings", message);

			AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					if (responseBody != null) {
						Log.e("REPOART-MESSAGE-FAILED", new String(responseBody));
					} else {
						Log.e("REPOART-MESSAGE-FAILED", "Unkonw reason");
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.i("REPOART-MESSAGE", new String(responseBody));
				}
			};

			HttpSyncClient.post("/machine/publishing/message", params, handler);
		} catch (Exception e) {
			Log.e("MessageReportor", "report---" + e.getMessage());
		}
	}

	/**
	 * companyId.toString() throws when no company id is stored; the catch below then logs the
	 * error and nothing is sent.
	 */
	public void ReportStatistics(String message) {
		try {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			String UUID = settings.getUuid();
			String mac = settings.getMac();
			Integer companyId = settings.getCompanyId();
			// todayDate is the current local time in the pattern yyyy-MM-dd HH:mm:ss, so it
			// includes the time of day as well as the date. A new formatter is created per call,
			// so none is shared between threads.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String todayDate = sdf.format(new Date());

			RequestParams params = new RequestParams();
			params.add("uuid", UUID);
			params.add("mac", mac);
			params.add("companyId", companyId.toString());
			params.add("todayDate", todayDate);
			params.add("context", message);

			AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					if (responseBody != null) {
						Log.e("REPOART-STATISTICS-FAILED", new String(responseBody));
					} else {
						Log.e("REPOART-STATISTICS-FAILED", "Unkonw reason");
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.i("REPOART-STATISTICS", new String(responseBody));
				}
			};

			HttpSyncClient.post("/machine/modifyMachineStatistics", params, handler);
		} catch (Exception e) {
			Log.e("StatisticsReportor", "report---" + e.getMessage());
		}
	}

	/**
	 * Same fields as ReportMessage, including the publishings name, but posted to the program
	 * endpoint.
	 */
	public void ReportProgram(String message) {
		try {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			String UUID = settings.getUuid();
			String mac = settings.getMac();

			RequestParams params = new RequestParams();
			params.add("machineUuid", UUID);
			params.add("machineMac", mac);
			params.add("publishings", message);

			AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					if (responseBody != null) {
						Log.e("REPOART-PROGRAM-FAILED", new String(responseBody));
					} else {
						Log.e("REPOART-PROGRAM-FAILED", "Unkonw reason");
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.i("REPOART-PROGRAM", new String(responseBody));
				}
			};

			HttpSyncClient.post("/machine/publishing/program", params, handler);
		} catch (Exception e) {
			Log.e("ProgramReportor", "report---" + e.getMessage());
		}
	}

	/**
	 * Sends the text as the tasks field; errors are handled the same way as in the other report
	 * methods.
	 */
	public void ReportTimedtask(String message) {
		try {
			Settings settings = SettingHelper.getClassInstance().getSettings();
			String UUID = settings.getUuid();
			String mac = settings.getMac();

			RequestParams params = new RequestParams();
			params.add("machineUuid", UUID);
			params.add("machineMac", mac);
			params.add("tasks", message);

			AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					if (responseBody != null) {
						Log.e("REPOART-TIMER-FAILED", new String(responseBody));
					} else {
						Log.e("REPOART-TIMER-FAILED", "Unkonw reason");
					}
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					Log.i("REPOART-TIMER", new String(responseBody));
				}
			};

			HttpSyncClient.post("/machine/timedtasks", params, handler);
		} catch (Exception e) {
			Log.e("TimerReportor", "report---" + e.getMessage());
		}
	}

	/**
	 * Unlike the report methods, this one has no try/catch, so an exception while reading settings
	 * or building the request reaches the caller. The request is sent as a PUT.
	 */
	public void ReportMessageProgress(int messageId, int deviceId) {
		Settings settings = SettingHelper.getClassInstance().getSettings();
		String UUID = settings.getUuid();
		String mac = settings.getMac();

		// Both ids go into the path, e.g. messageId 12 and deviceId 3 give
		// /publishing/message/progress/12/3.
		String url = "/publishing/message/progress/" + messageId + "/" + deviceId;

		RequestParams params = new RequestParams();
		params.add("machineUuid", UUID);
		params.add("machineMac", mac);
		// status is always "1"; no parameter lets a caller report any other state.
		params.add("status", "1");

		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (responseBody != null) {
					Log.e("REPOART-MESSAGE-PROGRESS-FAILED", new String(responseBody));
				} else {
					Log.e("REPOART-MESSAGE-PROGRESS-FAILED", "Unkonw reason");
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Log.i("REPOART-MESSAGE-PROGRESS", new String(responseBody));
			}
		};

		HttpSyncClient.put(url, params, handler);
	}

	/**
	 * PUTs the count and total size of the files completed so far, with both ids in the path. The
	 * numbers are sent as decimal text, e.g. 5 files and 1048576 bytes become fileNumSuccess=5 and
	 * fileSizeSuccess=1048576. Exceptions are not caught here.
	 */
	public void ReportProgramProgress(int messageId, int deviceId, int successFileNumber, long successFileSize) {
		Settings settings = SettingHelper.getClassInstance().getSettings();
		String UUID = settings.getUuid();
		String mac = settings.getMac();

		String url = "/publishing/program/progress/" + messageId + "/" + deviceId;

		RequestParams params = new RequestParams();
		params.add("fileNumSuccess", String.valueOf(successFileNumber));
		params.add("fileSizeSuccess", String.valueOf(successFileSize));
		params.add("machineMac", mac);
		params.add("machineUuid", UUID);

		Log.i("ProgramManager", "fileNumSuccess:" + successFileNumber + ", fileSizeSuccess:" + successFileSize);

		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (responseBody == null) {
					Log.e("REPOART-PROGRAM-PROGRESS-FAILED", "Failed but receive no response.");
				} else {
					Log.e("REPOART-PROGRAM-PROGRESS-FAILED", new String(responseBody));
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Log.i("REPOART-PROGRAM-PROGRESS", new String(responseBody));
			}
		};

		HttpSyncClient.put(url, params, handler);
	}

	/**
	 * Works like ReportProgramProgress without the file count, addressed under
	 * /publishing/material/progress/<messageId>/<deviceId>.
	 */
	public void ReportMaterialProgress(int messageId, int deviceId, long successFileSize) {
		Settings settings = SettingHelper.getClassInstance().getSettings();
		String UUID = settings.getUuid();
		String mac = settings.getMac();

		String url = "/publishing/material/progress/" + messageId + "/" + deviceId;

		RequestParams params = new RequestParams();
		params.add("fileSizeSuccess", String.valueOf(successFileSize));
		params.add("machineMac", mac);
		params.add("machineUuid", UUID);

		Log.i("MaterialManager", "fileSizeSuccess:" + successFileSize);

		AsyncHttpResponseHandler handler = new AsyncHttpResponseHandler() {

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				if (responseBody == null) {
					Log.e("REPOART-PROGRAM-PROGRESS-FAILED", "Failed but receive no response.");
				} else {
					Log.e("REPOART-PROGRAM-PROGRESS-FAILED", new String(responseBody));
				}
			}

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Log.i("REPOART-PROGRAM-PROGRESS", new String(responseBody));
			}
		};

		HttpSyncClient.put(url, params, handler);
	}


	//远程获取天气数据
	public static Map<String, Object> getWeatherData() {
		// 准备要执行的目标地址
		Map<String, Object> weatherMap = null;
		// Unlike the other methods, this one is static and blocks the calling thread. It uses a
		// plain Apache client against the full web host URL and returns its result directly
		// instead of through a callback.
		String urlPath = SettingHelper.getWebHostUrl() + "/weather";
		HttpGet get = new HttpGet(urlPath);
		HttpResponse response;
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			response = client.execute(get);
			// Any status other than 200 leaves weatherMap null, so callers must handle a null
			// result.
			if (response.getStatusLine().getStatusCode() == 200) {
				// 得到响应对象
				HttpEntity entity = response.getEntity();
				// Reads the body as UTF-8 line by line and re-adds a newline after each line,
				// which JSONObject ignores as whitespace.
				BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "UTF-8"), 8192);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				reader.close();
				// 解析结果
				String result = sb.toString();
				if (result != null) {
					JSONObject json = new JSONObject(result);
					// Each of the seven keys is read with getString, which throws when a key is
					// absent; the exception is logged by the catch below.
					weatherMap = new HashMap<String, Object>();
					weatherMap.put("day_weather", json.getString("day_weather"));
					weatherMap.put("night_weather", json.getString("night_weather"));
					weatherMap.put("day_air_temperature", json.getString("day_air_temperature"));
					weatherMap.put("night_air_temperature", json.getString("night_air_temperature"));
					weatherMap.put("day_weather_pic", json.getString("day_weather_pic"));
					weatherMap.put("night_weather_pic", json.getString("night_weather_pic"));
					weatherMap.put("city", json.getString("city"));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("HTTP-getWeatherData", e.toString());
		} finally {
			// A new client is created on each call, and shutting down its connection manager in
			// finally releases its connections whether the call succeeds or throws.
			client.getConnectionManager().shutdown();
		}
		return weatherMap;
	}
}
