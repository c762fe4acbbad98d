/*
 * Keeps one heartbeat WebSocket connection alive and routes request/response traffic over it. init
 * reads the settings, builds the URL and starts an asynchronous connect. WsListener reacts to
 * connect, error, disconnect and text events, and on success posts heartbeatTask to the
 * main-thread handler. sendReq stores a CallbackWrapper under a fresh seqId in callbacks and
 * schedules a timeout on the single-thread executor; whichever comes first, the matching reply or
 * the timeout, takes it back out, and results reach the caller on the main thread through
 * mHandler. Errors, disconnects and repeated timeouts all lead to reconnect, which schedules
 * mReconnectTask with a growing delay.
 */
package cc.zaldelio.adpublish.backbone.thirdparty.websocket;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.heartbeat.HandleDispatcher;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.common.CallbackDataWrapper;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.common.CallbackWrapper;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.common.Codec;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.common.ErrorCode;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.common.ICallback;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.common.IWsCallback;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.common.WsStatus;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.request.Action;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.request.Request;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.response.ChildResponse;
import cc.zaldelio.adpublish.backbone.thirdparty.websocket.response.Response;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.manager.usermodel.MachineHeartbeatParam;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Code here runs on three kinds of thread: the main looper (heartbeatTask, mReconnectTask and
 * delivered callbacks), the executor thread (request timeouts and their resends), and the socket
 * library's threads (WsListener events). mStatus, ws and the counters are shared across all of
 * them.
 */
public class Websocket {

    /**
     * debug
     */
    private final String TAG = this.getClass().getSimpleName();

    /**
     * 请求成功
     */
    private final int SUCCESS_HANDLE = 1;

    /**
     * 请求失败
     */
    private final int ERROR_HANDLE = 2;

    /***
     * 连接超时时间
     */
    private static final int CONNECT_TIMEOUT = 5000;

    /**
     * 请求超时时间
     */
    private static final int REQUEST_TIMEOUT = 15000;

    /**
     * 队列大小
     */
    private static final int FRAME_QUEUE_SIZE = 10;

    /**
     * 发送websocket消息的seq
     */
    private AtomicLong seqId = new AtomicLong(SystemClock.uptimeMillis());

    /**
     * 线程池
     */
    private ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

    /**
     * 请求缓存map
     */
    private Map<Long, CallbackWrapper> callbacks = new ConcurrentHashMap<>();

    /**
     * 心跳间隔(毫秒)
     */
    private int heartbeatInterval;

    /**
     * webSocket的uri
     */
    private String url;

    /**
     * mac
     */
    private String mac;

    /**
     * uuid
     */
    private String uuid;

    /**
     * 心跳失败次数
     */
    private int heartbeatFailCount = 0;

    /**
     * 重连次数
     */
    private int reconnectCount = 0;

    /***
     * 重连最小时间间隔
     */
    private long minInterval = 3000;

    /***
     * 重连最大时间间隔
     */
    private long maxInterval = 60000;

    /***
     * webSocket监听
     */
    private WsListener mListener;

    /**
     * webSocket状态
     */
    private WsStatus mStatus;

    /**
     * websocket
     */
    private volatile WebSocket ws;

    /**
     * 心跳定时间隔
     */
    private int heartbeatTimerInterval;

    /**
     * 是否重连
     */
    private boolean reconnectable;

