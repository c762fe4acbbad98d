/*
 * Handles device registration with a server. loadConfig reads a properties file and calls
 * register, which sends the request through HttpServer. RegisterHandle processes the server's
 * reply: it starts the heartbeat, decodes and RSA-decrypts the payload, parses it as FTP
 * properties and saves them with the current time. It then records the manager and player package
 * versions, broadcasts a full report and posts a register-success event. sendErrorBack turns an
 * error map into a handler message.
 */
package cc.zaldelio.adpublish.backbone.manager;

import cc.zaldelio.adpublish.backbone.eventbus.event.EventCode;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cc.zaldelio.adpublish.backbone.eventbus.EventBusPublisher;
import cc.zaldelio.adpublish.backbone.eventbus.event.EventMessage;
import cc.zaldelio.adpublish.backbone.helper.ReportHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.thirdparty.HttpServer;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.Base64Util;
import cc.zaldelio.adpublish.backbone.utils.BoardUtil;
import cc.zaldelio.adpublish.backbone.utils.RsaUtil;
import cc.zaldelio.adpublish.manager.usermodel.FtpProperties;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Properties;

public class RegisterManager {

    private static final RegisterManager classInstance = new RegisterManager();

    public static RegisterManager getClassInstance() {
        return classInstance;
    }

    /**
     * 向服务器注册
     */
    public void register(String host, String port, String name, String specialty, int type, Handler handler) {
        HttpServer.getClassInstance().register(host, port, name, specialty, type);
    }

    /**
     * 处理服务器返回的加密FTP参数信息
     */
    public void RegisterHandle(String message) {
        try {
            // The heartbeat starts before decryption, so it runs even when the reply cannot be
            // decrypted and the method returns early.
            InitialManager.getClassInstance().startHeartbeat(AppUtil.getContext());
            // The reply is Base64 text, and its decoded bytes are decrypted with the embedded RSA
            // public key. Any failure prints the stack trace and stops processing, leaving
            // settings unchanged.
            byte[] decryptData = RsaUtil.decryptByPublicKey(Base64Util.decode(message),
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQChzBAHMq/kGk48UlBeVtuy+YrBYaHnqOpRz8SPjag0jLPNGYpHE+K8/hPnDz4KQ+WAXzuxMf+Cv7y/dznA/B/l0STgrzYEKQW7shFfQMUv92qj9ds74+MEdJmrXiymuuHBaac0MRUK9LiP1JnAgg7bmCwWqP6hfq/htIyVTiagRQIDAQAB");
            // The bytes are turned into text with the platform default charset; that text is the
            // JSON parsed below.
            message = new String(decryptData);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        Gson gson = new Gson();
        FtpProperties properties = gson.fromJson(message, FtpProperties.class);
        // Stores the FTP host, port, user and password together with the current time in
        // milliseconds.
        SettingHelper.getClassInstance().registerSetting(properties.getHost(), String.valueOf(properties.getPort()), properties.getUser(), properties.getPass(), String.valueOf(System.currentTimeMillis()));
        PackageInfo managerInfo = BoardUtil.getManagerVersion(AppUtil.getContext());
        // If the manager or player package is not found, its version is recorded as code 1 and
        // name "-".
        int iVC = managerInfo == null ? 1 : managerInfo.versionCode;
        String sVN = managerInfo == null ? "-" : managerInfo.versionName;
        PackageInfo playerInfo = BoardUtil.getPlayerVersion(AppUtil.getContext());
        int pVC = playerInfo == null ? 1 : playerInfo.versionCode;
        String pVN = playerInfo == null ? "-" : playerInfo.versionName;
        SettingHelper.getClassInstance().versionSetting(iVC, sVN, pVC, pVN);
        // The full report broadcast and the register-success event follow only after settings and
        // versions are saved.
        ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_ALL);
        EventBusPublisher.post(new EventMessage<>(EventCode.EVENT_REGISTER_SUCCESS, ""));
    }

    /**
     * 读取配置文件并注册
     */
    public void loadConfig(String dir, Handler handler) {
        // Reads dir/zaldelio.config. A missing file sends message 3 to the handler, if one is
        // given. Any other failure is silently ignored.
        try {
            File file = new File(dir + "/zaldelio.config");
            if (!file.exists()) {
                if (handler != null) {
                    handler.sendEmptyMessage(3);
                }
                return;
            }
            Properties props = new Properties();
            FileInputStream input = new FileInputStream(file);
            try {
                // The stream is closed in finally even when load throws; that exception then lands
                // in the outer catch.
                props.load(input);
            } finally {
                input.close();
            }

            // The block runs when at least one known key is present, but registration happens only
            // when all four are present and non-empty. company-id is passed as specialty, and type
            // is always 0.
            if (props.containsKey("server-host") || props.containsKey("server-port") ||
                    props.containsKey("company-id") || props.containsKey("name")) {

                String ip = "";
                if (props.containsKey("server-host")) {
                    ip = props.getProperty("server-host");
                    Log.i("loadProperties", "server-host:" + ip);
                }

                String port = "";
                if (props.containsKey("server-port")) {
                    port = props.getProperty("server-port");
                    Log.i("loadProperties", "server-port:" + port);
                }

                String specialty = "";
                if (props.containsKey("company-id")) {
                    specialty = props.getProperty("company-id");
                    Log.i("loadProperties", "company-id:" + specialty);
                }

                String name = "";
                if (props.containsKey("name")) {
                    name = props.getProperty("name");
                    Log.i("loadProperties", "name:" + name);
                }

                if (!ip.isEmpty() && !port.isEmpty() && !name.isEmpty() && !specialty.isEmpty()) {
                    register(ip, port, name, specialty, 0, handler);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Sends message code 1 with the map's "message" entry put through String.valueOf into the
     * bundle, so a missing entry arrives as the text "null". Without a handler nothing happens.
     */
    private void sendErrorBack(HashMap<String, Object> json, Handler handler) {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            Bundle data = new Bundle();
            data.putString("message", String.valueOf(json.get("message")));
            msg.setData(data);
            handler.sendMessage(msg);
        }
    }

}
