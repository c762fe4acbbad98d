/*
 * Runs a background Android service that answers a controller over UDP and receives published
 * media files over TCP. A listener thread takes datagrams on port 53000 and parses each as JSON.
 * By its type it replies to the sender's port 54000 with machine parameters, task or program
 * lists, an instruction acknowledgement, or the start of a publish session. A publish session
 * starts a TCP server thread on the port named in the request; that thread takes one connection
 * and follows a byte-coded protocol in which text messages carry the file name, file length and
 * publish data, and raw data fills the file. Both threads share the session fields, and a finished
 * session sends a stop notice over UDP and refreshes program data.
 */
package cc.zaldelio.adpublish.photo.anoi.service;

import cc.zaldelio.adpublish.photo.constant.PhResponseConstant;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import cc.zaldelio.adpublish.backbone.common.Parameters;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.greendao.models.AdMaterial;
import cc.zaldelio.adpublish.backbone.greendao.utils.AdMaterialUtil;
import cc.zaldelio.adpublish.backbone.heartbeat.HandleDispatcher;
import cc.zaldelio.adpublish.backbone.helper.ReportHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.manager.ProgramManager;
import cc.zaldelio.adpublish.backbone.manager.ResponseManager;
import cc.zaldelio.adpublish.backbone.provider.DataProvider;
import cc.zaldelio.adpublish.backbone.utils.BoardUtil;
import cc.zaldelio.adpublish.backbone.utils.JsonUtil;
import cc.zaldelio.adpublish.backbone.utils.MediaUtil;
import cc.zaldelio.adpublish.photo.bean.PhMachineBean;
import cc.zaldelio.adpublish.photo.bean.PhProgramInfoBean;
import cc.zaldelio.adpublish.photo.bean.PhPublishBean;
import cc.zaldelio.adpublish.photo.bean.PhTaskInfoBean;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds the session state shared by the UDP listener thread and the TCP server thread; only one
 * TCPServerThread is tracked at a time.
 */
public class ResponseService extends Service {

    private boolean server;
    private Thread thread;
    private TCPServerThread tcpServerThread;
    private boolean threadDisable;
    /**
     * Reused for every receive; initPhDownload reads its address, so it must still hold the
     * connect packet when that method runs.
     */
    private DatagramPacket recvDP;
    /**
     * Set by preparePhData from the program the publish data generates, then used for material
     * lookups and for the final publishing status update.
     */
    private int programId;
    private int fileNumSuccess;
    /**
     * Queue of material names split from the colon-separated list in the connect request; index 0
     * is the material being received, and go removes it when moving on.
     */
    private ArrayList<String> materialList;

    private byte[] recvDate = null;
    private byte[] sendDate = null;
    private DatagramSocket recvDS = null;
    private DatagramSocket sendDS = null;
    private Socket socket = null;
    private int currentNumSuccess = 0;

