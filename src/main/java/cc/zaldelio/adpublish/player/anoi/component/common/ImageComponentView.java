/*
 * Shows the component's image files as a slideshow inside a positioned frame, advancing on a timer
 * and on swipes. The constructor reads layout and timing from the component's JSON attributes and
 * builds the file list, init creates three stacked ImageViews, and start loads the current image
 * and its neighbours. A weakly held Handler message calls handle, which runs playNext to rotate
 * the three views, play the in/out animations and schedule the next message; the out animation's
 * listener then preloads the following image. A fling picks a direction, and a watcher thread
 * returns to the default animation after a minute without flings.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;
import cc.zaldelio.adpublish.player.anoi.view.PageView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ImageComponentView extends FrameLayout implements ComponentView, HandlerViewImpl, GestureDetector.OnGestureListener {

    private Context mContext;

    private JSONObject attrs = null;

    private int width;
    private int height;
    /**
     * Seconds each image stays up; every caller of sendHandlerMessage multiplies it by 1000.
     */
    private int speed;
    private List<String> materials;

    /**
     * The three views swap roles in playNext: current is shown, pre holds the image just left, and
     * next is preloaded with the image expected after the current one.
     */
    private ImageView currentImageView;
    private ImageView nextImageView;
    private ImageView preImageView;

    private PageView parent;

    /**
     * Index of the shown material; it starts at -1 so the first start() moves it to 0.
     */
    private int current = -1;
    private Handler handler;
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * Resource id of the in-animation last loaded, so loadAnimation can skip reloading the same
     * pair.
     */
    private int currentAnimationFlag = 0;
    /**
     * Direction of the last playNext step, 1 forward and 0 backward; a change decides which views
     * swap.
     */
    private int currentDirection = 1;

    private GestureDetector detector;

    /**
     * Time of the last fling, read by the watcher thread to detect a minute without touches.
     */
    private volatile long lastTouchTime = 0;
    private volatile Thread autoSlideThread;

    /**
     * False only between start() and the next stop, pause, release or end-of-run handover; the
     * watcher thread loops while it is false.
     */
    private volatile boolean stopped = true;

    private PagePlayCompletedCallBack callBack;

    private Settings settings = SettingHelper.getClassInstance().getSettings();

    /**
     * Display size in pixels, passed to decodePhoto as the requested size.
     */
    int screenWidth;
    int screenHeight;

    /**
     * Expects attrs with integer left, top, width, height and speed; positions and sizes are
     * multiplied by the scale factors and truncated, e.g. left 100 with scaleX 0.75 gives a 75 px
     * margin. Parse errors are printed and rethrown to the caller.
     */
    public ImageComponentView(PageView parent, Context context, AdProgramComponent component, float scaleX, float scaleY) throws Exception {
        super(context);
        this.parent = parent;
        mContext = context;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        screenWidth = dm.widthPixels;
        // The context must be an Activity, since getScreentHeight casts it.
        screenHeight = getScreentHeight();

        try {

            attrs = new JSONObject(component.getAttrs());
            int left = Float.valueOf(attrs.getInt("left") * scaleX).intValue();
            int top = Float.valueOf(attrs.getInt("top") * scaleY).intValue();

            width = Float.valueOf(attrs.getInt("width") * scaleX).intValue();
            height = Float.valueOf(attrs.getInt("height") * scaleY).intValue();

            speed = attrs.getInt("speed");

            List<AdProgramComponentMaterial> componentMaterials = component.getMaterialList();

            materials = new ArrayList<>();

            for (AdProgramComponentMaterial material : componentMaterials) {
                // Each material path is appended directly to the storage root, with no separator
                // added between them.
                materials.add(settings.getStoragePath() + material.getPath());
            }


            LayoutParams layoutParams = new LayoutParams(width, height, Gravity.TOP);
            layoutParams.setMargins(left, top, 0, 0);
            setLayoutParams(layoutParams);

            detector = new GestureDetector(this);

            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    return detector.onTouchEvent(motionEvent);
                }
            });

            // Created before init and start, which schedule messages on it; it refers to this view
            // weakly.
            handler = new MyHandler(this);

            init();

            setFocusable(true);
            requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Starts from the metrics height and, on API 14 and later, replaces it through reflection with
     * the raw or real display height; if the reflective call throws, the metrics height is kept.
     */
    public int getScreentHeight() {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int screenHeight = metrics.heightPixels;
        // Real height including system decorations, looked up by reflection
        if (Build.VERSION.SDK_INT >= 14 && Build.VERSION.SDK_INT < 17) {
            try {
                screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);

            }
            catch (Exception e) {
            }
        }
        else if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                screenHeight = realSize.y;
            }
            catch (Exception e) {
            }
        }

        return screenHeight;
    }

    @Override
    public String getComponentType() {
        return "image";
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // Making the view clickable lets its own onTouchEvent claim the down event after this
        // listener returns false, so the later move and up events still reach the listener and the
        // detector can report a fling.
        setClickable(true);
        return false;
    }
    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // With one image or none there is nothing to swipe to, so the fling is ignored and the
        // timer keeps running.
        if(materials.size() <= 1) return false;
        // Pending messages are cleared so the timer cannot advance during the swipe; playNext or
        // the final branch schedules a fresh one.
        handler.removeCallbacksAndMessages(null);

        lastTouchTime = System.currentTimeMillis();

        startMonitorThread();

        // A move of at least 200 px is needed, and horizontal is tested first, so a fling 250 px
        // left and 300 px up counts as left. Left and up step forward (1), right and down step
        // back (0); a shorter fling only restarts the timer.
        if(motionEvent.getX() - motionEvent1.getX() >= 200) {
            showHorizonLeftInView();
        } else if(motionEvent1.getX() - motionEvent.getX() >= 200) {
            showHorizonRightInView();
        } else if(motionEvent.getY() - motionEvent1.getY() >= 200) {
            showVerticalUpInView();
        } else if(motionEvent1.getY() - motionEvent.getY() >= 200) {
            showVerticalDownInView();
        } else {
            sendHandlerMessage(speed * 1000);
        }
        return false;
    }

    /**
     * Returns JPEG bytes of a downscaled copy, or null when the caller should load the file as it
     * is: when the image's portrait or landscape shape differs from the requested size's, or when
     * it is at most 1.2 times too large.
     */
    public byte[] decodePhoto(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // 读取图片像素的信息而非图片本身
        BitmapFactory.decodeFile(path, options); // 解析图片

        int bWidth = options.outWidth;
        int bHeight = options.outHeight;

        if((reqWidth < reqHeight && bWidth > bHeight) || (reqWidth > reqHeight && bWidth < bHeight)) return null;

        //计算压缩比
        float a = 1f * bWidth / reqWidth;
        float b = 1f * bHeight / reqHeight;
        // The larger of the two overshoots is used, so the scaled image fits inside the requested
        // box on both axes.
        float ratio = a > b ? a : b;

        if(ratio <= 1.2) return null;

        //计算按此压缩比例压缩以后图片宽度
        int scaledWidth = (int) (bWidth / ratio);
        //计算inSampleSize的2次幂
        int n = 1;
        // Below a ratio of 4 no sampling is done; at 4 or more, n is half the ratio and sampleSize
        // is the largest power of two not above n. Example: 8000x6000 into 1920x1080 gives ratio
        // 5.56, n 2, sampleSize 2.
        if (ratio >= 4) {
            n = (int) (ratio / 2);
        }
        //最终压缩比例
        int sampleSize = (int) Math.pow(2, ((int) (Math.log(n) / Math.log(2))));

        //重新读取图片
        BitmapFactory.Options options2 = new BitmapFactory.Options();
        options2.inSampleSize = sampleSize;
        options2.inScaled = true;
        options2.inDensity = bWidth;
        // The decoder scales the sampled bitmap by inTargetDensity/inDensity, and multiplying by
        // sampleSize makes up for the sampling: 8000 wide, sampleSize 2 and scaledWidth 1440 give
        // 4000 × 2880/8000 = 1440. For 4000x3000 into 1920x1080 the ratio is 2.78, sampleSize is
        // 1, and the result is 1440x1080.
        options2.inTargetDensity = scaledWidth * sampleSize;

        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The EXIF orientation tag, or the undefined value when it is absent, is passed with the
        // decoded bitmap to ImageFactory.rotateBitmap.
        int ro = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

        Bitmap bitmap = ImageFactory.rotateBitmap(BitmapFactory.decodeFile(path, options2), ro);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encoding at quality 100 gives Glide bytes to load, and the bitmap is recycled once
        // the bytes exist.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] photo = baos.toByteArray();

        bitmap.recycle();

        return photo;
    }

    /**
     * Loads material index without animation: it uses decodePhoto's bytes when that method
     * downscaled, and otherwise the file path.
     */
    private void loadImage(int index, ImageView imageView) {
        long a = System.currentTimeMillis();
        byte[] temp = decodePhoto(materials.get(index), screenWidth, screenHeight);
        long b = System.currentTimeMillis();
        if(temp != null) {
            Glide.with(mContext)
                    .load(temp)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)      //设置缓存
                    .dontAnimate()
                    .into(imageView);
        } else {
            Glide.with(mContext)
                    .load(materials.get(index))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)      //设置缓存
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Same as the two-argument form, except that Glide runs the given animation when the image
     * appears; start() uses it for the first image.
     */
    private void loadImage(int index, ImageView imageView, Animation animation) {
        byte[] temp = decodePhoto(materials.get(index), screenWidth, screenHeight);
        if(temp != null) {
            Glide.with(mContext)
                    .load(temp)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)      //设置缓存
                    .animate(animation)
                    .into(imageView);
        } else {
            Glide.with(mContext)
                    .load(materials.get(index))                        //也可以是url
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)      //设置缓存
                    .animate(animation)                                //在glide加载完成页面展示之前所作的动画
                    .into(imageView);
        }
    }

    /**
     * Clears the bitmap and detaches the view; init must run again before the slideshow can show
     * images.
     */
    private void freeImage(ImageView imageView) {
        imageView.setImageBitmap(null);
        removeView(imageView);
    }

    /**
     * Loads an in/out pair only when the in id differs from the last one, so the listener keeps
     * the direction of the call that first loaded the pair.
     */
    private void loadAnimation(int direction, int inId, int outId) {
        if(currentAnimationFlag == inId) {
            return;
        } else {
            currentAnimationFlag = inId;
        }

        inAnimation = AnimationUtils.loadAnimation(mContext, inId);
        outAnimation = AnimationUtils.loadAnimation(mContext, outId);

        outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                 // When the outgoing view finishes, it is hidden and nextImageView gets the image
                 // one step further in this pair's direction. For example, with current 2 of 5 it
                 // gets 3 going forward or 1 going back, ready for another step the same way.
                 preImageView.setVisibility(View.GONE);

                 int targetIndex;

                 if(direction > 0) {
                     targetIndex = (current + 1) % materials.size();
                 } else {
                     targetIndex = (current - 1 + materials.size()) % materials.size();
                 }

                 loadImage(targetIndex, nextImageView);

                 parent.showGlobalComponent();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Creates three full-size views in this frame, with nextImageView added last and so on top.
     * Without materials it does nothing, which start() also checks.
     */
    private void init() {
        if (materials.size() == 0) return;

        // 初始化 动画
        loadAnimation(1, R.anim.flipper_slide_in_default, R.anim.flipper_slide_out_default);

        LayoutParams layoutParams = new LayoutParams(width, height, Gravity.TOP);

        currentImageView = new ImageView(mContext);
        preImageView = new ImageView(mContext);
        nextImageView = new ImageView(mContext);

        currentImageView.setLayoutParams(layoutParams);
        preImageView.setLayoutParams(layoutParams);
        nextImageView.setLayoutParams(layoutParams);

        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        preImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        nextImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        addView(currentImageView);
        addView(preImageView);
        addView(nextImageView);
    }

    private void playNext(int direction) {
        // Moving forward from the last index with a callback ends the run. Without a callback the
        // index wraps.
        if(current == materials.size() - 1 && direction > 0 && callBack != null) {
            stopped = true;
            callBack.next();
            return;
        }

        // A single image is never animated, and no new message is scheduled, so the timer stops
        // here.
        if(materials.size() == 1) return;

        // 获取下一张图片的下标
        if(direction > 0) {
            // Wraps both ways: with 5 images, forward from 4 gives 0 and backward from 0 gives
            // (0-1+5)%5 = 4.
            current =  (current + 1) % materials.size();
        } else {
            current =  (current - 1 + materials.size()) % materials.size();
        }

        // 交换控件
        if(currentDirection != direction) {
            ImageView imageView = preImageView;
            preImageView = currentImageView;
            currentImageView = imageView;

            currentImageView.setVisibility(VISIBLE);
            currentImageView.startAnimation(inAnimation);
            preImageView.startAnimation(outAnimation);
        } else {
            // In the same direction, the preloaded next view becomes current, the old current
            // becomes pre, and the old pre becomes next for the animation listener to reload.
            ImageView imageView = preImageView;
            preImageView = currentImageView;
            currentImageView = nextImageView;
            nextImageView = imageView;

            currentImageView.setVisibility(VISIBLE);
            currentImageView.startAnimation(inAnimation);
            preImageView.startAnimation(outAnimation);
        }

        currentDirection = direction;

        sendHandlerMessage(speed * 1000);
    }

    /**
     * Each swipe helper loads its own animation pair before stepping, and later timer steps reuse
     * that pair until another swipe or the watcher thread replaces it.
     */
    private void showHorizonRightInView() {
        loadAnimation(0, R.anim.flipper_slide_right_in, R.anim.flipper_slide_right_out);
        playNext(0);
    }

    private void showHorizonLeftInView() {
        loadAnimation(1, R.anim.flipper_slide_left_in, R.anim.flipper_slide_left_out);
        playNext(1);
    }

    private void showVerticalDownInView() {
        loadAnimation(0, R.anim.flipper_slide_down_in, R.anim.flipper_slide_down_out);
        playNext(0);
    }

    private void showVerticalUpInView() {
        loadAnimation(1, R.anim.flipper_slide_up_in, R.anim.flipper_slide_up_out);
        playNext(1);
    }

    /**
     * Starts at most one watcher. It polls once a second and, after 60 s without a fling, posts to
     * the handler's thread a switch to the default animation and an immediate advance, then exits.
     * It also exits when stopped turns true, and clears autoSlideThread so a later fling can start
     * a new one.
     */
    private void startMonitorThread() {
        if(autoSlideThread == null) {
            Log.i("ImageComponentView-imageview-touch-monitor", "start");
            autoSlideThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while(!ImageComponentView.this.stopped) {
                        if(System.currentTimeMillis() - lastTouchTime > 60 * 1000) {
                            // 直接切换
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    loadAnimation(1, R.anim.flipper_slide_in_default, R.anim.flipper_slide_out_default);
                                    sendHandlerMessage(0);
                                }
                            });
                            break;
                        } else {
                            CommonUtil.sleep(1000);
                        }
                    }
                    Log.i("imageview-touch-monitor", "stop");
                    autoSlideThread = null;
                }
            });

            autoSlideThread.start();
        }
    }

    @Override
    public void start() {
        Log.i("start", "start image");

        // With no images, the page is told at once to show its global component.
        if (materials.size() == 0) {
            parent.showGlobalComponent();
            return;
        }

        // After construction, stop, pause or release, it advances current and loads it with its
        // hidden neighbours on both sides, so resuming from index 2 shows 3. While running, it
        // only restarts the timer.
        if(stopped) {
            current =  (current + 1) % materials.size();
            loadImage(current, currentImageView, inAnimation);
            if (materials.size() > 1) {
                nextImageView.setVisibility(GONE);
                loadImage((current + 1) % materials.size(), nextImageView);
                int index = (current - 1 + materials.size()) % materials.size();
                preImageView.setVisibility(GONE);
                loadImage(index, preImageView);
            }

            sendHandlerMessage(speed * 1000);
            stopped = false;
        } else {
            sendHandlerMessage(speed * 1000);
        }

        parent.showGlobalComponent();
    }

    @Override
    public void stop() {
        Log.i("stop", "stop image");
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        Log.i("release", "release image");
        stopped = true;
        handler.removeCallbacksAndMessages(null);

        // Frees all three views; init must rebuild them before start can load images again.
        freeImage(nextImageView);
        freeImage(currentImageView);
        freeImage(preImageView);

        callBack = null;
    }

    /**
     * current is not reset, so restart resumes one image after the one last shown.
     */
    public void restart() {
        release();
        init();
        start();
    }

    @Override
    public void pause() {
        Log.i("pause", "pause image");
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void play() {
        Log.i("play", "play image");
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void handle() {
        if(!stopped) {
            playNext(1);
        }
    }

    /**
     * Keeps at most one pending advance: any earlier message is dropped before the new one is
     * queued with the delay in ms.
     */
    synchronized private void sendHandlerMessage(long delay) {
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, delay);
    }


    /**
     * 解决因为View 被GC 被回收导致得内存泄漏问题
     */
    private static class MyHandler extends Handler {

        /**
         * The reference is weak so a queued message does not keep the view alive; handleMessage
         * does nothing once the view is collected.
         */
        private WeakReference<HandlerViewImpl> weakReference;

        public MyHandler(HandlerViewImpl reference) {
            this.weakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            if(weakReference.get() == null) return;
            weakReference.get().handle();
        }
    }
}
