/*
 * Plays a document, rendered as numbered PNG pages, as a slide show inside a ViewFlipper. The
 * constructor derives the page paths from the first material and sets its size and margins from
 * scaled attributes. init adds three ImageViews that take turns as the current, previous and next
 * page. start shows a page and schedules the handler, whose handle calls playNext every speed
 * seconds; on the last page, a set completion callback receives control. Swipes choose a direction
 * and an animation and cancel the timer, and a monitor thread resumes automatic play after a
 * minute without swipes. stop, pause and release set stopped and clear the handler queue.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.player.anoi.view.PageView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.HandlerViewImpl;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DocumentComponentView extends ViewFlipper implements HandlerViewImpl, ComponentView, GestureDetector.OnGestureListener {
    private JSONObject attrs = null;
    private int current = -1;
    private Context mContext;

    private ImageView currentImageView;
    private ImageView preImageView;
    private ImageView nextImageView;

    private List<String> materials;
    private Animation inAnimation;
    private Animation outAnimation;
    private int currentAnimationFlag = 0;
    private int speed;
    private int currentDirection = 1;

    private Handler handler;
    private PagePlayCompletedCallBack callBack;
    private PageView parent;

    private GestureDetector detector;
    private int width;
    private int height;
    private long lastTouchTime = 0;
    private Thread autoSlideThread;
    private volatile boolean stopped = true;

    private Settings settings = SettingHelper.getClassInstance().getSettings();

    public DocumentComponentView(Context context, AdProgramComponent component, float scaleX, float scaleY) throws Exception {
        super(context);

        this.mContext = context;

        try {
            attrs = new JSONObject(component.getAttrs());

            // Attribute values are scaled, then truncated by intValue, so a left of 101 with
            // scaleX 1.5 becomes 151.
            int left = Float.valueOf(attrs.getInt("left") * scaleX).intValue();
            int top = Float.valueOf(attrs.getInt("top") * scaleY).intValue();
            this.width = Float.valueOf(attrs.getInt("width") * scaleX).intValue();
            this.height = Float.valueOf(attrs.getInt("height") * scaleY).intValue();

            // The value is in seconds between page turns; it is multiplied by 1000 when scheduling
            // the handler.
            this.speed = attrs.getInt("speed");

            //显示文档
            AdProgramComponentMaterial material = component.getMaterialList().get(0);

            materials = new ArrayList<String>();
            // The material's play time is used as the number of rendered pages.
            int pageCount = material.getPlayTime();

            int si = material.getPath().lastIndexOf("/");
            int ei = material.getPath().indexOf(".");
            // For a path "doc/report.pdf", ei is 10, so folder is "doc/report" and nameBegin is
            // "report", and page 1 resolves to storage path + "doc/report/report_1.png"; a path
            // with no dot makes substring throw, and the constructor rethrows that exception.
            String folder = material.getPath().substring(0, ei);
            String nameBegin = material.getPath().substring(si + 1, ei);

            for (int i = 0; i < pageCount; i++) {
                String docPage = settings.getStoragePath() + folder + "/" + nameBegin + "_" + (i + 1) + ".png";
                materials.add(docPage);
            }

            LayoutParams layoutParams = new LayoutParams(width, height, Gravity.TOP);
            layoutParams.setMargins(left, top, 0, 0);

            setLayoutParams(layoutParams);

            // Every touch goes to the detector, and only onFling acts on it.
            detector = new GestureDetector(this);
            setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    return detector.onTouchEvent(event);
                }
            });

            handler = new MyHandler(this);

            init();

            setFocusable(true);
            requestFocus();

        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception is rethrown after logging, so the caller learns that the view could
            // not be built.
            throw ex;
        }
    }

    @Override
    public String getComponentType() {
        return "image";
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Making the view clickable lets its own touch handling accept the down event, so the
        // following move and up events keep arriving and the detector can recognise a fling.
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
    }

    /**
     * This variant loads without animation and is used to preload the hidden previous and next
     * views.
     */
    private void loadImage(int i, ImageView imageView) {
        String imagePath = materials.get(i);
        Glide.with(mContext)
                .load(imagePath)
                .dontAnimate()
                .into(imageView);
    }

    private void loadImage(int i, ImageView imageView, Animation animate) {
        String imagePath = materials.get(i);
        Glide.with(mContext)
                .load(imagePath)
                .animate(animate)
                .into(imageView);
    }

    private void freeImage(ImageView imageView) {
        imageView.setImageBitmap(null);
        removeView(imageView);
    }

    /**
     * Loads are cached by in-animation ID, so a repeated call with the same ID keeps the existing
     * listener and the direction captured when that listener was created.
     */
    private void loadAnimation(int direction, int inAnimationId, int outAnimationId) {
        if (currentAnimationFlag == inAnimationId) {
            return;
        }

        currentAnimationFlag = inAnimationId;

        this.inAnimation = AnimationUtils.loadAnimation(mContext, inAnimationId);
        this.outAnimation = AnimationUtils.loadAnimation(mContext, outAnimationId);

        this.outAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // When the outgoing page finishes sliding, it is hidden, and the page beyond
                // current in the same direction is preloaded; with 5 pages, current 4 and
                // direction 1, page 0 is loaded.
                preImageView.setVisibility(View.GONE);

                int index = 0;
                if (direction > 0) {
                    index = (current + 1) % materials.size();
                } else {
                    // Adding the size keeps the index non-negative: with current 0 and 5 pages,
                    // this gives 4.
                    index = (current - 1 + materials.size()) % materials.size();
                }
                loadImage(index, nextImageView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * With no pages, no image views are created, so the other methods expect at least one page
     * before start is called.
     */
    private void init() {
        if (materials.size() == 0) {
            return;
        }

        loadAnimation(1, R.anim.flipper_slide_in_default, R.anim.flipper_slide_out_default);

        LayoutParams layoutParams = new LayoutParams(width, height, Gravity.TOP);

        currentImageView = new ImageView(mContext);
        preImageView = new ImageView(mContext);
        nextImageView = new ImageView(mContext);

        currentImageView.setLayoutParams(layoutParams);
        preImageView.setLayoutParams(layoutParams);
        nextImageView.setLayoutParams(layoutParams);

        // FIT_XY stretches each page image to the component's size, whatever its aspect ratio.
        currentImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        preImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        nextImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        addView(currentImageView);
        addView(preImageView);
        addView(nextImageView);
    }

    private void playNext(int direction) {
        Log.i("ImageComponentView", "play:" + current);

        // On the last page, moving forward with a callback set, control passes to the callback
        // instead of wrapping. With no callback, the view wraps to page 0.
        if (current == materials.size() - 1 && direction > 0) {
            // Setting stopped keeps handle from advancing further and makes the monitor thread
            // exit.
            if (callBack != null) {
                stopped = true;
                callBack.next();
                return;
            }
        }

        // With a single page, this returns before the timer is rescheduled, so automatic advancing
        // stops after this tick.
        if (materials.size() == 1) {//无需切换
            return;
        }

        if (direction > 0) {
            current = (current + 1) % materials.size();
        } else {
            current = (current - 1 + materials.size()) % materials.size();
        }

        if (currentDirection != direction) {//与上次切换方向不一致，则交换当前与前一个
            // After a reversal, the page wanted is the one that just slid out, and it still sits
            // in preImageView; for example, going forward from 2 to 3 leaves page 2 there, so
            // swiping back only swaps pre and current.
            ImageView tmpImageView = preImageView;
            preImageView = currentImageView;
            currentImageView = tmpImageView;

            currentImageView.setVisibility(View.VISIBLE);
            currentImageView.startAnimation(inAnimation);
            preImageView.startAnimation(outAnimation);
        } else {//否则，需要交换两次，先交换当前与前一个，再交换当前与下一个
            // In the same direction, the three views rotate: the preloaded next view becomes
            // current, the old current becomes pre, and the old pre becomes next, which the
            // out-animation listener then reloads.
            ImageView tmpImageView = preImageView;
            preImageView = currentImageView;
            currentImageView = nextImageView;
            nextImageView = tmpImageView;

            currentImageView.setVisibility(View.VISIBLE);
            currentImageView.startAnimation(inAnimation);
            preImageView.startAnimation(outAnimation);
        }

        currentDirection = direction;

        // Every move restarts the auto-advance delay, and onFling then cancels it for a swipe.
        sendHandlerMessage(speed * 1000);
    }

    /**
     * A swipe counts only when it moves at least 200 px; horizontal movement is tested first, so a
     * swipe 250 px left and 300 px up counts as left, which moves the pages forward.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float x, float y) {
        if (materials.size() <= 1) {
            return false;
        }

        // The monitor thread measures the idle time from this timestamp, so each swipe extends the
        // manual mode.
        lastTouchTime = System.currentTimeMillis();
        startMonitorThread();

        if (e1.getX() - e2.getX() >= 200) {
            showHorizonLeftInView();
        } else if (e2.getX() - e1.getX() >= 200) {
            showHorizonRightInView();
        } else if (e1.getY() - e2.getY() >= 200) {
            showVerticalUpInView();
        } else if (e2.getY() - e1.getY() >= 200) {
            showVerticalDownInView();
        }

        // This cancels the delay that playNext just scheduled, so swiped pages do not auto-advance
        // until the monitor thread resumes play.
        handler.removeCallbacksAndMessages(null);

        return false;
    }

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
     * The method and the thread's loop lock on this view, so only one monitor thread exists and
     * its reference is cleared under the same lock that creates it.
     */
    private synchronized void startMonitorThread() {
        if (autoSlideThread == null) {
            Log.i("ImageComponentView-imageview-touch-monitor", "start");
            autoSlideThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        synchronized (DocumentComponentView.this) {
                            // The thread ends without resuming when the view is stopped, paused or
                            // released, or when the last page has handed off to the callback.
                            if (stopped) {
                                autoSlideThread = null;
                                break;
                            }
                            // 1 * 60 * 1000 is 60000 ms; after that idle time, the default
                            // animation is restored on the UI thread and an immediate tick
                            // advances one page forward and restarts the timer.
                            if (System.currentTimeMillis() - lastTouchTime > 1 * 60 * 1000) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadAnimation(1, R.anim.flipper_slide_in_default, R.anim.flipper_slide_out_default);
                                        sendHandlerMessage(0);
                                    }
                                });
                                autoSlideThread = null;
                                break;
                            }
                        }

                        CommonUtil.sleep(1000);
                    }

                    Log.i("imageview-touch-monitor", "stop");
                }
            });
            autoSlideThread.start();
        }
    }

    @Override
    public void start() {
        Log.i("start", "start image");

        // On the first start, current is -1, so page 0 is shown; with 3 pages, next preloads page
        // 1 and pre preloads page 2. Because current is kept across stops, a later start shows the
        // following page.
        if (stopped) {
            int index = 0;

            //当前显示
            index = (current + 1) % materials.size();
            loadImage(index, currentImageView, inAnimation);
            current = index;

            if (materials.size() > 1) {
                //预加载下一张
                nextImageView.setVisibility(View.GONE);
                index = (current + 1) % materials.size();
                loadImage(index, nextImageView);

                //加载上一张
                preImageView.setVisibility(View.GONE);
                index = (current - 1 + materials.size()) % materials.size();
                loadImage(index, preImageView);
            }

            sendHandlerMessage(speed * 1000);

            stopped = false;
        } else {
            // While the view is already running, start only restarts the page-turn delay.
            sendHandlerMessage(speed * 1000);
        }
    }

    @Override
    public void stop() {
        Log.i("stop", "stop image");
        // The current page index is kept, and stopped makes both handle and the monitor thread do
        // nothing further.
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        Log.i("release", "release image");
        stopped = true;

        handler.removeCallbacksAndMessages(null);

        // Each view's bitmap is cleared and the view is removed from the flipper; the callback is
        // dropped so that no completion is reported afterwards.
        freeImage(nextImageView);
        freeImage(currentImageView);
        freeImage(preImageView);

        callBack = null;
    }

    @Override
    public void pause() {
        Log.i("pause", "pause image");
        stopped = true;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void play() {
        // This only logs; playback resumes through start.
        Log.i("play", "play image");
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void handle() {
        // Automatic ticks always move forward; the stopped check ignores a tick that arrives after
        // stop, pause or release.
        if (! stopped) {
            playNext(1);
        }
    }

    private synchronized void sendHandlerMessage(long sleep) {
        // Clearing the queue first leaves at most one pending tick, so a new delay replaces the
        // old one instead of adding to it.
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(0, sleep);
    }

    /**
     * The handler keeps only a weak reference to the view, so a pending tick does not keep the
     * view alive; once the view is collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private WeakReference<HandlerViewImpl> weakReference;

        public MyHandler(HandlerViewImpl fragment) {
            weakReference = new WeakReference<HandlerViewImpl> (fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            if (weakReference.get() == null) {
                return;
            }

            weakReference.get().handle();
        }
    };
}