    private ResponseManager responseManager;
    private ProgramManager programManager;
    private PhMachineBean phMachineBean;
    private PhPublishBean phPublishBean;
    /**
     * Current material, whose path decides whether a received file goes into the image or the
     * video folder; replaced by preparePhData and go.
     */
    private AdMaterial material;
    private AdMaterialUtil adMaterialUtil;
    private Gson gson;
    private Settings settings = SettingHelper.getClassInstance().getSettings();
    /**
     * Written by the TCP thread and read by the UDP thread, hence volatile; true only while an
     * accepted TCP connection is being served.
     */
    private volatile boolean isConnected = false;
    /**
     * Time of the last accepted connect request, used to let a new session replace a silent one
     * after five minutes.
     */
    private long lastConnectTime = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O a started background service must run in the foreground, so a channel
        // with IMPORTANCE_NONE is created and notification id 1 is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = "ResponseService";
            int importance = NotificationManager.IMPORTANCE_NONE;
            String CHANNEL_ID = "cc.zaldelio.adpublish.app";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name,
                    importance);

            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            Notification.Builder notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID);
            startForeground(1, notification.build());
        }
        threadDisable = false;
        // The listener is only created here; onStartCommand is what starts it.
        thread = new ResponseThread();
        responseManager = new ResponseManager();
        programManager = new ProgramManager();
        phPublishBean = new PhPublishBean();
        material = new AdMaterial();

        gson = new Gson();

        // A datagram longer than this buffer is cut to 4072 bytes by the receive.
        recvDate = new byte[4072];
        recvDP = new DatagramPacket(recvDate, recvDate.length);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Starts the listener once; a later start command while it is alive does nothing, and
        // START_STICKY asks the system to recreate the service if it is killed.
        if (thread == null) {
            thread = new ResponseThread();
            thread.start();
        } else if (!thread.isAlive()) {
            // a finished thread cannot be started again
            if (thread.getState() == Thread.State.TERMINATED) {
                thread = new ResponseThread();
            }
            // Reached for the thread from onCreate, still in the NEW state, or for a fresh
            // replacement of a terminated one.
            thread.start();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // No binding is offered; the service is driven only by start commands.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closing the receive socket makes the blocked receive throw, which ends the listener
        // loop; the flag stops the loop between datagrams.
        threadDisable = true;
        if (recvDS != null) {
            recvDS.close();
        }
        Log.i("ResponseService", "response service is stopped.");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        super.onUnbind(intent);
        // Returning true asks the system to call onRebind on a later bind.
        return true;
    }



    /**
     * Handles one datagram at a time, answering each before the next receive.
     */
    private class ResponseThread extends Thread {

        public void run() {
            JSONObject data;
            lastConnectTime = System.currentTimeMillis();
            try {
                // Fixed listening port; a second socket on a system-chosen port sends every reply.
                recvDS = new DatagramSocket(53000);
                sendDS = new DatagramSocket();
                while (!threadDisable) {
                    recvDS.receive(recvDP);
                    // drop a stale publishing session after five minutes
                    if (System.currentTimeMillis() - lastConnectTime > 300000L && !isConnected) {
                        tcpServerThread = null;
                    }
                    // getData returns the whole reused buffer, not only the bytes of this packet.
                    data = JsonUtil.parseData(recvDP.getData());
                    // An error while handling one datagram is logged and the loop goes on to the
                    // next receive.
                    try {
                        switch (data.getString(JsonUtil.DATA_TYPE)) {
                            case PhResponseConstant.PH_CONNECT_TYPE:
                                // Only one session runs at a time; while one is alive, a second
                                // connect gets a publishFail reply instead.
                                if (tcpServerThread == null || !tcpServerThread.isAlive()) {
                                    lastConnectTime = System.currentTimeMillis();
                                    phPublishBean = gson.fromJson(data.getString(JsonUtil.DATA_CONTEXT), PhPublishBean.class);
                                    // Progress restarts at zero for each new session, and the
                                    // machine IP is taken from the request for later stop and
                                    // progress messages.
                                    phPublishBean.setCurrentProgress(0);
                                    phPublishBean.setMachineIp(data.getString(JsonUtil.DATA_PHIP));
                                    // The constructor fills the shared materialList from the bean;
                                    // start opens the TCP server, and initPhDownload sends the
                                    // bean back to the requesting sender.
                                    tcpServerThread = new TCPServerThread(phPublishBean);
                                    tcpServerThread.start();
                                    tcpServerThread.initPhDownload();
                                } else {
                                    sendDate = JsonUtil.generateData("connected", "publishFail",
                                            BoardUtil.getLocalInetAddress().toString(), null);
                                    DatagramPacket sendDP = new DatagramPacket(sendDate, sendDate.length, recvDP.getAddress(), 54000);
                                    sendDS.send(sendDP);
                                }
                                break;
                            case PhResponseConstant.PH_RESPONSE_TYPE:
                                // Replies with the machine parameters as JSON under machineMsg.
                                phMachineBean = responseManager.getMachinePhParams();
                                String machineMsg = gson.toJson(phMachineBean);
                                sendDate = JsonUtil.generateData("response", "machineMsg", BoardUtil.getLocalInetAddress().toString(), machineMsg);
                                DatagramPacket sendDP = new DatagramPacket(sendDate, sendDate.length, recvDP.getAddress(), 54000);
                                sendDS.send(sendDP);
                                break;
                            case PhResponseConstant.PH_TASK_TYPE:
                                // Task and program queries reply with the lists from
                                // ResponseManager serialised by Gson.
                                List<PhTaskInfoBean> phTaskInfoBeanList = responseManager.getTask();
                                sendDate = JsonUtil.generateData("result", "taskMsg", BoardUtil.getLocalInetAddress().toString(), gson.toJson(phTaskInfoBeanList));
                                DatagramPacket sendDP2 = new DatagramPacket(sendDate, sendDate.length, recvDP.getAddress(), 54000);
                                sendDS.send(sendDP2);
                                break;
                            case PhResponseConstant.PH_PROGRAM_TYPE:
                                List<PhProgramInfoBean> phProgramInfoBeanList = responseManager.getProgram();
                                sendDate = JsonUtil.generateData("result", "programMsg", BoardUtil.getLocalInetAddress().toString(), gson.toJson(phProgramInfoBeanList));
                                DatagramPacket sendDP3 = new DatagramPacket(sendDate, sendDate.length, recvDP.getAddress(), 54000);
                                sendDS.send(sendDP3);
                                break;
                            case PhResponseConstant.PH_INSTRUCT_TYPE:
                                // The instruction is handed to HandleDispatcher with dataContext
                                // parsed as JSON; the reply carries no content, only confirming
                                // receipt.
                                HandleDispatcher.submit(new JSONObject(data.getString("dataContext")));
                                sendDate = JsonUtil.generateData("result", "instructMsg", BoardUtil.getLocalInetAddress().toString(), null);
                                DatagramPacket sendDP4 = new DatagramPacket(sendDate, sendDate.length, recvDP.getAddress(), 54000);
                                sendDS.send(sendDP4);
                                break;
                            case PhResponseConstant.PH_CONNECT_ERROR_TYPE:
                                Log.e("PH_CONNECT_ERROR_TYPE","ERROR");
                                // Drops the reference only; a running TCP thread keeps running,
                                // but a later connect can start a new one.
                                if (tcpServerThread != null){
                                    tcpServerThread = null;
                                }
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("ResponseThread:switch", e.getMessage());
                    }
                }
            }  catch (SocketException e) {
                // Any failure outside the per-datagram handling, including the socket closed by
                // onDestroy, ends the thread; finally closes both sockets.
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (recvDS != null) {
                    recvDS.close();
                }
                if (sendDS != null) {
                    sendDS.close();
                }
            }
        }
    }

    /**
     * Serves one publish session: accepts one connection, receives the queued materials in order
     * and reports the result over UDP.
     */
    public class TCPServerThread extends Thread {

        public TCPServerThread() {
        }

        /**
         * The argument shadows the outer phPublishBean field and only its materials text is read;
         * for example "a.jpg:b.mp4" gives the queue [a.jpg, b.mp4].
         */
        public TCPServerThread(PhPublishBean phPublishBean) {
            materialList = new ArrayList<>();
            String[] materialArr = phPublishBean.getMaterials().split(":");
            for (int i = 0; materialArr.length > i; i++) {
                materialList.add(materialArr[i]);
            }
        }

        /**
         * Runs on the UDP thread right after the connect datagram is handled, before the next
         * receive, so recvDP still addresses that sender.
         */
        public void initPhDownload() {
            try {
                String phPublishMsg = gson.toJson(phPublishBean);
                sendDate = JsonUtil.generateData("result", "publishMsg", BoardUtil.getLocalInetAddress().toString(), phPublishMsg);
                DatagramPacket sendDP = new DatagramPacket(sendDate, sendDate.length, recvDP.getAddress(), 54000);
                sendDS.send(sendDP);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns true when the generated program has no material for the queue head, which
         * callers treat as the whole publish being done; otherwise stores the match as current.
         * Needs a non-empty materialList, since get(0) is read.
         */
        public boolean preparePhData(String phPublishMsg) {
            PhPublishBean phPublishBean = gson.fromJson(phPublishMsg, PhPublishBean.class);
            phPublishBean.setMaterials(phPublishBean.getMaterials());
            // Builds the program from the publish data and keeps its id for later lookups and the
            // status update.
            programId = programManager.generatePhPrograms(phPublishBean);
            AdMaterial material = programManager.getCurrentMaterial(programId, materialList.get(0));
            if (material == null) {
                return true;
            } else {
                // Qualified so the outer field is set, not the local variable of the same name.
                ResponseService.this.material = material;
                return false;
            }
        }

        /**
         * Sends the bean with its materials cut to the queue head to the stored machine IP on port
         * 54000; substring(1) drops the first character of that IP text before it is resolved.
         */
        public void informPhDownloadFile() {
            try {
                phPublishBean.setMaterials(materialList.get(0));
                String phPublishMsg = gson.toJson(phPublishBean);
                sendDate = JsonUtil.generateData("result", "publishMsg", BoardUtil.getLocalInetAddress().toString(), phPublishMsg);
                DatagramPacket sendDP = new DatagramPacket(sendDate, sendDate.length, InetAddress.getByName(phPublishBean.getMachineIp().substring(1)), 54000);
                sendDS.send(sendDP);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void stopPhDownloadService(String msg) {
            try {
                // Cleared before the send, so it is false even when the send throws.
                isConnected = false;
                // A local array is used, so the shared sendDate field keeps its value.
                byte[] sendDate = JsonUtil.generateData(PhResponseConstant.PH_STOP_TYPE, msg, BoardUtil.getLocalInetAddress().toString(), null);
                DatagramPacket sendDP = new DatagramPacket(sendDate, sendDate.length, InetAddress.getByName(phPublishBean.getMachineIp().substring(1)), 54000);
                sendDS.send(sendDP);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Rejects any name whose canonical path is not strictly inside dirPath. Example: with dir
         * /s/m/0, "a.jpg" gives /s/m/0/a.jpg and passes, while "../x" resolves to /s/m/x and
         * throws IOException, which the session catch reports as fail.
         */
        private File resolveInDir(String dirPath, String name) throws IOException {
            File dir = new File(dirPath);
            File target = new File(dir, name);
            String base = dir.getCanonicalPath();
            if (!target.getCanonicalPath().startsWith(base + File.separator)) {
                throw new IOException("Invalid file name: " + name);
            }
            return target;
        }

        /**
         * Moves to the next material; needs at least two queued names, because it removes the head
         * and reads the new head, so callers check remainMaterial > 0 first.
         */
        public void go(){
            File file = new File(settings.getStoragePath() + material.getPath());
            // Records the finished material's on-disk size on the bean as progress.
            long currentProgress = file.length();
            phPublishBean.setCurrentProgress(currentProgress);
            materialList.remove(0);
            AdMaterial material = programManager.getCurrentMaterial(programId, materialList.get(0));
            // If no material matches the new head, the previous material stays current and its
            // path still chooses the folder.
            if (material != null) {
                ResponseService.this.material = material;
            }
        }

        @Override
        public void run() {
            FileOutputStream fileOutputStream;
            try {
                Settings settings = SettingHelper.getClassInstance().getSettings();
                // The port comes from the publish request as text; a bad number or a port in use
                // ends the thread through the catches below.
                ServerSocket serverSocket = new ServerSocket(Integer.parseInt(phPublishBean.getMachinePort()));
                serverSocket.setReuseAddress(true);
                // The finally block closes serverSocket after the first connection ends, so this
                // loop serves exactly one client.
                while (!serverSocket.isClosed()) {
                    socket = serverSocket.accept();
                    if (socket != null) {
                        // A sender silent for 30 seconds raises a timeout, which the session catch
                        // reports as fail.
                        socket.setSoTimeout(30000);
                        isConnected = true;
                        byte[] b = new byte[8 * 1024];
                        int len = 0;
                        // -1: waiting for a command, 0: receiving file data, 1: receiving a text message
                        int lastInstruct = -1;
                        long currentProgress = 0;
                        long materialLength = 0;
                        File file = null;
                        String fileName = null;
                        byte[] bytes = null;
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        fileOutputStream = null;
                        try {
                            // Image files go to folder 0 and video files to folder 2 under the
                            // material directory; both are created before any data arrives.
                            String path = settings.getStoragePath() + Parameters.materialDir2 + "/0";
                            File shotPath = new File(path);
                            if (!shotPath.exists()) {
                                shotPath.mkdirs();
                            }
                            path = settings.getStoragePath() + Parameters.materialDir2 + "/2";
                            File longPath = new File(path);
                            if (!longPath.exists()) {
                                longPath.mkdirs();
                            }
                            // Each read of up to 8 KB is handled by its length and the current
                            // state; message bytes gather in baos until a zero byte ends them.
                            while ((len = socket.getInputStream().read(b)) != -1) {
                                // A one-byte read can still be message or file data, so each
                                // control code is matched only in its own state.
                                if (len == 1) {
                                    // single bytes are control codes: 48 starts a message, 0 ends it, 53 starts a file
                                    if (b[0] == 48 && lastInstruct == -1) {
                                        socket.getOutputStream().write(48);
                                        lastInstruct = 1;
                                    } else if (b[0] == 0 && lastInstruct == 1) {
                                        bytes = baos.toByteArray();
                                        String receiveMsg = new String(bytes, "utf8");
                                        baos.flush();
                                        baos.close();
                                        baos.reset();
                                        // The first character picks the meaning: 0 gives the file
                                        // name, 1 the file length in bytes, and anything else is
                                        // the full publish data as JSON.
                                        String instruct = receiveMsg.substring(0, 1);
                                        if ("0".equals(instruct)) {
                                            fileName = receiveMsg.substring(1, receiveMsg.length());
                                        } else if ("1".equals(instruct)) {
                                            materialLength = Long.valueOf(receiveMsg.substring(1, receiveMsg.length()));
                                        } else if (preparePhData(receiveMsg)) {
                                            socket.getOutputStream().write(57);
                                            programManager.updatePublishingStatus(programId, 1);
                                            stopPhDownloadService("success");
                                            DataProvider.notifyProgramChangeToObserver(getApplicationContext());
                                            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
                                            isConnected = false;
                                            if (fileOutputStream != null) {
                                                fileOutputStream.close();
                                            }
                                            serverSocket.close();
                                            return;
                                        }
                                        // 49 acknowledges the handled message and returns to
                                        // waiting for a command.
                                        socket.getOutputStream().write(49);
                                        lastInstruct = -1;
                                    } else if (b[0] == 53 && lastInstruct == -1) {
                                        // Without a file name, the 53 reply below is still sent
                                        // but no stream is opened, so data that follows is not
                                        // written.
                                        if (fileName != null) {
                                            // The current material's path, not the received file
                                            // name, decides the image or video folder.
                                            if (MediaUtil.isImage(material.getPath())) {
                                                String path2 = settings.getStoragePath() + Parameters.materialDir2 + "/0";
                                                file = resolveInDir(path2, fileName);
                                            } else if (MediaUtil.isVideo(material.getPath())) {
                                                String path2 = settings.getStoragePath() + Parameters.materialDir2 + "/2";
                                                file = resolveInDir(path2, fileName);
                                            }
                                            // A file already on disk with the announced length is
                                            // not received again: the sender gets 56 to move on to
                                            // the next material, or 57 when it was the last.
                                            if (file.exists() && materialLength == file.length()) {
                                                // Example: queue [a, b] gives remainMaterial 1, so
                                                // go moves to b; queue [b] gives 0 and the session
                                                // finishes.
                                                int remainMaterial = materialList.size() - 1;
                                                if (remainMaterial > 0) {
                                                    go();
                                                    socket.getOutputStream().write(56);
                                                    lastInstruct = -1;
                                                    currentProgress = 0;
                                                    continue;
                                                } else {
                                                    socket.getOutputStream().write(57);
                                                    // Emptying the shared queue marks the whole material
                                                    // list as done.
                                                    materialList.clear();
                                                    programManager.updatePublishingStatus(programId, 1);
                                                    stopPhDownloadService("success");
                                                    DataProvider.notifyProgramChangeToObserver(getApplicationContext());
                                                    ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
                                                    isConnected = false;
                                                    if (fileOutputStream != null) {
                                                        fileOutputStream.close();
                                                    }
                                                    serverSocket.close();
                                                    return;
                                                }
                                            } else {
                                                // Opening the stream truncates any existing file of
                                                // that name before new data is written.
                                                fileOutputStream = new FileOutputStream(file);
                                            }
                                        }
                                        socket.getOutputStream().write(53);
                                        lastInstruct = 0;
                                        currentProgress = 0;
                                    } else if (lastInstruct == 0 && fileOutputStream != null) {
                                        fileOutputStream.write(b, 0, len);
                                        fileOutputStream.flush();
                                        currentProgress = currentProgress + len;
                                        // The file counts as complete only when the running total
                                        // equals materialLength exactly; example: 20000 bytes
                                        // arriving as 8192 + 8192 + 3616.
                                        if (currentProgress == materialLength) {
                                            fileOutputStream.close();
                                            int remainMaterial = materialList.size() - 1;
                                            if (remainMaterial > 0) {
                                                // The finished material gets status 1 before go
                                                // replaces it as current.
                                                AdMaterialUtil.getClassInstance().updateStatus(material.getMaterialId().intValue(), 1);
                                                go();
                                                socket.getOutputStream().write(56);
                                                // Cleared so the next file start needs a fresh file
                                                // name message.
                                                fileName = null;
                                                lastInstruct = -1;
                                            } else {
                                                socket.getOutputStream().write(57);
                                                materialList.clear();
                                                programManager.updatePublishingStatus(programId, 1);
                                                stopPhDownloadService("success");
                                                DataProvider.notifyProgramChangeToObserver(getApplicationContext());
                                                ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
                                                isConnected = false;
                                                serverSocket.close();
                                                return;
                                            }
                                        }
                                    } else if (lastInstruct == 1) {
                                        baos.write(b, 0, len);
                                    }
                                } else if (lastInstruct == 1) {
                                    // a text message ends with a zero byte
                                    if (b[len - 1] == 0) {
                                        // The terminating zero is left out of the message text.
                                        baos.write(b, 0, len - 1);
                                        bytes = baos.toByteArray();
                                        String receiveMsg = new String(bytes, "utf8");
                                        baos.flush();
                                        baos.close();
                                        baos.reset();
                                        String instruct = receiveMsg.substring(0, 1);
                                        if ("0".equals(instruct)) {
                                            fileName = receiveMsg.substring(1, receiveMsg.length());
                                        } else if ("1".equals(instruct)) {
                                            materialLength = Long.valueOf(receiveMsg.substring(1, receiveMsg.length()));
                                        } else if (preparePhData(receiveMsg)) {
                                            socket.getOutputStream().write(57);
                                            programManager.updatePublishingStatus(programId, 1);
                                            stopPhDownloadService("success");
                                            DataProvider.notifyProgramChangeToObserver(getApplicationContext());
                                            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
                                            isConnected = false;
                                            if (fileOutputStream != null) {
                                                fileOutputStream.close();
                                            }
                                            serverSocket.close();
                                            return;
                                        }
                                        socket.getOutputStream().write(49);
                                        lastInstruct = -1;
                                    } else {
                                        // A chunk without a trailing zero is part of a longer
                                        // message and waits in baos.
                                        baos.write(b, 0, len);
                                    }
                                } else if (lastInstruct == 0 && fileOutputStream != null) {
                                    // Multi-byte file data follows the same completion rule as the
                                    // one-byte branch.
                                    fileOutputStream.write(b, 0, len);
                                    fileOutputStream.flush();
                                    currentProgress = currentProgress + len;
                                    if (currentProgress == materialLength) {
                                        fileOutputStream.close();
                                        int remainMaterial = materialList.size() - 1;
                                        if (remainMaterial > 0) {
                                            AdMaterialUtil.getClassInstance().updateStatus(material.getMaterialId().intValue(), 1);
                                            go();
                                            socket.getOutputStream().write(56);
                                            fileName = null;
                                            lastInstruct = -1;
                                        } else {
                                            socket.getOutputStream().write(57);
                                            materialList.clear();
                                            programManager.updatePublishingStatus(programId,1);
                                            stopPhDownloadService("success");
                                            DataProvider.notifyProgramChangeToObserver(getApplicationContext());
                                            ReportHelper.getClassInstance().broadcast(ReportHelper.ACTION_REPORT_PROGRAM);
                                            isConnected = false;
                                            if (fileOutputStream != null) {
                                                fileOutputStream.close();
                                            }
                                            serverSocket.close();
                                            return;
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any error during the session, such as a timeout, a bad length number
                            // or a rejected file name, sends the fail notice.
                            Log.e("TCPServerThread1", e.toString());
                            stopPhDownloadService("fail");
                            e.printStackTrace();
                        } finally {
                            // Runs after every session end, including the returns above, and
                            // closing serverSocket there stops the accept loop.
                            isConnected = false;
                            try {
                                socket.close();
                                if (fileOutputStream != null) {
                                    fileOutputStream.close();
                                }
                                serverSocket.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } catch (BindException e) {
                // A port already in use is only logged; no stop notice is sent.
                Log.e("TCPServerThread:BindException", e.toString());
                e.printStackTrace();
            } catch (Exception e) {
                Log.e("TCPServerThread2", e.toString());
                // Other errors send the fail notice and close any socket left from an accepted
                // connection.
                stopPhDownloadService("fail");
                e.printStackTrace();
                try {
                    if (socket != null) {
                        socket.getInputStream().close();
                        socket.getOutputStream().close();
                        socket.close();
                    }
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }
    }
}
