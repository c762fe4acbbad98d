/*
 * Shows an HDMI input as a video component by opening a camera device, previewing it onto this
 * SurfaceView, and copying a recording source to audio playback on a background thread. Surface
 * callbacks drive the lifecycle: surfaceCreated stores the holder, surfaceChanged runs startPlay
 * (cameraOpen then cameraStart), and surfaceDestroyed or detaching runs cameraStop. Once preview
 * starts, Runnables on mHandler poll system properties and Lztek status to check the signal,
 * correct the preview size and restart playback after a loss or camera error. The camera, handler
 * and mPlayerErrorCount are used from the handler's thread, while the audio thread reference is
 * guarded by a lock on the class object.
 */
package cc.zaldelio.adpublish.player.anoi.component.liangzhuan3288;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.backbone.utils.LiangzueHDMIUtil.Amix;
import cc.zaldelio.adpublish.player.anoi.component.common.ComponentView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import com.lztek.toolkit.Lztek;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements the camera error and SoundPool load callbacks so both report back into this view.
 */
public class HdmiLiangzuanComponentView extends SurfaceView implements Camera.ErrorCallback, SoundPool.OnLoadCompleteListener, ComponentView {
    private Camera mCamera;
    protected SurfaceHolder mSurfaceHolder;
    protected int mVideoWidth;
    protected int mVideoHeight;

    private AudioThread mAudioThread = null;
    private SoundPool mSoundPool;
    private static final int SOUND_NOT_LOADED = -1;
    private int mSoundId = SOUND_NOT_LOADED;
    private int mStreamId = 0;
    private OnPlayEventListener mOnPlayEventListener;
    /**
     * 0 means normal monitoring; onHdmiInErrorRunnable sets it to 1, which switches
     * mRunnableHdmiDetect into recovery mode until hdmiValid() passes and it is reset.
     */
    private int mPlayerErrorCount = 0;
    private static final int STYLE_FULL = 2;
    private Lztek mLztek = null;
    private Context mContext = null;

    /**
     * Created without a Looper argument, so it binds to the thread constructing the view, and
     * every Runnable below runs there.
     */
    private Handler mHandler = new Handler();
    private Runnable mRunnableHdmiInStart = new Runnable() {
        @Override
        public void run() {
            onHdmiInStartRunnable();
        }
    };

    private AudioManager mAudioManager = null;
    /**
     * While monitoring (count 0), a good signal reschedules this check every 4 s; a lost signal
     * posts the error Runnable, which sets the count to 1 and re-posts this check after 5 s.
     */
    private Runnable mRunnableHdmiDetect = new Runnable() {
        @Override
        public void run() {
            if (hdmiInStatus()) {
                if (0 == mPlayerErrorCount) {
                    mHandler.postDelayed(mRunnableHdmiDetect, 4000);

                }
            } else if (0 == mPlayerErrorCount) {
                mHandler.post(mRunnableCameraError);
            }

            // When the signal is lost this pass has only posted the error Runnable, so the count
            // is still 0 here and the recovery branch runs on a later pass.
            if (mPlayerErrorCount >= 1) {
                // Recovery uses the looser hdmiValid(), which does not require a non-"0"
                // resolution, and restarts playback once it passes.
                if (hdmiValid()) {
                    mPlayerErrorCount = 0;

                    startPlay();
                } else  {
                    mHandler.postDelayed(mRunnableHdmiDetect, 4000);
                }
            }
        }
    };

    private Runnable mRunnableCameraError = new Runnable() {
        @Override
        public void run() {
            onHdmiInErrorRunnable();
        }
    };

    public HdmiLiangzuanComponentView(Context context) {
        super(context);
    }

    public HdmiLiangzuanComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads top, left, width and height from the component's JSON attrs and scales them;
     * Float.intValue truncates, so width 101 at scaleX 0.5 gives 50. Any failure is printed and
     * rethrown to the caller.
     */
    public HdmiLiangzuanComponentView(Context context, AdProgramComponent data, float scaleX, float scaleY) throws Exception {
        super(context);
        try {
            JSONObject attrs = new JSONObject(data.getAttrs());
            int top = Float.valueOf(attrs.getInt("top") * scaleY).intValue();
            int left = Float.valueOf(attrs.getInt("left") * scaleX).intValue();
            int width = Float.valueOf(attrs.getInt("width") * scaleX).intValue();
            int height = Float.valueOf(attrs.getInt("height") * scaleY).intValue();

            mContext = context;
            mLztek = Lztek.create(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP);
            params.setMargins(left, top, 0, 0);
            this.setLayoutParams(params);
            initView();
        } catch (Exception e) {
           e.printStackTrace();
            throw e;
        }
    }

