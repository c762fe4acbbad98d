/*
 * Shows an HDMI input by binding to an external service and asking it to open a floating window
 * over the rectangle this view is laid out in. The constructor scales the component's position and
 * size, applies them as layout params, builds the service connection and then binds. Once
 * connected, the service is asked to show its window with the same scaled rectangle; release
 * closes that window and unbinds. Two helpers paint a no-signal panel or clear the surface, and
 * another sends a display-mode broadcast to the TV settings package.
 */
package cc.zaldelio.adpublish.player.anoi.component.yisheng352;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.media.tv.TvView;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Toast;

import cc.zaldelio.adpublish.player.anoi.component.common.ComponentView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import java.util.Locale;

import org.json.JSONObject;

import teaonly.rk.droidipcam.HdmiInterface;

public class Hdmi352ComponentView extends SurfaceView implements ComponentView {

    private static final String TAG = "HdmiComponentView";
    private Context mContext = null;
    private HdmiInterface mService;
    /**
     * True only while a successful bindService call has not been undone; guards unbindService,
     * which throws for a connection that is not bound.
     */
    private boolean mBound = false;
    private SurfaceHolder mSurfaceHolder = null;
    private TvView tvView;
    /**
     * Position and size in view pixels after scaling, also passed unchanged to the service window.
     */
    private int mVideoTop;
    private int mVideoLeft;
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * Builds a bare surface with no layout, connection or binding; destroy on it does nothing,
     * since mService is null and mBound is false.
     */
    public Hdmi352ComponentView(Context context) {

        super(context);

    }

    public Hdmi352ComponentView(Context context, AdProgramComponent component, float widthRatio, float heightRatio) throws Exception {


        super(context);
        mContext = context;
        try {
            JSONObject jsonObject = new JSONObject(component.getAttrs());

            //配置HDMI画面区域
            mVideoTop = Float.valueOf(jsonObject.getInt("top") * heightRatio).intValue();
            mVideoLeft = Float.valueOf(jsonObject.getInt("left") * widthRatio).intValue();
            // Each value is the design value times its ratio, truncated, e.g. width 1920 with
            // ratio 0.5 gives 960.
            mVideoWidth = Float.valueOf(jsonObject.getInt("width") * widthRatio).intValue();
            mVideoHeight = Float.valueOf(jsonObject.getInt("height") * heightRatio).intValue();

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mVideoWidth, mVideoHeight, Gravity.TOP);
            layoutParams.setMargins(mVideoLeft, mVideoTop, 0, 0);
            this.setLayoutParams(layoutParams);


            // The connection must exist before initData binds with it.
            connection = new ServiceConnection() {

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    Toast.makeText(context, "服务解绑", Toast.LENGTH_LONG).show();
                    // Clearing the reference makes destroy skip the remote call.
                    mService = null;
                }

                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    Toast.makeText(context, "服务绑定", Toast.LENGTH_LONG).show();
                    // This runs on the main thread, and a RemoteException is logged.
                    mService = HdmiInterface.Stub.asInterface(service);

                    try {
                        // The service gets the same scaled rectangle that positions this view.
                        mService.showSuspensionwindow(mVideoLeft, mVideoTop, mVideoWidth, mVideoHeight);
                    } catch (RemoteException e) {
                        Log.e(TAG, "showSuspensionwindow failed", e);
                    }
                }
            };

            // Binding comes last, after the rectangle and the connection are set, because
            // onServiceConnected reads both.
            initData();
        }
        catch(Exception exp) {
            exp.printStackTrace();
            throw exp;
        }
    }

    /**
     * Kept as a field because unbindService must receive the same connection object that was
     * passed to bindService.
     */
    private ServiceConnection connection;

    private void initData() {
        Log.e("HDMI352初始化", "HDMI352初始化");
        mSurfaceHolder = getHolder();

        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.selnelor.tvui", "com.selnelor.tvui.service.HdmiService"));
        // mService is still null during construction, so this binds.
        if (mService == null) {
            boolean bindresult = getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "bind: " + bindresult);
            // A failed bind leaves mBound false, so destroy will not unbind.
            mBound = bindresult;
        }
    }

    /**
     * Paints a white panel with a border inset 5 pixels and a centred message picked from the
     * locale: one Chinese text for zh-CN, another for other zh regions, English otherwise.
     */
    private void draw() {
        Canvas canvas = mSurfaceHolder.lockCanvas();
        canvas.drawColor(Color.WHITE);

        Paint p = new Paint();
        p.setTextAlign(Paint.Align.CENTER);
        p.setTextSize(16);
        p.setColor(Color.BLACK);
        canvas.drawLine(5, 5, getWidth() - 5, 5, p);
        canvas.drawLine(5, 5, 5, getHeight() - 5, p);
        canvas.drawLine(getWidth()-5, 5, getWidth() - 5, getHeight() - 5, p);
        canvas.drawLine(5, getHeight() - 5, getWidth() - 5, getHeight() - 5, p);

        Configuration config = getResources().getConfiguration();
        Locale locale = config.locale;
        String language = locale.getLanguage();
        String contry = locale.getCountry();
        String noSignal = "";
        if ("zh".equals(language)) {
            if( "CN".equals(contry) ) {
                noSignal = "HDMI无信号";
            }
            else {
                noSignal = "HDMI無信號";
            }
        }
        else {
            noSignal = "HDMI no signal";
        }

        canvas.drawText(noSignal, getWidth() / 2, getHeight() / 2, p);
        mSurfaceHolder.unlockCanvasAndPost(canvas);
    }

    /**
     * Clears the surface to transparent; a null canvas, as when the surface is not yet created,
     * returns early and the finally block then skips the unlock.
     */
    private void clearDraw() {
        Canvas canvas = null;
        try {
            synchronized (mSurfaceHolder) {
                canvas = mSurfaceHolder.lockCanvas(null);
                if (canvas == null) {
                    return;
                }
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Broadcasts a screen-ratio request to the TV settings package with display_mode 1; failures
     * are only printed.
     */
    public void changeShowType(){

        try {
            Intent intent = new Intent("ys.intent.action.HDMININ_SCREENRATIO");
            intent.setPackage("com.android.tv.settings");

            intent.putExtra("display_mode",1);
            mContext.sendBroadcast(intent);
        }catch (Exception exp)
        {
            exp.printStackTrace();
        }
    }

    /**
     * The playback hooks do nothing; the picture comes from the service window, which only release
     * affects.
     */
    @Override
    public void play() {

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {
        // 调用离开时的方法
        destroy();
    }

    @Override
    public String getComponentType() {
        return "HDMI";
    }

    /**
     * Clearing mBound before unbindService means a repeated call does not unbind twice.
     */
    public void destroy(){
        if (mService != null) {//先关闭悬浮窗，再解绑服务
            try {
                mService.dissSuspensionwindow();
            } catch (RemoteException e) {
                Log.e(TAG, "dissSuspensionwindow failed", e);
            }
        }
        // The unbind runs whenever a binding exists, even if the service never connected.
        if (mBound) {
            mBound = false;
            getContext().unbindService(connection);
        }
    }

    /**
     * The callback is not stored, so this view never signals completion.
     */
    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {

    }
}
