/*
 * Draws one line of text that scrolls from right to left across a SurfaceView, styled and timed by
 * an AdPublishingMessage. setMessageContent applies the message's speed, colours, font, gravity
 * and play limits, then init derives the scroll geometry and registers the surface callback. When
 * the surface is created, a single-thread executor runs ScrollThread, which redraws the text in a
 * loop while holding the view's monitor. Once the play count or play time is used up, it posts to
 * MyHandler. MyHandler calls Scroll, which applies any message stored by storageScroll and signals
 * the handler set by setHandler.
 */
package cc.zaldelio.adpublish.player.anoi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.MyApplication;
import cc.zaldelio.adpublish.backbone.utils.FontUtil;
import cc.zaldelio.adpublish.player.model.AdMessage;
import cc.zaldelio.adpublish.player.model.AdPublishingMessage;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class AutoScrollTextView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * Written by the surface callbacks and polled by the scroll thread on every frame, hence
     * volatile; true ends the draw loop.
     */
    public volatile boolean scrollStopped = false;
    private Context mContext;
    private SurfaceHolder holder;
    /**
     * Receives an empty message 0 when the surface is created and each time Scroll runs.
     */
    private Handler handler = null;
    private float textLength = 0F;
    private float viewWidth = 0F;
    /**
     * Scroll offset in pixels. The text is drawn at x = viewWidth + textLength - step, and step
     * runs from textLength up to viewWidth + 2 * textLength.
     */
    private float step = 0F;
    private float y = 0F;
    private float temp_view_plus_text_length = 0F;
    private float temp_view_plus_two_text_length = 0f;
    private ScheduledExecutorService scheduledExecutorService;
    private Paint paint = null;
    private String text = "";
    private float textSize = 30F;
    private long start_time = 0;
    private int count = 0;
    /**
     * Pixels the text moves per frame of the draw loop.
     */
    private int speed = 2;
    /**
     * Play duration in milliseconds; 0 means the run ends after play_time_num passes instead.
     */
    private long play_time_length = 0;
    private int play_time_num = 1;

    private MyHandler startScroll;
    private AdPublishingMessage currentMessage = null;
    /**
     * Message applied the next time MyHandler fires Scroll.
     */
    private AdPublishingMessage target = null;
    private WindowManager windowManager = null;

    public AutoScrollTextView(Context context) {
        super(context);
        mContext = context;
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * The two early returns keep a message that is already showing from restarting: for play type
     * 2 the same message id is skipped, and for any other type the same content is skipped. A
     * speed string outside the four known ones keeps the previous speed. A font size outside the
     * four names is parsed as a number, so a non-numeric value throws NumberFormatException.
     */
    public synchronized void setMessageContent(AdPublishingMessage message, WindowManager windowManager){
        if(currentMessage != null){
            if(message.getPlayType() == 2){
                if(currentMessage.getMessageId().intValue() == message.getMessageId().intValue()){
                    return;
                }
            }
        }
        if(currentMessage != null) {
            if (message.getMessage().getContent().equals(currentMessage.getMessage().getContent()) && message.getPlayType() != 2) {
                return;
            }
        }
        // Handler's no-argument constructor binds to the calling thread's looper, so Scroll runs
        // on the thread that called this method.
        startScroll = new MyHandler(this);

        currentMessage = message;
        AdMessage msg = message.getMessage();
        count = 0;
        if(msg.getSpeed().equals("slow")){
            speed = 2;
        }else if(msg.getSpeed().equals("normal")){
            speed = 4;
        }else if(msg.getSpeed().equals("fast")){
            speed = 6;
        }else if(msg.getSpeed().equals("vfast")){
            speed = 8;
        }
        text = msg.getContent();
        // A bgOpacity of 1 gives a fully transparent background; any other value uses bgColor.
        if(msg.getBgOpacity() == 1) {
            this.setBackgroundColor(Color.argb(0, 0, 0, 0));
        }else{
            this.setBackgroundColor(Color.parseColor(msg.getBgColor()));
        }
        paint = new Paint();
        paint.setColor(Color.parseColor(msg.getFontColor()));
        if(msg.getFontSize().equals("small")){
            paint.setTextSize(32);
        }else if(msg.getFontSize().equals("normal")){
            paint.setTextSize(40);
        }else if(msg.getFontSize().equals("big")){
            paint.setTextSize(48);
        }else if(msg.getFontSize().equals("vbig")){
            paint.setTextSize(56);
        }else{
            paint.setTextSize(Float.parseFloat(msg.getFontSize()));
        }

        // A null family or SimSun keeps the default typeface, as does a family that FontUtil
        // returns null for.
        if(msg.getFontFamily() != null && !msg.getFontFamily().equals("SimSun")) {
            Typeface typeface = FontUtil.getFont(msg.getFontFamily());
            if(typeface != null) {
                paint.setTypeface(typeface);
            }
        }
        FrameLayout.LayoutParams textLayoutParams =
                new FrameLayout.LayoutParams(getLayoutParams());
        if(msg.getPosition().equals("top")) {
            //位置靠上
            textLayoutParams.gravity = Gravity.TOP;
            setLayoutParams(textLayoutParams);
        }else if(msg.getPosition().equals("middle")){
            //位置居中
            textLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            setLayoutParams(textLayoutParams);
        }else{
            //位置靠下
            textLayoutParams.gravity = Gravity.BOTTOM;
            setLayoutParams(textLayoutParams);
        }
        // Starts the play-time clock that ScrollThread checks at the end of each pass.
        start_time = System.currentTimeMillis();
        play_time_num = message.getPlayNum();
        play_time_length = message.getPlayTime() * 1000;

        setZOrderOnTop(true);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);

        setFocusable(true);

        init(windowManager);
    }

    /**
     * Must run after paint and text are set, because the geometry comes from the measured text
     * width. Example: with viewWidth 1920 and textLength 400, step starts at 400, so the text is
     * first drawn at x = 1920, just past the right edge. A pass ends when step exceeds 2720, where
     * x is below -400; at speed 4 that takes 581 frames.
     */
    public synchronized void init(WindowManager windowManager) {
        if (paint == null) {
            paint = new Paint();
        }
        textLength = paint.measureText(text);
        // getWidth is 0 before layout, so the default display's width is used instead; without a
        // window manager the width stays 0.
        viewWidth = getWidth();

        if (viewWidth == 0) {
            if (windowManager != null) {
                final Display display = windowManager.getDefaultDisplay();
                viewWidth = display.getWidth();
            }
        }
        step = textLength;
        temp_view_plus_text_length = viewWidth + textLength;
        temp_view_plus_two_text_length = viewWidth + textLength * 2;
        // Baseline for drawText, placing the top of the text at the top padding.
        y = getPaddingTop() + paint.getTextSize();

        holder = getHolder();
        holder.setFixedSize(ViewGroup.LayoutParams.MATCH_PARENT, (int) paint.getTextSize() + 20);
        holder.addCallback(this);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    public void storageScroll(AdPublishingMessage target, WindowManager windowManager){
        this.target = target;
        this.windowManager = windowManager;
    }

    /**
     * setMessageContent returns early if the stored target is the message already showing, yet the
     * outer handler is still signalled.
     */
    private void Scroll(){
        if(target != null && windowManager != null) {
            setMessageContent(target, windowManager);
        }

        nextScroll();
    }

    public void nextScroll(){
        if(handler != null){
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Dropping the messages and the outer handler keeps Scroll and nextScroll from reaching the
     * caller after teardown.
     */
    public void destroy(){
        currentMessage = null;
        target = null;

        handler = null;
        MyApplication.getRefWather(mContext).watch(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

        // false keeps the loop running and true ends it.
        scrollStopped = false;
        // The first frame is drawn one second after the surface exists. Each new surface gets its
        // own executor, which surfaceDestroyed shuts down.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        scheduledExecutorService
                .schedule(new ScrollThread(), 1000, TimeUnit.MILLISECONDS);
        nextScroll();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        // do nothing
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        setVisibility(GONE);
        // The flag ends the loop at its next check, since shutdown does not interrupt a running
        // task. Removing pending MyHandler messages keeps Scroll from running after the surface is
        // gone.
        scrollStopped = true;
        scheduledExecutorService.shutdown();
        scheduledExecutorService = null;

        if(startScroll != null) {
            startScroll.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Draws the text at the given position.
     */
    private synchronized void draw(float x, float y) {
        // lockCanvas returns null when the surface is not available, and that frame is then
        // skipped.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            // Clears the previous frame's text before the new position is drawn.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            canvas.drawText(text, x, y, paint);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    class ScrollThread implements Runnable {

        @Override
        public void run() {
            // Each frame holds the view's monitor, so setMessageContent and init cannot change
            // text, paint or geometry mid-frame. The loop has no sleep, so drawing alone paces the
            // frames.
            while (!scrollStopped) {
                synchronized (AutoScrollTextView.this) {
                draw(temp_view_plus_text_length - step, y);
                step += speed;
                // The text has now fully left the left edge; resetting step to textLength starts
                // the next pass off the right edge.
                if (step > temp_view_plus_two_text_length) {
                    step = textLength;
                    // With a play time set, each pass that ends after the time has elapsed posts
                    // to MyHandler. With none, passes are counted, and each pass from the
                    // play_time_num-th on posts.
                    if(play_time_length > 0 && start_time + play_time_length < System.currentTimeMillis()){
                        startScroll.sendEmptyMessage(0);
                    }else if(play_time_length == 0){
                        count += 1;
                        if(play_time_num <= count){

                            startScroll.sendEmptyMessage(0);
                        }
                    }
                }
                }
            }
        }
    }

    private static class MyHandler extends Handler {

        private WeakReference<AutoScrollTextView> reference;//创建弱引用
        public MyHandler(AutoScrollTextView surface){
            reference = new WeakReference<>(surface);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the view be collected while messages are queued; a cleared
            // reference drops the message.
            if(reference.get() == null) return;
            reference.get().Scroll();
        }
    }
}