    /**
     * Reads a hidden platform property through reflection on android.os.SystemProperties.get; any
     * exception or non-text result yields "", and text results are trimmed, so callers get a
     * String rather than null.
     */
    private static String systemProperties(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method methodGetString = systemProperties.getDeclaredMethod("get", String.class);
            Object result = null == methodGetString ? "" :
                    methodGetString.invoke(null, key);
            if (result instanceof CharSequence) {
                result = ((CharSequence) result).toString().trim();
            } else {
                result = "";
            }
            return (String) result;
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Resets size and holder state; cameraOpen returns early while mSurfaceHolder is null, so
     * nothing plays before surfaceCreated supplies a holder.
     */
    private void initView() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        mSurfaceHolder = null;

        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                HdmiLiangzuanComponentView.this.onSurfaceChanged(holder, format, width, height);
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                HdmiLiangzuanComponentView.this.onSurfaceCreated(holder);
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                HdmiLiangzuanComponentView.this.onSurfaceDestroyed(holder);
            }
        });
        // SURFACE_TYPE_PUSH_BUFFERS is the surface type camera preview needs on older platforms.
        getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A one-stream SoundPool; the loaded sample is started in onLoadComplete once loading
        // finishes.
        mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        mSoundPool.setOnLoadCompleteListener(this);
        mSoundId = mSoundPool.load("/system/media/audio/ui/camera_click.ogg", 1);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // cameraStop returns at once when no camera is open, so the audio routing and audio thread
        // teardown are repeated below to cover that case.
        cameraStop();

        if (null != mSoundPool) {
            mSoundPool.release();
        }
        mSoundPool = null;
        mSoundId = SOUND_NOT_LOADED;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (null != mAudioManager) {
                mAudioManager.setParameters("HDMIin_enable=false");
                mAudioManager = null;
            }
        } else {
            Amix.lineInOff();
        }

        synchronized (HdmiLiangzuanComponentView.class) {
            if (null != mAudioThread) {
                mAudioThread.stopRun();
                mAudioThread = null;
            }
        }

        // Drops any pending start, detect or error Runnable so none fires after the view leaves
        // the window.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        // Ignores failed loads and callbacks from a released or replaced pool or a different
        // sample.
        if (0 != status || null == mSoundPool || soundPool != mSoundPool ||
                sampleId != mSoundId) {
            return;
        }
        // Plays the sample with both volumes 0, priority 0, loop -1 (repeat indefinitely) and rate
        // 1, keeping the stream id for cameraStop.
        mStreamId = mSoundPool.play(mSoundId, 0, 0, 0, -1, 1);
    }

    public void setOnPlayEventListener(OnPlayEventListener listener) {
        mOnPlayEventListener = listener;
    }

    /**
     * Open must come first because cameraStart does nothing without mCamera.
     */
    public void startPlay() {
        cameraOpen();
        cameraStart();
    }

    public void stopPlay() {
        cameraStop();
    }

    private void cameraOpen() {
        Log.d("#HDMI#", "camera open() is called");
        if (null == mSurfaceHolder) {
            return;
        }
        // Closes any previous camera first; this also clears every pending handler Runnable, so
        // the monitoring chain restarts from cameraStart.
        cameraStop();
        // connect to camera
        try {
            int cameraId;
            int cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            // From API N on, takes the first back-facing camera, below N the first front-facing
            // one; if none matches, cameraId ends equal to cameraCount.
            for (cameraId = 0; cameraId < cameraCount; cameraId++) {
                Camera.getCameraInfo(cameraId, info);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                        break;
                    }
                } else {
                    if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                        break;
                    }
                }
            }
            if (cameraId < cameraCount) {
                mCamera = Camera.open(cameraId);
                if (null != mCamera) {
                    mCamera.setPreviewDisplay(mSurfaceHolder);
                    mCamera.setErrorCallback(this);
                    // adjust camera preview direction and size
                    mCamera.setDisplayOrientation(info.orientation);
                    Camera.Parameters parameters = mCamera.getParameters();
                    List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
                    if (null != supportedPreviewSizes) {
                        int maxWidthSupported = -1;
                        int maxHeightSupported = -1;
                        // Keeps the widest size, breaking ties by height: from 1920x1080,
                        // 1920x1200 and 1280x720 it picks 1920x1200.
                        for (Camera.Size s : supportedPreviewSizes) {
                            if (maxWidthSupported < s.width || (maxWidthSupported == s.width && maxHeightSupported < s.height)) {
                                maxWidthSupported = s.width;
                                maxHeightSupported = s.height;
                            }
                        }
                        if (maxWidthSupported > 0 && maxHeightSupported > 0) {
                            int maxWidth = maxWidthSupported;
                            int maxHeight = maxHeightSupported;
                            String size = systemProperties("sys.hdmiin.resolution");
                            if (null == size) {
                                size = "";
                            } else {
                                size = size.trim();
                            }
                            // The resolution property can override the maximum: "2" forces
                            // 1280x720, and a value like "1920x1080p60" splits on the letters into
                            // 1920, 1080, 60 and uses 1920x1080.
                            if (size.equals("1") || size.equals("2") ||
                                    size.matches("^\\d{3,4}(x|X)\\d{3,4}(p|P|i|I)\\d{2}$")) {
                                if (size.equals("1")) {
                                    maxWidth = -1;
                                    maxHeight = -1;
                                } else if (size.equals("2")) {
                                    maxWidth = 1280;
                                    maxHeight = 720;
                                } else {
                                    String[] ss = size.split("x|X|p|P|i|I");
                                    maxWidth = Integer.parseInt(ss[0]);
                                    maxHeight = Integer.parseInt(ss[1]);
                                }
                            }
                            // For "1" or any unmatched value the size stays -1 or the supported
                            // maximum, so the largest supported preview size is used.
                            if (maxWidth > 0 && maxHeight > 0) {
                                maxWidthSupported = maxWidth;
                                maxHeightSupported = maxHeight;
                            }
                            parameters.setPreviewSize(maxWidthSupported, maxHeightSupported);
                            mCamera.setParameters(parameters);
                        }
                    }
                    // Reads back the size the camera actually accepted; a non-zero size fixes the
                    // surface buffer to it so the frame is scaled into the view's layout.
                    Camera.Size size = null != parameters ? parameters.getPreviewSize() : null;
                    if (null != size) {
                        mVideoWidth = size.width;
                        mVideoHeight = size.height;
                    } else {
                        mVideoWidth = 0;
                        mVideoHeight = 0;
                    }
                    if (0 != mVideoWidth && 0 != mVideoHeight) {
                        getHolder().setFixedSize(mVideoWidth, mVideoHeight);
                        requestLayout();
                    }
                    Log.d("#HDMI#", "PreviewSize[" + size.width + ", " + size.height + "]");

                    if (null != mSoundPool) {
                        mStreamId = mSoundPool.play(mSoundId, 0, 0, 0, -1, 1);
                    }
                } else {
                    Log.e("#HDMI#", "Camera.open() failed");
                }
            } else {
                Log.e("#HDMI#", "Cannot find camera");
            }
        } catch (Exception ec) {
            Log.e("#HDMI#", "Camera.open exception: " + ec.getMessage());
            if (null != mCamera) {
                try { mCamera.release(); } catch (Exception ignored) {}
            }
            mCamera = null;
        }
        // Any path that left no open camera, whether not found, failed open or exception, enters
        // the error and recovery cycle.
        if (null == mCamera) {
            mHandler.post(mRunnableCameraError);
        }
    }

    private void cameraStart() {
        if (null == mCamera) {
            return;
        }
        Log.d("#HDMI#", "camera start() is called");
        try {
            mCamera.startPreview();
            // From API N on, HDMI-in audio is switched on through an AudioManager parameter
            // string; older versions use Amix.lineInOn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (null == mAudioManager) {
                    mAudioManager = (AudioManager)getContext().getSystemService(Context.AUDIO_SERVICE);
                    Log.d("#HDMI#", "getSystemService(AUDIO_SERVICE) " + (null != mAudioManager ? "OK" : "FAILED"));
                }
                if (null != mAudioManager) {
                    mAudioManager.setParameters("HDMIin_enable=true");
                }
            } else {
                Amix.lineInOn();
            }
            // The lock is on the class object, so the check-then-create is shared by all instances
            // of this view.
            synchronized (HdmiLiangzuanComponentView.class) {
                if (null == mAudioThread) {
                    mAudioThread = new AudioThread();
                    mAudioThread.start();
                }
            }
            if (null != mOnPlayEventListener) {
                // Notifies the listener only after preview and audio have both been started.
                mOnPlayEventListener.onHdmiStart(this);
            }
            // Gives the input 5 s before onHdmiInStartRunnable first checks the signal and preview
            // size.
            mHandler.postDelayed(mRunnableHdmiInStart, 5000);
        } catch (Exception e) {
            Log.e("#HDMI#", "Error starting camera preview: " + e.getMessage());
            mHandler.post(mRunnableCameraError);
        }
    }

    private void cameraStop() {
        if (null == mCamera) {
            return;
        }
        Log.d("#HDMI#", "camera stop() is called");
        try {
            // Preview is stopped and the display detached before release; mCamera is cleared even
            // if any of these calls throws.
            mCamera.stopPreview();
            mCamera.setPreviewDisplay(null);
            mCamera.release();
        } catch (Exception ex) {
            Log.e("#HDMI#", "Camera relase failed: " + ex.getMessage(), ex);
        }
        mCamera = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (null != mAudioManager) {
                mAudioManager.setParameters("HDMIin_enable=false");
                mAudioManager = null;
            }
        } else {
            Amix.lineInOff();
        }
        synchronized (HdmiLiangzuanComponentView.class) {
            if (null != mAudioThread) {
                mAudioThread.stopRun();
                mAudioThread = null;
            }
        }
        // Stops the looping sound only when a sample id was assigned.
        if (null != mSoundPool && SOUND_NOT_LOADED != mSoundId) {
            mSoundPool.stop(mStreamId);
            mStreamId = 0;
        }
        // Stopping also ends the detect loop, so after a stop nothing restarts playback until
        // startPlay is called again.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Each surface size change reopens the camera, since cameraOpen closes and reopens it.
        startPlay();
    }

    protected void onSurfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    protected void onSurfaceDestroyed(SurfaceHolder holder) {
        // Clearing the holder first makes any later cameraOpen return early until a new surface
        // exists.
        mSurfaceHolder = null;
        cameraStop();
    }

    @Override
    public void onError(int error, Camera camera) {
        // Posts the error Runnable rather than handling the error inside the camera callback.
        mHandler.post(mRunnableCameraError);
    }

    private void onHdmiInStartRunnable() {
        // With a valid signal, applies only explicit property sizes ("2" or WxH form) and restarts
        // preview when the current size differs; "1" leaves the preview as opened.
        if (hdmiValid()) {
            int maxWidth = -1;
            int maxHeight = -1;
            String size = systemProperties("sys.hdmiin.resolution");
            if (null == size) {
                size = "";
            } else {
                size = size.trim();
            }
            if (size.equals("1") || size.equals("2") ||
                    size.matches("^\\d{3,4}(x|X)\\d{3,4}(p|P|i|I)\\d{2}$")) {
                if (size.equals("1")) {
                    maxWidth = -1;
                    maxHeight = -1;
                } else if (size.equals("2")) {
                    maxWidth = 1280;
                    maxHeight = 720;
                } else {
                    String[] ss = size.split("x|X|p|P|i|I");
                    maxWidth = Integer.parseInt(ss[0]);
                    maxHeight = Integer.parseInt(ss[1]);
                }
            }
            if (maxWidth > 0 && maxHeight > 0) {
                Camera.Parameters parameters = mCamera.getParameters();
                Camera.Size ss = parameters.getPreviewSize();
                if (ss.width != maxWidth || ss.height != maxHeight) {
                    try {
                        mCamera.stopPreview();
                        parameters.setPreviewSize(maxWidth, maxHeight);
                        mCamera.setParameters(parameters);
                        mCamera.startPreview();
                    } catch (Exception ex) {
                        Log.e("#HDMI#", "Camera reset preview size failed: " + ex.getMessage(), ex);
                        // Returning here hands retrying over to the error path.
                        mHandler.post(mRunnableCameraError);
                        return;
                    }
                }
            }

            // Hands over to the 4 s detect loop once the start check passes.
            mHandler.postDelayed(mRunnableHdmiDetect, 4000);
        } else {
            // Without a valid signal, checks again every 5 s until it passes.
            mHandler.postDelayed(mRunnableHdmiInStart, 5000);
        }
    }

    private void onHdmiInErrorRunnable() {
        // Enters recovery mode; the detect Runnable will then restart playback once hdmiValid()
        // passes.
        mPlayerErrorCount = 1;
        mHandler.postDelayed(mRunnableHdmiDetect, 5000);
    }

    /**
     * True when the status property is "1" and Lztek reports HDMI-in status 1.
     */
    private boolean hdmiValid() {
        return systemProperties("sys.hdmiin.status").equals("1") &&
                mLztek.getHdmiinStatus() == 1;
    }

    /**
     * Also requires the resolution property to differ from "0", so it is stricter than hdmiValid()
     * and is the check used during normal monitoring.
     */
    private boolean hdmiInStatus() {
        return systemProperties("sys.hdmiin.status").equals("1") &&
                (!systemProperties("sys.hdmiin.resolution").equals("0"))
                && mLztek.getHdmiinStatus() == 1;
    }
    /**
     * onHdmiStart is called from cameraStart after preview and audio are running.
     */
    public interface OnPlayEventListener {
        void onHdmiStart(HdmiLiangzuanComponentView player);
        void onSurfacePrepared(HdmiLiangzuanComponentView player);
        void onHdmiError(HdmiLiangzuanComponentView player);
    }

    /**
     * Copies 44100 Hz mono 16-bit PCM from the MIC source to a music-stream AudioTrack until
     * stopRun clears the volatile flag.
     */
    class AudioThread extends Thread {
        private volatile boolean mThreadRun = false;
        static final int mFrequency = 44100;
        static final int mChannelIn = AudioFormat.CHANNEL_IN_MONO;
        static final int mChannelOut = AudioFormat.CHANNEL_OUT_MONO;
        static final int mFormat = AudioFormat.ENCODING_PCM_16BIT;

        public void stopRun() {
            mThreadRun = false;
        }

        @Override
        public void run() {
            mThreadRun = true;
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            AudioRecord audioRecord = null;
            AudioTrack audioTrack = null;
            try {
                // Both buffers are twice the platform minimum, and each read asks for a full input
                // buffer.
                int inBufSize = 2 * AudioRecord.getMinBufferSize(mFrequency, mChannelIn, mFormat);
                int outBufSize = 2 * AudioTrack.getMinBufferSize(mFrequency, mChannelOut, mFormat);
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, mFrequency, mChannelIn, mFormat, inBufSize);
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mFrequency, mChannelOut, mFormat, outBufSize, AudioTrack.MODE_STREAM);
                byte[] buffer = new byte[inBufSize];
                audioRecord.startRecording();
                audioTrack.play();
                // stopRun does not wait, so the loop exits after the current read and write
                // complete.
                while (mThreadRun) {
                    int readSize = audioRecord.read(buffer, 0, inBufSize);
                    audioTrack.write(buffer, 0, readSize);
                }
            } catch (Exception ex) {
                Log.e("#ERROR#", "HdmiAudio exception: " + ex.getMessage(), ex);
            } finally {
                if (null != audioTrack) {
                    try { audioTrack.stop(); } catch (Exception ex) {}
                    try { audioTrack.release(); } catch (Exception ex) {}
                }
                if (null != audioRecord) {
                    try { audioRecord.stop(); } catch (Exception ex) {}
                    try { audioRecord.release(); } catch (Exception ex) {}
                }
            }
        }
    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void release() {
        stopPlay();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public String getComponentType() {
        // Identifies this component as the HDMI type to the player framework.
        return "HDMI";
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {

    }
}
