/*
 * Plays an ad program on a secondary display as a Presentation dialog. start() first sizes the
 * program view from the program's "W*H" design size and this display, then groups the program's
 * components into pages by page number, builds one PageView per page and plays the first.
 * playPage() swaps pages with a transition and gives ProgramCtrl the page's duration so it can
 * wait before moving on. start() must run before playPage() or play(), because it builds the pages
 * list. After stopAndRelease() the program and controller are gone, so the view cannot be started
 * again.
 */
package cc.zaldelio.adpublish.player.anoi.view;

import android.app.Activity;
import android.app.Presentation;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.MyApplication;
import cc.zaldelio.adpublish.R;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.player.anoi.service.MusicPlayerService;
import cc.zaldelio.adpublish.player.ctrl.ctrls.ProgramCtrl;
import cc.zaldelio.adpublish.player.ctrl.ctrls.helper.PlayActivityEventController;
import cc.zaldelio.adpublish.player.model.AdProgram;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ProgramView2 extends Presentation {
    private ArrayList<PageView> pages = new ArrayList<PageView>();
    private Activity mContext;

    private ProgramCtrl programCtrl;
    /**
     * Index into pages of the page on screen; -1 until the first playPage, which is how playPage
     * knows there is no previous page to animate from.
     */
    private int currentPageIndex = -1;	//default: no page

    private ArrayList<String> soundPathList = new ArrayList<String>();

    /**
     * Gravity for each page's layout params, chosen from orientation in initProgramView: LEFT in
     * portrait, BOTTOM otherwise.
     */
    private int direction = Gravity.NO_GRAVITY;
    /**
     * Scale factors from design size to screen pixels, set by initDisplaySizeRate; 1 until then.
     */
    private float rateX = 1, rateY = 1;
    private int programViewWidth = 0, programViewHeight = 0;

    private AdProgram program;
    private Window window = null;
    private FrameLayout programPlayerLayout2;

    public ProgramView2(Activity context, Display display, AdProgram program,Handler handler,
                        Handler callbackHandler,
                        PlayActivityEventController activityEventCtrl) {
        super(context, display);
        this.mContext = context;
        this.program = program;
        // The controller gets this view so it can drive page changes once a page's play time runs
        // out.
        this.programCtrl=new ProgramCtrl(mContext, null, this, handler, activityEventCtrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.program_view_2);
        programPlayerLayout2 = (FrameLayout) findViewById(R.id.program_view2);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    public AdProgram getProgram() {
        return program;
    }

    public int getCurrentPage(){
        return this.currentPageIndex;
    }

    public ArrayList<PageView> getPages() {
        return pages;
    }

    private void initData() {
        // Page numbers are 1-based, so the highest one is the page count.
        int maxPageNo = 0;
        for (AdProgramComponent component : program.getComponentList()){
            if(component.getPageNo() > maxPageNo){
                maxPageNo = component.getPageNo();
            }
        }

        // With no positive page number, pages stays empty and start() skips playback.
        if(maxPageNo == 0){
            return;
        }

        // Page N goes to slot N-1. A page number with no components leaves a null slot, which is
        // handed to PageView as is. Example: page numbers {1, 3, 0} give maxPageNo 3, slots [c1],
        // null, [c3], and c0 in the page-0 list.
        ArrayList<AdProgramComponent>[] component_lists = new ArrayList[maxPageNo];
        ArrayList<AdProgramComponent> component_sound = new ArrayList<AdProgramComponent>();
        for (AdProgramComponent component : program.getComponentList()){
            int pageNo = component.getPageNo();

            if(pageNo > 0){
                pageNo--;
                if(component_lists[pageNo] == null){
                    component_lists[pageNo] = new ArrayList<AdProgramComponent>();
                }
                component_lists[pageNo].add(component);
            } else if(component.getPageNo() == 0){
                component_sound.add(component);
            }
        }

        for (int i = 0; i < maxPageNo; i++) {
            PageView page = new PageView(mContext, programViewWidth, programViewHeight, rateX, rateY,
                    component_lists[i], component_sound, null,null);
            // Every page gets the first page-0 component as its background and receives the same
            // page-0 list.
            if(component_sound.size() > 0){
                page.setBackground(component_sound.get(0));
            }
            pages.add(page);
        }

        MusicPlayerService.initPlayList(mContext, soundPathList);
    }


    /**
     * 获取屏幕 高度
     * @返回值 int
     */
    public int getScreentHeight() {
        // Starts from the activity display's metrics height, which can leave out system bars. It
        // then asks for the real height by reflection: getRawHeight on API 14–16, getRealSize from
        // API 17. Any exception keeps the metrics value.
        Display display = mContext.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        if (android.os.Build.VERSION.SDK_INT >= 14 && android.os.Build.VERSION.SDK_INT < 17) {
            try {
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("android.view.Display");
                @SuppressWarnings("unchecked")
                Method method = c.getMethod("getRawHeight");
                screenHeight = (Integer) method.invoke(display);
            } catch (Exception e) {
            }
        } else if (android.os.Build.VERSION.SDK_INT >= 17) {
            try {
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("android.view.Display");
                @SuppressWarnings("unchecked")
                Method method = c.getMethod("getRealSize", Point.class);
                Point pt = new Point();
                method.invoke(display, pt);
                screenHeight = pt.y;
            } catch (Exception e) {
            }
        }
        return screenHeight;
    }
    /**
     * 获取屏幕 宽度
     * @返回值 int
     */
    public int getScreentWidth() {
        // Unlike the height getters, width comes straight from the activity display's metrics,
        // with no real-size lookup.
        DisplayMetrics dm = new DisplayMetrics();
        android.view.WindowManager manager = (android.view.WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }
    /**
     * 根据是否全屏填充 以及手机原始的尺寸与播放内容的尺寸来 计算
     * 等比例运算的大小 rateX  rateY
     * @fullFill  是否全屏
     * @designTimeX   节目窗口设计尺寸的宽度
     * @designTimeY   节目窗口设计尺寸的高度
     * @minX   手机屏幕最小宽度
     * @minY   手机屏幕最小高度
     */
    private void initDisplaySizeRate(int fullFill, float designTimeX,
                                     float designTimeY, float minX, float minY) {
        int screenWidth = getScreentWidth();
        int screenHeight = getScreentHeight();
        // Full fill stretches each axis on its own, so aspect ratio may change. When the helper's
        // filter is true, the activity screen size from the getters above is used; otherwise the
        // passed minX/minY are used.
        if (fullFill==1){
            if (new MasterboardHelper().displaySizeRateFilter()){
                rateX = screenWidth / designTimeX;
                rateY = screenHeight / designTimeY;
            }else {
                rateX = minX / designTimeX;
                rateY = minY / designTimeY;
            }

        }else if (designTimeX<=minX&&designTimeY<=minY){
            rateX = minX / designTimeX;
            rateY = minY / designTimeY;
            // 取较小的比例，保证等比缩放后完整显示
            float temp=rateX;
            if(!(temp<rateY)){
                temp=rateY;
            }
            rateX=rateY=temp;
        }else if(designTimeX>minX&&designTimeY<=minY){
            rateX = minX / designTimeX;
            rateY = minX / designTimeX;
        }else if(designTimeX<=minX&&designTimeY>minY){
            rateX = minY / designTimeY;
            rateY = minY / designTimeY;
        }else if(designTimeX>minX&&designTimeY>minY){
            rateX = minX / designTimeX;
            rateY = minY / designTimeY;
            float temp=rateX;
            if(!(temp<rateY)){
                temp=rateY;
            }
            rateX=rateY=temp;
        }
    }

    /**
     * 获取当前显示器的实际高度
     * @return int
     */
    public int getAssistScreentHeight() {
        // Reads the window manager of this presentation's own context rather than the activity's,
        // with the same real-height lookup as getScreentHeight.
        Display display = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        int screenHeight = dm.heightPixels;
        if (android.os.Build.VERSION.SDK_INT >= 14 && android.os.Build.VERSION.SDK_INT < 17) {
            try {
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("android.view.Display");
                @SuppressWarnings("unchecked")
                Method method = c.getMethod("getRawHeight");
                screenHeight = (Integer) method.invoke(display);
            } catch (Exception e) {
            }
        } else if (android.os.Build.VERSION.SDK_INT >= 17) {
            try {
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("android.view.Display");
                @SuppressWarnings("unchecked")
                Method method = c.getMethod("getRealSize", Point.class);
                Point pt = new Point();
                method.invoke(display, pt);
                screenHeight = pt.y;
            } catch (Exception e) {
            }
        }
        return screenHeight;
    }
    /**
     * 节目初始化
     */
    private void initProgramView(AdProgram program) {

        String displaySize = program.getDisplaySize();
        int fullFill = program.getFullscreen();


        int orientation = getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_PORTRAIT){
            direction = Gravity.LEFT;
        } else {
            direction = Gravity.BOTTOM;
        }

        // Width comes from this presentation's resources; height is the real height of its
        // display.
        int full_screen_width = getResources().getDisplayMetrics().widthPixels;
        int full_screen_height = getAssistScreentHeight();

        //程序发布的尺寸
        float designTimeX=Integer.parseInt(displaySize.split("\\*")[0]);
        // displaySize must look like "1920*1080". A missing '*' or non-integer part throws from
        // split or parseInt.
        float designTimeY=Integer.parseInt(displaySize.split("\\*")[1]);

        initDisplaySizeRate(fullFill, designTimeX, designTimeY, full_screen_width, full_screen_height);

        // Cast truncates toward zero. Example: 1920 * 0.6667 = 1280.13 gives 1280.
        this.programViewWidth = (int) (designTimeX * rateX);
        this.programViewHeight = (int) (designTimeY * rateY);
    }

    public void stopBackgroundSound() {
        MusicPlayerService.stopPlayer(mContext);
    }

    private int getPagePlayTime(PageView page){
        // A page time of 0 means use the program-wide time.
        int pageDuration = page.getPlayTime();
        if(pageDuration == 0){
            pageDuration = program.getTime();
        }
        return pageDuration;
    }

    public void playPage(int pageIndex){
        Log.i("ProgramView2", "play page("+ pageIndex +") of program("+getProgram().getName()+")");
        // Marks the controller closed while a play thread exists, so the earlier wait is stopped
        // before a new one is set up.
        if(programCtrl.getPlayPlayThread()!=null){
            programCtrl.setClosed(true);
        }
        PageView lastPage = null;
        // Asking for the page already on screen only restarts it: no transition and no new timer.
        // An index outside pages throws from pages.get.
        if(pageIndex != currentPageIndex){
            if(currentPageIndex >=0){
                lastPage = pages.get(currentPageIndex);
            }
            currentPageIndex = pageIndex;
            PageView page = pages.get(pageIndex);

            page.start();

            // The page is laid out at the computed program size with the orientation gravity, and
            // the previous page, or null on first play, feeds the transition.
            page.loadAnimation(lastPage, this, new FrameLayout.LayoutParams(programViewWidth, programViewHeight, direction));
            programCtrl.initPlayType(1);
            // Passes the page's duration from getPagePlayTime; waitToNext then waits that long
            // before the next page.
            programCtrl.initPlayTime(getPagePlayTime(pages.get(currentPageIndex)));
            programCtrl.waitToNext();
        } else {
            pages.get(pageIndex).restart();
        }
    }

    private AdProgramComponent getStreamMediaComponent(){
        // Needs currentPageIndex >= 0; returns the first "streammedia" component of the current
        // page, or null if there is none.
        for (AdProgramComponent component : pages.get(currentPageIndex).getComponents()) {
            if(component.getType().equals("streammedia")){
                return component;
            }
        }
        return null;
    }

    public void startFromBegining(){
        playPage(0);
    }

    public void start(){

        Log.i("ProgramView2-start", "start program("+getProgram().getName()+")");
        // Order matters: initData passes the view size and rates set here into each PageView.
        initProgramView(program);
        initData();
        if(!pages.isEmpty()){
            playPage(0);
        }
        MyApplication.getRefWather(mContext).watch(this);
    }

    public void pause(){

        // Pauses the shared background player, then every page.
        Log.i("ProgramView-pause", "pause program("+getProgram().getName()+")");
        MusicPlayerService.pausePlayer(mContext);
        for (PageView pageView: pages) {
            pageView.pause();
        }
    }

    public void play(int start_at) {
        playPage(start_at);
    }

    public void stopAndRelease(){
    	
        // Nulling the controller lets a second call skip the release.
        if(programCtrl!=null){
            programCtrl.release();
            programCtrl=null;
        }

        for (PageView pageView : pages) {
            pageView.release();
        }

        pages.clear();
        program = null;
    }

}
