/*
 * Plays a slideshow of local image files as a ViewFlipper with one ImageView per path, loading
 * images through Glide only when they are about to be shown. init builds the children and preloads
 * the first, second and last images. start sets up timed flipping, using an in-animation listener
 * that loads the next image, and a background thread that posts to MyHandler to resume flipping
 * after a minute without manual navigation. Keys and flings stop the timer, record lastSlideTime,
 * and move one step using direction-specific animations. release stops the timer, the thread and
 * pending messages, and removes the children.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cc.zaldelio.adpublish.MyApplication;
import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.utils.AppUtil;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.backbone.utils.MultiMediaUtil;
import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageComponentGlideFlipperDialog extends ViewFlipper
        implements GestureDetector.OnGestureListener, HandlerViewImpl {

    /**
     * Flip interval in seconds. start multiplies it by 1000, so 10 gives a 10000 ms interval.
     */
    private int speed;

    private List<String> materials;

    private int width;
    private int height;

    private GestureDetector detector;
    private List<ImageView> mImageViewList;

    private Context mContext;
    /**
     * Time of the last manual move by key or fling. The auto-slide thread restarts flipping only
     * after more than 60000 ms have passed since then.
     */
    private long lastSlideTime = 0;
    private Thread autoSlideThread;
    /**
     * Both flags are volatile because the auto-slide thread reads them while the UI side writes
     * them. paused stops auto-resume until play clears it.
     */
    private volatile boolean autoSlideThreadStopFlag = false;
    private volatile boolean paused = false;
    /**
     * Kept so handle can reattach it. Manual moves install new in-animations without this
     * listener, so preloading would otherwise stop after the first manual move.
     */
    private Animation.AnimationListener preloadListener;

    /**
     * Created with the no-argument Handler constructor, so handle runs on the looper of the thread
     * that constructed this view.
     */
    private Handler handler = new MyHandler(this);

    public ImageComponentGlideFlipperDialog(Context context, ArrayList<String> materials, int width, int height) {
        super(context);

        mContext = context;

        speed = 10;
        this.materials = materials;
        detector = new GestureDetector(this);

        this.width = width;
        this.height = height;

        this.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                return ImageComponentGlideFlipperDialog.this.onTouchEvent(view, event);
            }
        });

        init();
    }

    /**
     * Every key records the slide time and stops the timer. Left and up move forward, right and
     * down move back. Every key is reported as handled, including keys that match no branch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        lastSlideTime = System.currentTimeMillis();
        stopFlipping();

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            showHorizonNextView();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showVerticalNextView();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            showHorizonPreviousView();
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showVerticalPreviousView();
        }

        return true;
    }

    /**
     * Skips a child that already has a drawable. The index selects both the child position and the
     * material path.
     */
    private void loadImage(int index) {
        ImageView imageView = (ImageView) this.getChildAt(index);

        if (imageView.getDrawable() != null) {
            return;
        }

        String path = materials.get(index);
        // 加载当前
        Uri imageLocalUri = Uri.fromFile(new File(path));

        // The suffix is lowercased so "GIF" and "gif" both take the animated path, which caches
        // the source data on disk.
        String suffix = MultiMediaUtil.parseSuffix(path).toLowerCase();
        if (suffix.equals("gif")) {
            // 判断是否是gif
            Glide.with(mContext)
                    .load(imageLocalUri)
                    .asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        } else {
            Glide.with(mContext).load(imageLocalUri).into(imageView);
        }
    }

    /**
     * With n paths there are n children, all sized to the component. Loading indexes 0, 1 and n-1
     * covers child 0 and its neighbours in both directions. With no materials, no children are
     * added.
     */
    private void init() {
        mImageViewList = new ArrayList<>();

        if (materials.size() == 0) {
            return;
        }

        for (int i = 0; i < materials.size(); i++) {
            ImageView img = new ImageView(mContext);
            // 图片索引直接通过控件的id做映射
            img.setId(i);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            this.addView(img);
            mImageViewList.add(img);
        }

        // 加载第一张
        loadImage(0);
        // 加载第二张
        if (materials.size() > 1) {
            loadImage(1);
        }

        // 加载最后一张
        if (materials.size() > 2) {
            loadImage(materials.size() - 1);
        }
    }

    /**
     * With two or more images, each flip's in-animation loads the image after the one sliding in:
     * with 5 images, when child 3 slides in, child 4 is loaded. The thread checks every 5000 ms,
     * so auto-resume comes 60 to about 65 s after the last manual move. With one image, only
     * showNext runs and neither the timer nor the thread starts.
     */
    public void start() {
        if (mImageViewList.size() > 1) {
            this.setFlipInterval(speed * 1000);

            this.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_in_default));
            this.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_out_default));

            preloadListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    int displayedChild = getDisplayedChild();
                    int child = (displayedChild + 1) % materials.size();
                    // 执行 cur+1
                    loadImage(child);
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            };
            this.getInAnimation().setAnimationListener(preloadListener);

            this.setDisplayedChild(0);

            this.startFlipping();

            autoSlideThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!autoSlideThreadStopFlag) {
                        if (!paused && !ImageComponentGlideFlipperDialog.this.isFlipping() &&
                                (System.currentTimeMillis() - lastSlideTime) > 60000) {
                            // 开始新的播放
                            handler.sendEmptyMessage(0);
                        }

                        CommonUtil.sleep(5000);
                    }
                }
            });
            autoSlideThread.start();
        } else {
            this.showNext();
        }
    }

    /**
     * The gesture detector sees each event first. If it consumes the event,
     * super.dispatchTouchEvent is skipped and the children never receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (detector != null && detector.onTouchEvent(ev)) {
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Each finger lift broadcasts the activity-touch intent before the gesture detector runs.
     */
    public boolean onTouchEvent(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(AppUtil.activity_touch);
            mContext.sendBroadcast(intent);
        }

        return detector.onTouchEvent(event);
    }

    public void pause() {
        paused = true;
        stopFlipping();
    }

    public void play() {
        paused = false;
        startFlipping();
    }

    /**
     * Handler messages are removed last, so a queued restart cannot call handle after the children
     * are gone. The thread sees the stop flag only after its current sleep, up to 5000 ms later.
     */
    public void release() {
        stopFlipping();
        MyApplication.getRefWather(mContext).watch(this);
        mImageViewList.clear();
        this.removeAllViews();

        if (autoSlideThread != null) {
            autoSlideThreadStopFlag = true;
            autoSlideThread = null;
        }

        mContext = null;

        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        setClickable(true);
        return false;
    }

    /**
     * Loads the image two steps back, with wrap-around, then shows the previous one, so the new
     * image's predecessor is ready. With 5 images at child 1, it loads (5 - 2 + 1) % 5 = 4 and
     * moves to child 0.
     */
    private void movePrevious() {
        int displayedChild = this.getDisplayedChild();
        int child = (materials.size() - 2 + displayedChild) % materials.size();
        loadImage(child);
        this.showPrevious();
    }

    /**
     * Mirror of movePrevious. With 5 images at child 3, it loads (5 + 2 + 3) % 5 = 0 and moves to
     * child 4, whose successor is child 0.
     */
    private void moveNext() {
        int displayedChild = this.getDisplayedChild();
        int child = (materials.size() + 2 + displayedChild) % materials.size();
        loadImage(child);
        this.showNext();
    }

    /**
     * Flings are ignored when there is only one image. Horizontal distance is tested before
     * vertical, and each needs at least 100 px: a drag from x 400 to x 250 gives 150 and moves to
     * the next image. The method always returns false, so the detector does not report the fling
     * as consumed.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        if (materials.size() == 1) {
            return false;
        }

        setClickable(false);

        lastSlideTime = System.currentTimeMillis();
        stopFlipping();

        // 向左滑动 -100  向右滑动100
        if (e1.getX() - e2.getX() >= 100) {
            showHorizonNextView();
        } else if (e2.getX() - e1.getX() >= 100) {
            showHorizonPreviousView();
        } else if (e1.getY() - e2.getY() >= 100) {
            // 向上滑动 -100
            showVerticalNextView();
        } else if (e2.getY() - e1.getY() >= 100) {
            // 向下滑动 100
            showVerticalPreviousView();
        }

        return false;
    }

    private void showHorizonPreviousView() {
        this.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_right_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_right_out));

        movePrevious();
    }

    private void showHorizonNextView() {
        this.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_left_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_left_out));

        moveNext();
    }

    private void showVerticalPreviousView() {
        this.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_down_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_down_out));

        movePrevious();
    }

    private void showVerticalNextView() {
        this.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_up_in));
        this.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_up_out));

        moveNext();
    }

    @Override
    public void onLongPress(MotionEvent event) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    /**
     * Called through MyHandler when the auto-slide thread finds flipping stopped. It restores the
     * default animations and the preload listener that manual moves replaced, advances one image,
     * and restarts the timer.
     */
    @Override
    public void handle() {
        this.setInAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_in_default));
        this.setOutAnimation(AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_out_default));
        this.getInAnimation().setAnimationListener(preloadListener);

        this.showNext();
        this.startFlipping();
    }

    /**
     * Holds the view only weakly, so a queued message does not keep a released view reachable. If
     * the view has been collected, the message is dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<HandlerViewImpl> weakReference;

        public MyHandler(HandlerViewImpl view) {
            weakReference = new WeakReference<HandlerViewImpl>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }

            weakReference.get().handle();
        }
    }
}