    /**
     * 主线程Handler
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so every ICallback given to sendReq receives onSuccess and
        // onFail on the main thread, whichever thread produced the reply or error.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS_HANDLE:
                    CallbackDataWrapper wrapper = (CallbackDataWrapper) msg.obj;
                    wrapper.getCallback().onSuccess(wrapper.getData());
                    break;
                case ERROR_HANDLE:
                    CallbackDataWrapper errWrapper = (CallbackDataWrapper) msg.obj;
                    // ERROR_HANDLE messages are built only by the onError path in sendReq, which
                    // always puts a message string here.
                    errWrapper.getCallback().onFail((String) errWrapper.getData());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 心跳任务
     */
    private Runnable heartbeatTask = new Runnable() {
        // Each run sends one heartbeat, and the next run is posted only from onSuccess or onFail
        // below. If sendReq drops the request because the status is not CONNECT_SUCCESS, the chain
        // stops until startHeartbeat posts it again.
        @Override
        public void run() {
            final MachineHeartbeatParam param = SettingHelper.getClassInstance().getHeartbeatParam();
            Gson gson = new Gson();
            String req = gson.toJson(param);
            // Starts at request count 1 with the 15000 ms REQUEST_TIMEOUT. Timeouts are resent
            // inside timeoutHandle rather than reported to onFail.
            sendReq(Action.HEARTBEAT, req, new ICallback() {
                @Override
                public void onSuccess(Object data) {
                    // Reset here so that the limit of three in onFail counts only consecutive
                    // failures.
                    heartbeatFailCount = 0;
                    Log.i(TAG, "hb by websocket success!");
                    SettingHelper.getClassInstance().singleSetting("lastHeartbeatTime",String.valueOf(System.currentTimeMillis()));
                    // Online time grows by one settings interval per successful beat, e.g. a
                    // stored "120" with an interval of 30 becomes 150. A non-numeric stored value
                    // throws here, before the next heartbeat is posted.
                    int onlineTime = Integer.parseInt(param.getOnlineTime()) + heartbeatTimerInterval;
                    SettingHelper.getClassInstance().singleSetting("onlineTime",String.valueOf(onlineTime));
                    // ws is null after disConnect or during a reconnect, and then no further beat
                    // is queued.
                    if (ws != null) {
                        // The next heartbeat is scheduled from this success path and from onFail.
                        // Timeouts do not post another heartbeatTask.
                        mHandler.postDelayed(heartbeatTask, heartbeatInterval);
                    }
                    try {
                        // data is the ChildResponse passed on from onTextMessage. Its data field
                        // is parsed as a JSON array and each object goes to HandleDispatcher; any
                        // parse or dispatch error is only logged, and by then the next beat is
                        // already posted.
                        ChildResponse childResponse = (ChildResponse) data;
                        JSONArray jsonArray = new JSONArray(childResponse.getData());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            HandleDispatcher.submit(jsonObject);
                        }
                    }
                    catch (Exception ex){
                        Log.e(TAG, ex.getMessage(), ex);
                    }
                }

                @Override
                public void onFail(String text) {
                    heartbeatFailCount++;
                    // Example: the first and second consecutive failures each queue another beat
                    // after heartbeatInterval, while the third one reconnects instead.
                    if (heartbeatFailCount >= 3) {
                        reconnect();
                    } else if (ws != null) {
                        mHandler.postDelayed(heartbeatTask, heartbeatInterval);
                    }
                }

            }, REQUEST_TIMEOUT, 1);
        }
    };

    /**
     * 重连任务
     */
    private Runnable mReconnectTask = new Runnable() {
        // Posted by reconnect to the main handler. connectAsynchronously returns at once, so the
        // main thread is not held for the 5000 ms CONNECT_TIMEOUT.
        @Override
        public void run() {
            try {
                WebSocketFactory socketFactory = new WebSocketFactory();
                // A fresh WsListener is attached here; reconnect has already cleared the old
                // socket's listeners. Unlike init, no uuid header is added, though url still
                // carries uuid as a query parameter. Status stays at CONNECTING as set by
                // reconnect.
                ws = socketFactory.createSocket(url, CONNECT_TIMEOUT)
                        .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为10
                        .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                        .addListener(mListener = new WsListener())//添加回调监听
                        .addHeader("mac", mac)
                        .addHeader("interval", String.valueOf(heartbeatInterval / 1000))
                        .connectAsynchronously();//异步连接
            } catch (IOException e) {
                // If socket creation throws, nothing here schedules another attempt, and the
                // status remains CONNECTING.
                e.printStackTrace();
            }
        }
    };

    /***
     * 初始化
     */
    public synchronized void init() {
        // heartbeatInterval is the settings value times 1000 for Handler delays, e.g. 30 gives
        // 30000 ms. The interval header divides by 1000 again and sends "30".
        Settings setting = SettingHelper.getClassInstance().getSettings();
        this.heartbeatTimerInterval = setting.getHeartbeatTimerInterval();
        this.heartbeatInterval = setting.getHeartbeatTimerInterval() * 1000;
        this.mac = setting.getMac();
        this.uuid = setting.getUuid();
        // Without a configured URL init stops here, leaving ws untouched and reconnectable at its
        // previous value, which is false at first.
        if (setting.getHbWebsocketUrl() == null || setting.getHbWebsocketUrl().isEmpty()) return;
        reconnectable = true;
        // mac and uuid are appended as query parameters without encoding and are also sent as
        // headers below.
        this.url = setting.getHbWebsocketUrl() + "?mac=" + mac + "&uuid=" + uuid;
        try {
            // Keeps repeated init calls from opening a second socket while one exists.
            if (ws == null) {
                WebSocketFactory socketFactory = new WebSocketFactory();
                mListener = new WsListener();
                ws = socketFactory.createSocket(url, CONNECT_TIMEOUT)
                        .setFrameQueueSize(FRAME_QUEUE_SIZE)//设置帧队列最大值为10
                        .setMissingCloseFrameAllowed(false)//设置不允许服务端关闭连接却未发送关闭帧
                        .addListener(mListener)//添加回调监听
                        .addHeader("mac", mac)
                        .addHeader("uuid", uuid)
                        .addHeader("interval", String.valueOf(heartbeatInterval / 1000))
                        .connectAsynchronously();//异步连接
                // CONNECTING is set after the connect has started; onConnected later moves it to
                // CONNECT_SUCCESS, which sendReq requires before it sends anything.
                setStatus(WsStatus.CONNECTING);
                Log.i(TAG, "第一次连接");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * 发起重连
     */
    public void reconnect() {
        // Listeners are cleared before disconnecting, so the old socket's onDisconnected does not
        // call reconnect again for the same drop.
        try {
            if (ws != null) {
                ws.clearListeners();
                ws.disconnect();
                ws = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // ws is null here unless the teardown above threw, so the check usually turns on
        // reconnectable. After disConnect, or an init without a URL, it is false, and this branch
        // posts a heartbeat instead of starting a new connection.
        if ((ws != null && ws.isOpen() && getStatus() == WsStatus.CONNECTING) || !reconnectable) {
            Log.i(TAG, "连接仍然存在，无需重连.");
            startHeartbeat();
            return;
        }

        // reconnectCount is reset only in cancelReconnect, that is, on a successful connect or in
        // closeWebSocket.
        reconnectCount++;
        setStatus(WsStatus.CONNECTING);
        // This also removes any pending mReconnectTask, so each call replaces the previously
        // scheduled attempt instead of adding a second one.
        cancelHeartbeat();
        // Backoff: attempts 1 to 3 wait 3000 ms. From attempt 4 the wait is 3000 × (count − 2), so
        // 4 gives 6000 and 5 gives 9000. From attempt 22 onward the wait is capped at 60000.
        long reconnectTime = minInterval;
        if (reconnectCount > 3) {
            long temp = reconnectTime * (reconnectCount - 2);
            reconnectTime = temp > maxInterval ? maxInterval : temp;
        }
        Log.i(TAG, "准备开始第" + reconnectCount + "次重连,重连间隔" + reconnectTime);

        mHandler.postDelayed(mReconnectTask, reconnectTime);
    }

    /**
     * 关闭webSocket连接
     */
    public void closeWebSocket() {
        // disConnect runs first so that reconnectable is false before anything else. A reconnect
        // triggered later by the old socket's onDisconnected then schedules no new connection, and
        // pending reconnect and heartbeat posts are removed.
        disConnect();
        cancelReconnect();
        cancelHeartbeat();
    }

    /**
     * 开启心跳
     */
    private void startHeartbeat() {
        // A delay of 0 puts the beat on the main queue instead of running it on the caller's
        // thread, which may be a socket listener thread.
        mHandler.postDelayed(heartbeatTask, 0);
    }

    /**
     * 停止心跳
     */
    private void cancelHeartbeat() {
        // Clears the failure count and removes both pending heartbeat posts and pending reconnect
        // posts.
        heartbeatFailCount = 0;
        mHandler.removeCallbacks(heartbeatTask);
        mHandler.removeCallbacks(mReconnectTask);
    }

    /**
     * 发起请求
     *
     * @param action
     * @param req
     * @param callback
     * @param timeout
     * @param reqCount
     */
    private void sendReq(final Action action, final String req, final ICallback callback, final long timeout, final int reqCount) {
        // Outside CONNECT_SUCCESS the request is dropped without a stored callback or a timeout,
        // so the caller's ICallback is never called.
        if (WsStatus.CONNECT_SUCCESS.equals(getStatus())) {
            final Request sendRequest = new Request.Builder()
                    .action(action.getAction())
                    .reqEvent(action.getReqEvent())
                    .seqId(seqId.getAndIncrement())
                    .reqCount(reqCount)
                    .req(req)
                    .build();

            // Both the timeout task and the reply handler remove this seqId from callbacks.
            // ConcurrentHashMap.remove hands the wrapper to at most one of them.
            ScheduledFuture<?> task = enqueueTimeout(sendRequest.getSeqId(), timeout);

            // Success and error move to the main thread through mHandler. Timeouts stay on the
            // executor thread and go to timeoutHandle, which resends with the same ICallback.
            IWsCallback wsCallback = new IWsCallback() {
                @Override
                public void onSuccess(Object data) {
                    mHandler.obtainMessage(SUCCESS_HANDLE, new CallbackDataWrapper(callback, data)).sendToTarget();
                }

                @Override
                public void onError(String msg, Request request, Action action) {
                    mHandler.obtainMessage(ERROR_HANDLE, new CallbackDataWrapper(callback, msg)).sendToTarget();
                }

                @Override
                public void onTimeout(Request request, Action action) {
                    timeoutHandle(request, action, callback, timeout);
                }
            };
            // The wrapper keeps the Request so that a timeout can resend the same body and action
            // with a higher count.
            callbacks.put(sendRequest.getSeqId(), new CallbackWrapper(wsCallback, task, action, sendRequest));

            // If ws is null, the request stays stored and ends through its timeout.
            if (ws != null) {
                Gson gson = new Gson();
                String msg = gson.toJson(sendRequest);
                // The whole Request, including seqId and reqCount, is sent as JSON text.
                // onTextMessage finds the wrapper again by the seqId carried in the reply.
                ws.sendText(msg);
            }
        }
    }

    /***
     * 添加等待队列
     * @param seqId
     * @param timeout
     * @return
     */
    private ScheduledFuture<?> enqueueTimeout(final long seqId, long timeout) {
        // Runs on the single executor thread after timeout ms. A null wrapper means the reply
        // already arrived and took it.
        return executor.schedule(new Runnable() {
            public void run() {
                CallbackWrapper wrapper = callbacks.remove(seqId);
                if (wrapper != null) {
                    Log.e(TAG, "(action:" + wrapper.getAction().getAction() + ")第" + wrapper.getRequest().getReqCount() + "次请求超时");
                    // The temp callback is the IWsCallback built in sendReq, so this leads into
                    // timeoutHandle on the executor thread.
                    wrapper.getTempCallback().onTimeout(wrapper.getRequest(), wrapper.getAction());
                }
            }
        }, timeout, TimeUnit.MILLISECONDS);
    }

    /**
     * 超时处理
     * 超时三次，发起重连，否则再发一次
     *
     * @param request
     * @param action
     * @param callback
     */
    private void timeoutHandle(Request request, Action action, ICallback callback, long timeout) {
        // Trace: timeouts of the requests with reqCount 1, 2 and 3 each resend with the count
        // raised by one. When the fourth send (reqCount 4) times out, the status is set to
        // CONNECT_FAIL and a reconnect starts. The caller's ICallback gets no onFail for any of
        // these timeouts.
        if (request.getReqCount() > 3) {
            mStatus = WsStatus.CONNECT_FAIL;
            Log.e(TAG, "(action:" + action.getAction() + ")连续3次请求超时");
            reconnect();
        } else {
            sendReq(action, request.getReq(), callback, timeout, request.getReqCount() + 1);
            // The logged count is that of the request that timed out, one below the count just
            // sent.
            Log.e(TAG, "(action:" + action.getAction() + ")发起第" + request.getReqCount() + "次请求");
        }
    }

    /***
     * 设置状态
     * @param status
     */
    private void setStatus(WsStatus status) {
        mStatus = status;
    }

    private WsStatus getStatus() {
        return mStatus;
    }

    /***
     * 取消重连
     */
    private void cancelReconnect() {
        // Resets the backoff, so the next outage again starts at the 3000 ms delay.
        reconnectCount = 0;
        mHandler.removeCallbacks(mReconnectTask);
    }

    /***
     * 断开连接
     */
    public void disConnect() {
        // Acts only when a socket exists. Besides closing it, this turns reconnection off until
        // init sets reconnectable again. The listeners stay attached, so WsListener.onDisconnected
        // still fires and calls reconnect.
        if (ws != null) {
            ws.disconnect();
            ws = null;
            reconnectable = false;
            setStatus(WsStatus.CONNECT_FAIL);
        }
    }

    /**
     * The network counts as up only when there is an active network that reports isConnected with
     * state CONNECTED. A missing ConnectivityManager counts as down.
     */
    private boolean isNetConnect() {
        ConnectivityManager connectivity = (ConnectivityManager) AppUtil.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns socket-library events into status changes: success starts heartbeats, connect errors
     * and disconnects go to reconnect, and text frames are split into replies and server pushes.
     * The library calls these methods on its own threads.
     */
    class WsListener extends WebSocketAdapter {

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> headers) throws Exception {
            super.onConnected(websocket, headers);
            Log.i(TAG, "连接成功");
            // The guard stops a repeated onConnected while already connected from resetting the
            // backoff or starting a second heartbeat chain.
            if (getStatus() != WsStatus.CONNECT_SUCCESS) {
                setStatus(WsStatus.CONNECT_SUCCESS);
                cancelReconnect();
                startHeartbeat();
            }
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
            super.onConnectError(websocket, exception);
            Log.e(TAG, "连接错误(" + url + ")" + exception.getMessage());
            // CONNECT_FAIL makes sendReq drop requests until the next successful connect.
            setStatus(WsStatus.CONNECT_FAIL);
            reconnect();
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverFrame, WebSocketFrame clientFrame, boolean closedByServer) throws Exception {
            super.onDisconnected(websocket, serverFrame, clientFrame, closedByServer);
            Log.i(TAG, "断开连接");
            setStatus(WsStatus.CONNECT_FAIL);
            // Disconnects caused by reconnect itself never reach here, since reconnect clears the
            // old socket's listeners first.
            reconnect();
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) throws Exception {
            super.onTextMessage(websocket, text);
            //收到服务端发送来的文本消息
            Response response = Codec.decoder(text);
            int respEvent = response.getRespEvent();
            // 10: 对客户端请求的应答
            if (respEvent == 10) {
                // Removing by seqId takes the wrapper away from the timeout task. Null means the
                // timeout already fired or the seqId is unknown.
                CallbackWrapper wrapper = callbacks.remove(response.getSeqId());
                if (wrapper == null) {
                    Log.e(TAG, "(action:" + response.getAction() + ") not found callback");
                    return;
                }
                try {
                    // Cancelling the timeout task stops a resend from firing after the reply has
                    // arrived.
                    wrapper.getTimeoutTask().cancel(true);
                    ChildResponse childResponse = Codec.decoderChildResp(response.getResp());
                    if (childResponse.isOK()) {
                        try {
                            // Exceptions from the success path are caught here, so they do not
                            // also produce an error callback.
                            wrapper.getTempCallback().onSuccess(childResponse);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        // A reply whose child response is not OK reaches the caller's onFail with
                        // the business-exception message, which counts toward the heartbeat
                        // failure limit.
                        wrapper.getTempCallback().onError(ErrorCode.BUSINESS_EXCEPTION.getMsg(), wrapper.getRequest(),
                                wrapper.getAction());
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    wrapper.getTempCallback().onError(ErrorCode.PARSE_EXCEPTION.getMsg(), wrapper.getRequest(),
                            wrapper.getAction());
                }
            // 20: 服务端主动下发的请求
            } else if (respEvent == 20) {
                // Server pushes are not matched against callbacks and get no reply. Their data
                // must be a JSON array, whose objects go to HandleDispatcher in order on this
                // listener thread. Any other respEvent value is ignored.
                ChildResponse childResponse = Codec.decoderChildResp(response.getResp());
                JSONArray jsonArray = new JSONArray(childResponse.getData());
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    HandleDispatcher.submit(jsonObject);
                }
            }
        }
    }

    /**
     * The constructor is public, so instances other than the shared one from getInstance can be
     * made. Each new instance gets its own executor, handler and callback map.
     */
    public Websocket() {
    }

    /**
     * The holder class is initialized on the first getInstance call. The shared instance is
     * therefore created lazily and only once, under the JVM's class-initialization locking.
     */
    private static class WsManagerHolder {
        private static Websocket mInstance = new Websocket();
    }

    public static Websocket getInstance() {
        return WsManagerHolder.mInstance;
    }
}
