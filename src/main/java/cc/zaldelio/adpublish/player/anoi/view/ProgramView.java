/*
 * Shows one ad program as a centred FrameLayout made of PageView pages and plays them in turn.
 * start() must run first: initProgramView sizes the view from the program's "W*H" design size and
 * the real screen, and initData then splits the program's components into pages and common
 * components and prepares the background-sound playlist for MusicPlayerService. playPage switches
 * or restarts pages and hands page timing to ProgramCtrl. ButtonClickEventCallBack lets page
 * buttons jump, pause and resume through the same state. loadAnimation replaces a previous
 * ProgramView in a container, and stopAndRelease tears everything down.
 */
package cc.zaldelio.adpublish.player.anoi.view;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.MyApplication;
import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.player.anoi.service.MusicPlayerService;
import cc.zaldelio.adpublish.player.bean.BackgroundSoundBean;
import cc.zaldelio.adpublish.player.ctrl.ctrls.ProgramCtrl;
import cc.zaldelio.adpublish.player.ctrl.ctrls.helper.PlayActivityEventController;
import cc.zaldelio.adpublish.player.model.AdProgram;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class ProgramView extends FrameLayout {

    private Activity mContext;
    private AdProgram program;
    /**
     * Two values change behaviour: 2 skips all ProgramCtrl page timing and makes
     * getProgramPlayTime return the recorded value, while 10 records the static start time and
     * duration and closes the touch-monitor thread on release.
     */
    private int playType = 0;
    private ArrayList<PageView> pages = new ArrayList<>();
    /**
     * -1 means no page has been shown yet, so the first playPage(0) takes the page-switch branch
     * rather than the restart branch.
     */
    private int currentPageIndex = -1;
    private Handler playGlobalComponentHandler;
    private ButtonClickEventCallBack buttonClickEventCallBack;

    private ProgramCtrl programCtrl;    //播放控制

    // 背景声音
    private BackgroundSoundBean bgSound = null;
    /**
     * Filled in initData from the background-sound materials and handed to
     * MusicPlayerService.initPlayList.
     */
    private ArrayList<String> soundPathList = new ArrayList<>();

    private Gson gson = new Gson();

    // 统计数据
    private int playCount = 0;              // 播放次数
    /**
     * Set by start(int) and returned as-is by getProgramPlayTime only when playType is 2; for
     * other types it is overwritten with program.getTime().
     */
    private int programPlayTime = 0;        // 播放时长
    /**
     * Only written by recordCurrentPlayMsg, together with playCount and the two ids below.
     */
    private int playDuration = 0;           // 播放时长
    private int currentProgramId;           // 当前节目的ID
    private int currentPublishingId;        // 当前节目对应的发布ID

    /**
     * Computed by initDisplaySizeRate and passed to every PageView, so components scale with the
     * program area.
     */
    private float rateX = 1;                // 显示宽度调整比例
    private float rateY = 1;                // 显示高度调整比例

    /**
     * Static, so the value is shared by every ProgramView instance; playPage only writes it when
     * playType is 10.
     */
    private static long currentPlayTime;    // 当前 节目开始播放时间
    private static long currentPlayDuration;// 当前节目预计的播放时长

    // 动画切换
    private Animation inAnimation;
    private Animation outAnimation;

    /**
     * ProgramCtrl gets this view so its timer can drive page changes; inAnimation is loaded once
     * here and reused by loadAnimation.
     */
    public ProgramView(Activity context, AdProgram program, int playType, Handler handler,
                       Handler playGlobalComponentHandler, PlayActivityEventController controller) {
        super(context);
        this.mContext = context;
        this.program = program;
        this.playType = playType;
        this.playGlobalComponentHandler = playGlobalComponentHandler;

        // 初始化播放控制器
        programCtrl = new ProgramCtrl(context, this, null, handler, controller);
        inAnimation = AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_in_default2);
        outAnimation = AnimationUtils.loadAnimation(mContext, R.anim.flipper_slide_out_default);
    }

    public static long getCurrentPlayDuration() {
        return currentPlayDuration;
    }

    public static long getCurrentPlayTime() {
        return currentPlayTime;
    }

    /**
     * 字号为浮点型
     */
    public static float parseFontSize(float defaultSize, float sizeRate, String fontSize) {
        float rlt;
        if (fontSize.equals("small")) {
            rlt = 24 * defaultSize;
        } else if (fontSize.equals("normal")) {
            rlt = 30 * defaultSize;
        } else if (fontSize.equals("big")) {
            rlt = 36 * defaultSize;
        } else if (fontSize.equals("vbig")) {
            rlt = 42 * defaultSize;
        } else {
            rlt = defaultSize * Float.parseFloat(fontSize);
        }
        return rlt;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    public int getPlayCount() {
        return playCount;
    }

    /**
     * 获取节目的播放时长
     */
    public int getProgramPlayTime() {
        // 播放类型为2时使用记录的播放时长
        if (playType != 2) {
            programPlayTime = program.getTime();
        }
        return programPlayTime;
    }

    public int getPlayDuration() {
        return playDuration;
    }

    public int getCurrentProgramId() {
        return currentProgramId;
    }

    public int getCurrentPublishingId() {
        return currentPublishingId;
    }

    public void recordCurrentPlayMsg(int num, int time, int programId, int publishingId) {
        this.playCount = num;
        this.playDuration = time;
        this.currentProgramId = programId;
        this.currentPublishingId = publishingId;
    }

    public AdProgram getProgram() {
        return program;
    }

    /**
     * 获取当前播放的页面下标
     */
    public int getCurrentPage() {
        return currentPageIndex;
    }

    public ArrayList<PageView> getPages() {
        return pages;
    }

    /**
     * 初始化 构件数据
     */
    private void initData() {
        // 计算大概有多少页
        int pageTotal = 0;
        for (AdProgramComponent component : program.getComponentList()) {
            if (component.getPageNo() > pageTotal) {
                pageTotal = component.getPageNo();
            }
        }
        if (pageTotal == 0) {
            return;
        }
        // Index is pageNo - 1. A page number with no components leaves its slot null; for example,
        // components on pages 1 and 3 give a null list for index 1. That null is then passed to
        // PageView.
        ArrayList<AdProgramComponent>[] componentLists = new ArrayList[pageTotal];
        ArrayList<AdProgramComponent> commComponentList = new ArrayList<>();
        // 划分构件，将公共构件放到某个列表中
        for (AdProgramComponent component : program.getComponentList()) {
            int pageNo = component.getPageNo();
            if (pageNo > 0) {
                pageNo = pageNo - 1;
                if (componentLists[pageNo] == null) {
                    componentLists[pageNo] = new ArrayList<AdProgramComponent>();
                }
                componentLists[pageNo].add(component);
            } else if (component.getPageNo() == 0) {
                commComponentList.add(component);
            }
        }

        // 获取背景声音
        bgSound = getBgSound(commComponentList);

        buttonClickEventCallBack = new ButtonClickEventCallBack();
        // 写入页面
        for (int i = 0; i < pageTotal; i++) {
            PageView pageView = new PageView(mContext, getLayoutParams().width, getLayoutParams().height, rateX, rateY,
                    componentLists[i], commComponentList, buttonClickEventCallBack, playGlobalComponentHandler);
            // 背景
            if (commComponentList.size() > 0) {
                // The first common component serves as each page's background.
                pageView.setBackground(commComponentList.get(0));
            }
            pages.add(pageView);
        }
        // 初始化声音服务
        if (bgSound != null) {
            for (AdProgramComponentMaterial m : bgSound.getSounds()) {
                soundPathList.add(m.getPath());
            }
        }
        // Called even when the list is empty, so any previous playlist is replaced.
        MusicPlayerService.initPlayList(mContext, soundPathList);
    }

    /**
     * 初始化 节目显示的区域
     */
    private void initDisplaySizeRate(int fullscreen, float designScreenWidth, float designScreenHeight,
                                     float realScreenWidth, float realScreenHeigth) {
        if (fullscreen == 1) {
            // 横屏或者竖屏平铺
            this.rateX = realScreenWidth / designScreenWidth;
            this.rateY = realScreenHeigth / designScreenHeight;
        } else {
            if (designScreenWidth <= realScreenWidth && designScreenHeight <= realScreenHeigth) {              //情况1，宽高均小于终端宽、高
                float r1 = realScreenWidth / designScreenWidth;
                float r2 = realScreenHeigth / designScreenHeight;
                rateX = (r1 < r2) ? r1 : r2;
                rateY = rateX;
            } else if (designScreenWidth > realScreenWidth && designScreenHeight <= realScreenHeigth) {        //情况2，设计宽度大于终端宽度，且设计高度小于终端高度
                rateX = realScreenWidth / designScreenWidth;
                rateY = rateX;
            } else if (designScreenWidth <= realScreenWidth && designScreenHeight > realScreenHeigth) {        //情况3，设计宽度小于终端宽度，且设计高度大于终端高度
                rateX = realScreenHeigth / designScreenHeight;
                rateY = rateX;
            } else if (designScreenWidth > realScreenWidth && designScreenHeight > realScreenHeigth) {      //情况4，宽高均大于终端宽、高
                float r1 = realScreenWidth / designScreenWidth;
                float r2 = realScreenHeigth / designScreenHeight;
                rateX = (r1 < r2) ? r1 : r2;
                rateY = rateX;
            }

        }
    }

    /**
     * 获取当前高度
     */
    public int getScreentHeight() {
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        display.getMetrics(metric);
        int mDisplayHeight = metric.heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                mDisplayHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
                Log.e("getScreentHeight", e.toString());
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                mDisplayHeight = realSize.y;
            } catch (Exception e) {
                Log.e("getScreentHeight", e.toString());
            }
        }
        return mDisplayHeight;
    }

    /**
     * 获取当前宽度
     */
    public int getScreentWidth() {
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metric);
        int mDisplayWidth = metric.widthPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {   // 7.0以上
            try {
                Display display = mContext.getWindowManager().getDefaultDisplay();
                display.getMetrics(metric);
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
                mDisplayWidth = realSize.x;
            } catch (Exception e) {
                Log.e("getScreentWidth", e.toString());
            }
        }
        return mDisplayWidth;
    }

    /**
     * 初始化 ProgramView
     */
    private void initProgramView(AdProgram program) {
        String displaySize = program.getDisplaySize();
        int fullscreen = program.getFullscreen();
        // 显示缩放比例
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // 真实可用显示区域(采用硬件能返回的宽度作为标准)
        int realScreenWidth = getScreentWidth();
        int declaredScreenHeight = getScreentHeight();
        // 真实需要的显示区域
        int designScreenWidth = Integer.parseInt(displaySize.split("\\*")[0]);
        int designScreenHeight = Integer.parseInt(displaySize.split("\\*")[1]);
        // 初始化节目的区域比例
        initDisplaySizeRate(fullscreen, designScreenWidth, designScreenHeight, realScreenWidth, declaredScreenHeight);
        // Compound assignment from float to int truncates toward zero. For example, 1920*1080 on
        // 1280*720 with a rate of about 0.667 gives roughly 1280*720, centred by Gravity.CENTER.
        designScreenWidth *= rateX;
        designScreenHeight *= rateY;
        // 初始化当前视图的宽高与布局
        setLayoutParams(new FrameLayout.LayoutParams(designScreenWidth, designScreenHeight, Gravity.CENTER));
    }

    /**
     * Returns null for an empty list. A single component is parsed without checking its type. With
     * several components, every "bgsound" component is parsed in order, so the last one that
     * parses wins; a failed parse keeps the earlier result.
     */
    public BackgroundSoundBean getBgSound(ArrayList<AdProgramComponent> components) {
        if (components.size() == 0) {
            return null;
        } else {
            BackgroundSoundBean b = null;
            if (components.size() == 1) {
                AdProgramComponent component = components.get(0);
                try {
                    b = gson.fromJson(component.getAttrs(), BackgroundSoundBean.class);
                } catch (JsonSyntaxException e) {
                    try {
                        // Second attempt for attrs that are a JSON-quoted string: it drops the
                        // first and last characters and removes all backslashes before parsing
                        // again.
                        String s = component.getAttrs().substring(1, component.getAttrs().length() - 1).replace("\\", "");
                        b = gson.fromJson(s, BackgroundSoundBean.class);
                    } catch (Exception ex) {
                        Log.e("parse bg sound 2", e.toString() + ":" + component.getAttrs());
                    }
                } catch (Exception e) {
                    Log.e("parse bg sound 1", e.toString() + ":" + component.getAttrs());
                }
            } else {
                for (AdProgramComponent c : components) {
                    if (c.getType().equals("bgsound")) {
                        try {
                            b = gson.fromJson(c.getAttrs(), BackgroundSoundBean.class);
                        } catch (Exception e) {
                            Log.e("parse bg sound", e.toString() + ":" + c.getAttrs());
                        }
                    }
                }
            }
            return b;
        }
    }

    /**
     * Does nothing when the program has no background sound or its sound list is empty, so pages
     * without sound never start the service.
     */
    public void playBackgroundSound(boolean isPlay) {
        if (bgSound != null && bgSound.getSounds().size() != 0) {
            if (isPlay) {
                MusicPlayerService.startPlayer(mContext);
            } else {
                MusicPlayerService.stopPlayer(mContext);
            }
        }
    }

    public void stopBackgroundSound() {
        MusicPlayerService.stopPlayer(mContext);
    }

    /**
     * 获取当前页的播放时长
     */
    private int getPagePlayTime(PageView pageView) {
        int ppt = pageView.getPlayTime();
        return ppt == 0 ? program.getTime() : ppt;
    }

    /**
     * 播放第几页
     *
     * @param pageno
     */
    public void playPage(int pageno) {
        Log.i("ProgramView", "play page(" + pageno + ") of program(" + getProgram().getName() + ")");
        // 播放类型为10时进行信息的记录
        if (playType == 10) {
            currentPlayTime = System.currentTimeMillis();
            currentPlayDuration = getPagePlayTime(pages.get(pageno));
        }

        // Closes any running play thread first, so the old page's timer cannot also advance the
        // program.
        if (programCtrl.getPlayPlayThread() != null) {
            programCtrl.setClosed(true);
        }
        if (pageno != this.currentPageIndex) {
            PageView pageView0 = null;
            if (this.currentPageIndex >= 0) {
                pageView0 = pages.get(this.currentPageIndex);
            }
            this.currentPageIndex = pageno;
            PageView pageView1 = pages.get(this.currentPageIndex);

            // The new page starts and then animates in over the previous page, which is null on
            // the first call.
            pageView1.start();
            pageView1.loadAnimation(pageView0, this);

            // 时间控制
            if (playType != 2) {
                // Each page switch re-arms the timer with the page's own duration, unless playType
                // is 2.
                programCtrl.initPlayType(playType);
                programCtrl.initPlayTime(getPagePlayTime(pages.get(pageno)));
                programCtrl.waitToNext();
            }
            // 背景声音、要求新界面初始化完成
            playBackgroundSound(pageView1.getBgSoundSwitch());
        } else {
            PageView pageView1 = pages.get(pageno);
            // Choosing the page already shown restarts it without touching timer or sound.
            pageView1.restart();
        }
    }

    /**
     * 获取当前页的视频探头
     */
    private AdProgramComponent getStreamMediaComponent() {
        PageView pageView1 = pages.get(this.currentPageIndex);
        for (AdProgramComponent c : pageView1.getComponents()) {
            if (c.getType().equals("streammedia")) {
                return c;
            }
        }
        return null;
    }

    /**
     * 从头播放该节目
     */
    public void startFromBegining() {
        playPage(0);
    }

    /**
     * 开始播放该节目
     */
    public void start() {
        Log.i("ProgramView-start", "start program(" + getProgram().getName() + ")");
        initProgramView(program);
        initData();
        if (!pages.isEmpty()) {
            playPage(0);
        }
        MyApplication.getRefWather(mContext).watch(this);
    }

    /**
     * 从播放进度位置开始播放
     *
     * @param playTime:秒为单位的播放位置
     */
    public void start(int playTime) {
        start();
        this.programPlayTime = playTime;
        programCtrl.initPlayTime(playTime);
        programCtrl.startTimer();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        Log.i("ProgramView-pause", "pause program(" + getProgram().getName() + ")");
        MusicPlayerService.pausePlayer(mContext);
        for (PageView pageView : pages) {
            pageView.pause();
        }
    }

    /**
     * 播放第某页
     *
     * @param position
     */
    public void play(int position) {
        playPage(position);
    }

    /**
     * 释放资源
     */
    public void stopAndRelease() {
        Log.i("ProgramView-stop", "stop program(" + getProgram().getName() + ")");
        if (programCtrl != null) {
            if (playType == 10) {
                programCtrl.closeMonitorTouchProgramThread();
            }
            programCtrl.release();
            programCtrl = null;
        }
        for (PageView pageView : pages) {
            pageView.release();
        }
        pages.clear();
        mContext = null;
        program = null;
        playGlobalComponentHandler = null;
    }

    /**
     * 将本节目加入布局并播放进入动画，动画结束后释放并移除上一个节目
     *
     * @param out
     * @param programPlayerLayout
     */
    public void loadAnimation(final ProgramView out, final FrameLayout programPlayerLayout) {
        programPlayerLayout.addView(this);
        // 初始化
        if (out != null) {
            // 关闭播放器前一页的声音
            out.stopBackgroundSound();
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    programPlayerLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            // Skips the cleanup if this view was itself released before its
                            // animation ended.
                            if (mContext != null) {
                                mContext.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        out.stopAndRelease();
                                        programPlayerLayout.removeView(out);
                                        inAnimation.setAnimationListener(null);
                                        showGlobalComponent();
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        startAnimation(inAnimation);
    }


    /**
     * 展示全局组件
     */
    public void showGlobalComponent() {
        PageView startPage = pages.get(0);
        startPage.showGlobalComponent();
    }

    /**
     * One instance is created in initData and given to every PageView, so page buttons act on this
     * view's current page, timer and sound.
     */
    public class ButtonClickEventCallBack {

        /**
         * 返回Page在数组里面的位置
         *
         * @param uid
         */
        private int findPageByPageId(String uid) {
            for (int i = 0; i < pages.size(); i++) {
                if (pages.get(i).getPageId().equals(uid)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * Unknown ids and the page already shown are ignored, so a button never restarts its own
         * page.
         */
        public void jumpPage(String uid) {
            int pos = findPageByPageId(uid);
            if (pos >= 0 && pos != currentPageIndex) {
                playPage(pos);
            }
        }

        /**
         * Affects only the current page, and also stops the timer so the program does not advance
         * while paused.
         */
        public void pause() {
            pages.get(currentPageIndex).pause();
            programCtrl.setClosed(true);
            //关闭声音
            MusicPlayerService.pausePlayer(mContext);
        }

        /**
         * Resumes the current page and re-arms the timer with the page's full duration, not the
         * time left when it was paused.
         */
        public void play() {
            PageView pageView1 = pages.get(currentPageIndex);
            pageView1.play();
            // 重新开启时间控制
            if (playType != 2) {
                programCtrl.initPlayType(playType);
                programCtrl.initPlayTime(getPagePlayTime(pageView1));
                programCtrl.waitToNext();
            }
            //开启声音
            MusicPlayerService.playPlayer(mContext);
        }
    }
}
