/*
 * A FrameLayout that plays one page of an ad program. It reads page settings (background colour
 * and image, play time, background-sound switch, page id) from the first component's attrs JSON.
 * It can also fill background gaps from a global component list and merge that list's elements
 * into the page by their "index". start() paints the background, builds one ComponentView per
 * supported component (the concrete class depends on the board, via MasterboardHelper), adds the
 * views as children and starts them; datetime, weather and countdown components become no view and
 * are sent as messages to a shared handler instead. pause/play/restart/stop/release drive every
 * built view and show or hide the handler-side components, and loadAnimation inserts the page into
 * its parent and stops the previous page once the entering animation ends.
 */
package cc.zaldelio.adpublish.player.anoi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import cc.zaldelio.adpublish.MyApplication;
import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.MasterboardHelper;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.CommonUtil;
import cc.zaldelio.adpublish.player.anoi.component.common.AgentWebView;
import cc.zaldelio.adpublish.player.anoi.component.common.ButtonComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.CaptionsTextView;
import cc.zaldelio.adpublish.player.anoi.component.common.ComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.DocumentComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.Hdmi358ComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.ImageComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.StreamMediaComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.TextComponentView;
import cc.zaldelio.adpublish.player.anoi.component.common.VideoComponentView;
import cc.zaldelio.adpublish.player.anoi.component.hd.Video2ComponentView;
import cc.zaldelio.adpublish.player.anoi.component.kyda301.Video3ComponentView;
import cc.zaldelio.adpublish.player.anoi.component.liangzhuan3288.HdmiLiangzuanComponentView;
import cc.zaldelio.adpublish.player.anoi.component.yisheng352.Hdmi352ComponentView;
import cc.zaldelio.adpublish.player.anoi.component.yisheng982.Hdmi982ComponentView;
import cc.zaldelio.adpublish.player.anoi.component.yishengm11.HdmiM11ComponentView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Page View
 *
 */
public class PageView extends FrameLayout {

	/**
	 * Set to null in release(), so the page cannot build or load anything afterwards.
	 */
	private Context mContext;
	
	/**
	 * Page size, used as the target size when Glide decodes the background image and passed to the
	 * 358 and M11 HDMI views.
	 */
	private int width;
    private int height;
    /**
     * The first element supplies the page-level attrs read by init() and setBackground(); init()
     * may replace this list with the merged page-plus-global list.
     */
    private List<AdProgramComponent> components;
    /**
     * bgUrl is a path relative to Settings.getStoragePath(); an empty bgUrl means
     * renderBackground() paints bgColor instead.
     */
    private String bgColor;
    private String bgUrl;
    
    /**
     * These three are captured by prepare() and never become child views; showGlobalComponent()
     * sends them to the handler with message codes 0, 1 and 2.
     */
    private AdProgramComponent datetimeComponent;
    private AdProgramComponent weatherComponent;
    private AdProgramComponent countdownComponent;
    
    private ProgramView.ButtonClickEventCallBack buttonClickEventCallBack;
    
    /**
     * Set to null in release(), after which showGlobalComponent() and hideGlobalComponent() return
     * without sending anything.
     */
    private Handler playGlobalComponentHandler;
    
    private boolean bgSoundSwitch = false;//是否开启背景音
    
    private String pageId;
    
    /**
     * Taken from "play_time" in the first component's attrs; stays 0 when the list is empty or
     * that key is missing.
     */
    private int playTime = 0;
    
    /**
     * Each is loaded once per page and reused by every loadAnimation() call; inAnimation serves
     * the ProgramView overload and outAnimation the ProgramView2 overload.
     */
    private Animation inAnimation;
    private Animation outAnimation;
    
    /**
     * Scale factors handed to every component view and sent with every global-component message.
     */
    private float rateX = 1f;
    private float rateY = 1f;
    
    List<ButtonComponentView> buttonComponentViewList = new ArrayList<ButtonComponentView>();
    
    /**
     * Keyed by component id, so a component is never built twice. Insertion order follows the
     * components list, so start() adds children in that order and later ones are drawn above
     * earlier ones in the FrameLayout.
     */
    private LinkedHashMap<Integer, ComponentView> viewList = new LinkedHashMap<Integer, ComponentView>();
    
    /**
     * Supplies the storage root that is prefixed to bgUrl.
     */
    private Settings settings;
    
    /**
	 *
	 * 页码
	 * @param context
	 * @param width 宽
	 * @param height 高
	 * @param rateX X轴分辨率比
	 * @param rateY Y轴分辨率比
	 * @param components 组建列表
	 * @param buttonClickEventCallBack 按钮点击监听事件
	 */
    public PageView(Context context, int width, int height,float rateX, float rateY,  List<AdProgramComponent> components, List<AdProgramComponent> globalComponent,
                    ProgramView.ButtonClickEventCallBack buttonClickEventCallBack,Handler playGlobalComponentHandler) {
        // Every field that init() reads (components in particular) is assigned before init() runs
        // at the end of this constructor.
        super(context);
        settings = SettingHelper.getClassInstance().getSettings();
        this.mContext = context;
        this.width = width;
        this.height = height;
        this.components = components;
        this.rateX = rateX;
        this.rateY = rateY;
        this.buttonClickEventCallBack = buttonClickEventCallBack;
        this.playGlobalComponentHandler = playGlobalComponentHandler;
        //初始化Animation对象
        inAnimation = AnimationUtils.loadAnimation(mContext, cc.zaldelio.adpublish.R.anim.flipper_slide_in_default);
        outAnimation = AnimationUtils.loadAnimation(mContext, cc.zaldelio.adpublish.R.anim.flipper_slide_out_default2);
        // init() may replace components with the merged list, so any list passed in may no longer
        // be the one this page holds.
        init(globalComponent);
    }

    /**
     * An empty component list leaves bgColor and bgUrl null and playTime 0. If "bg_color",
     * "bg_url" or "play_time" is missing from the first attrs, the outer catch silently skips
     * everything, including the merge.
     */
    public void init(List<AdProgramComponent> globalComponent){
    	 if (components.size() > 0){
         	try {
         		JSONObject pageJson = new JSONObject(components.get(0).getAttrs());
         		bgColor = pageJson.getString("bg_color");
         		bgUrl = pageJson.getString("bg_url");
         		playTime = pageJson.getInt("play_time");//播放时间
         		// "bg_sound_switch" and "pageId" are optional, but if "bg_sound_switch" is
         		// missing, getBoolean throws first, so "pageId" is not read either and getPageId()
         		// returns null.
         		try{
         			bgSoundSwitch = pageJson.getBoolean("bg_sound_switch");//是否开启背景音
         			pageId = pageJson.getString("pageId");
         		}catch (Exception e){
         			e.printStackTrace();
         		}
         		
         		// Element 0 of the global list carries the global page attrs, which only fill gaps
         		// in this page's background.
         		if (globalComponent.size() > 0){
         			JSONObject pageJson1 = new JSONObject(globalComponent.get(0).getAttrs());
         			// A global image is taken only when the page has none and the global one is
         			// non-empty.
         			if (bgUrl.isEmpty() && !pageJson1.getString("bg_url").isEmpty()){
         				bgUrl = pageJson1.getString("bg_url");
             		}
             		// The colour is replaced only when there is still no image (after the step
             		// above) and the page colour is exactly "#000000". Example: page bg_url "" and
             		// bg_color "#000000", global bg_url "" and bg_color "#FF0000" gives bgColor
             		// "#FF0000".
             		if (bgUrl.isEmpty() && bgColor.equals("#000000")){
             			bgColor = pageJson1.getString("bg_color");
             		}
             		//合并所有的component
                    components = this.combimePageComponents(components, globalComponent);
         		}else{
             		components = components;
             	}
         	} catch (Exception e) {
         		
         	}
         }
    }
    /**
     * 合并排序场景元素
     * @param components
     * @param globalComponents
     * @return
     */
    private List<AdProgramComponent> combimePageComponents(List<AdProgramComponent> components,List<AdProgramComponent> globalComponents){
    	// This is the merge step of a merge sort and expects both lists already sorted by
    	// ascending "index". The global list is read from position 2, so its entries 0 and 1 are
    	// never merged. Ties go to the page component because of <=. Example: page indexes [1,4]
    	// and global entries from position 2 with [2,5] give 1,2,4,5.
    	List<AdProgramComponent> resultComponents = new ArrayList<AdProgramComponent>();
    	int i = 0; int g = 2;
    	// If any attrs lacks "index", the exception ends the merge and the partial list built so
    	// far is returned and used.
    	try{
    		for (; i < components.size() && g < globalComponents.size() ;){
        		JSONObject componentJson = new JSONObject(components.get(i).getAttrs());
        		JSONObject globalComponentJson = new JSONObject(globalComponents.get(g).getAttrs());
        		
        		if (componentJson.getInt("index") <= globalComponentJson.getInt("index")){
        			resultComponents.add(components.get(i));
        			i++;
        		}else{
        			resultComponents.add(globalComponents.get(g));
        			g++;
        		}
        	}
        	// Only one of these two tails can still hold elements once the loop above ends. With
        	// two or fewer global entries, the loop never runs and all page components are copied
        	// unchanged.
        	for (; i < components.size(); i++){
        		resultComponents.add(components.get(i));
        	}
        	for (; g < globalComponents.size(); g++){
        		resultComponents.add(globalComponents.get(g));
        	}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	return resultComponents;
    }
    /**
     * 获取Components
     * @return
     */
    public List<AdProgramComponent> getComponents(){
    	return this.components;
    }
    /**
     * 获取时长最长的
     * component
     * @return
     */
    public AdProgramComponent getMaxComponent(){
    	// Returns the first component with the largest positive "play_time". Components of type
    	// "global", and those without a readable "play_time", are skipped. The result is null when
    	// the list is empty or no value exceeds 0.
    	AdProgramComponent maxComponent = null;
        int maxPlayTime = 0;
        for(AdProgramComponent component : components){
        	if (component.getType().equals("global")){
        		continue;
        	}
            try {
                JSONObject attr = new JSONObject(component.getAttrs());
                int playTime = attr.getInt("play_time");
                if(playTime > maxPlayTime){
                    maxComponent = component;
                    maxPlayTime = playTime;
                }
            } catch (Exception e) {
            }
        }
        return maxComponent;
    }
    /**
     * 是否存在视频组建
     * @return
     */
    public boolean hasVideo(){
    	// Only the exact type "video" counts; HDMI and streammedia components do not.
    	for(AdProgramComponent component : components){
    		if(component.getType().equals("video")){
    			return true;
    		}
        }
    	return false;
    }
    /**
     * 设置主要背景
     * @param component
     */
    public void setBackground(AdProgramComponent component){
    	// This overloads View.setBackground(Drawable) with a different parameter type. It only
    	// updates bgUrl and bgColor, so the change appears at the next renderBackground(), which
    	// runs in start().
    	try{
    		String pageJsonStr = component.getAttrs();
    		JSONObject pageJson = new JSONObject(pageJsonStr);
    		String pageJsonStr1 = components.get(0).getAttrs();
    		JSONObject pageJson1 = new JSONObject(pageJsonStr1);
    		// The other component's values are used only where the first element of components has
    		// no image, or a colour of exactly "#000000", and the other component offers a
    		// non-empty or non-black value.
    		if (pageJson1.getString("bg_url").isEmpty() && !pageJson.getString("bg_url").isEmpty()){
            	bgUrl = pageJson.getString("bg_url");
        	}
        	if (pageJson1.getString("bg_color").equals("#000000") && !pageJson.getString("bg_color").equals("#000000")){
        		bgColor = pageJson.getString("bg_color");
        	}
    	}catch (Exception e){
    		e.printStackTrace();
    	}
    }
    /**
	 * 设置组件播放完毕后的回调方法
	 * @param componentId
	 * @param pagePlayCompletedCallBack
	 */
	public void setViewCompletedCallback(int componentId, PagePlayCompletedCallBack pagePlayCompletedCallBack){
		// Views exist only between prepare() (run by start()) and stop() or release(), which clear
		// the map. For an id with no view the map returns null and this call throws.
		viewList.get(componentId).setPlayCompletedCallBack(pagePlayCompletedCallBack);
	}
    /**
     * 是否需要背景音
     * @return
     */
    public boolean getBgSoundSwitch(){
    	// A page with a video component never asks for background sound, whatever bg_sound_switch
    	// says.
    	return bgSoundSwitch && !hasVideo();
    }
    public String getPageId(){
    	return this.pageId;
    }
    /**
     * 播放时间
     * @return
     */
    public int getPlayTime(){
    	return playTime;
    }
    /**
     * 设置背景
     *
     */
    private void renderBackground(){
        // The colour is painted only when there is no background image; it must be in a form
        // Color.parseColor accepts, such as "#RRGGBB".
        if(bgUrl == null || bgUrl.isEmpty()){
            if(bgColor != null){
                setBackgroundColor(Color.parseColor(bgColor));
            }
        }
        if(bgUrl != null && !bgUrl.isEmpty()){
            // The storage path and bgUrl are joined as plain strings, so any separator must
            // already be in one of them.
            String bgImgPath = settings.getStoragePath() + bgUrl;
            // Glide loads the image asynchronously, sized to the page's width and height, and the
            // page background is set only once onResourceReady runs.
            Glide
                    .with(mContext)
                    .load(new File(bgImgPath))
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable drawable = new BitmapDrawable(resource);
                            PageView.this.setBackground(drawable);
                        }
                    });

        }
    }
    
    /**
     * Returns null when the component has no materials, so prepare() adds no view for it. The
     * board checks run in a fixed order, and the first match picks Video3, then Video2; otherwise
     * the generic VideoComponentView is used.
     */
    private ComponentView allocVideo(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
    	if (component.getMaterialList().size() == 0) {
    		return view;
		}
    	MasterboardHelper masterboardHelper = new MasterboardHelper();
    	if(masterboardHelper.playVideoOneFilter()){
    		view = new Video3ComponentView(mContext, component, this.rateX, this.rateY);
    	}else if(masterboardHelper.playVideoTwoFilter()){
    		view = new Video2ComponentView(mContext, component, this.rateX, this.rateY);
    	}else{
    		view = new VideoComponentView(mContext, component, this.rateX, this.rateY);
    	}
    	return view;
    }
    
    /**
     * Unlike the other views, the image view also receives this page. A component without
     * materials yields null and no view.
     */
    private ComponentView allocImage(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
		if (component.getMaterialList().size() == 0) {
			return view;
		}
		view = new ImageComponentView(this, mContext, component, this.rateX, this.rateY);
		return view;
    }
    
    private ComponentView allocHdmi(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
    	MasterboardHelper masterboardHelper = new MasterboardHelper();
		// A 982 board on an API level below 21 fails this check and falls through to the checks
		// below. An M11 board on an API level below 21 gets null and no view, and any board
		// matching none of the checks gets the 358 view with the page size.
		if (masterboardHelper.playHdmi982Filter() && Build.VERSION.SDK_INT >= 21) {
			//Hdmi982ComponentView视图
			view = new Hdmi982ComponentView(mContext, component, this.rateX, this.rateY);
		}else if(masterboardHelper.playHdmi352Filter()){
			//Hdmi352ComponentView视图
			view = new Hdmi352ComponentView(mContext, component, this.rateX, this.rateY);
		}else if (masterboardHelper.playHdmiFilter()){
			//HdmiLiangzuanComponentView视图
			view = new HdmiLiangzuanComponentView(mContext, component, this.rateX, this.rateY);
		}else if (masterboardHelper.playHdmiYiFilter()){
			//HdmiM11ComponentView视图
			if(Build.VERSION.SDK_INT >= 21){
				view = new HdmiM11ComponentView(mContext, component, this.rateX, this.rateY, this.width, this.height);
			}
		}else{
			//Hdmi358ComponentView视图
			view = new Hdmi358ComponentView(mContext, component, this.rateX, this.rateY, this.width, this.height);
		}
		return view;
    }
    
    private ComponentView allocText(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
    	view = new TextComponentView(mContext, component, this.rateX, this.rateY);
    	return view;
    }
    
    private ComponentView allocCaptionsText(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
    	view = new CaptionsTextView(mContext, component, this.rateX, this.rateY);
    	return view;
    }
    
    private ComponentView allocButton(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
		view =  new ButtonComponentView(mContext, component, this.rateX, this.rateY, this.buttonClickEventCallBack);
		return view;
    }
    
    private ComponentView allocWebView(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
    	view = new AgentWebView(mContext, component, this.rateX, this.rateY);
		return view;
    }
    
    /**
     * A document component without materials yields null and no view.
     */
    private ComponentView allocDocument(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
    	if (component.getMaterialList().size() == 0) {
    		return view;
		}
    	view = new DocumentComponentView(mContext, component, this.rateX, this.rateY);
		return view;
    }
    
    private ComponentView allocStreamMediaView(AdProgramComponent component) throws Exception{
    	ComponentView view = null;
    	view = new StreamMediaComponentView(mContext, component, this.rateX, this.rateY);
		return view;
    }
    
    /**
     * 组建初始化
     */
    private void prepare() {
        // One exception from any allocator leaves the loop: components after it get no view, while
        // the views already built stay in viewList. Types not listed in the switch produce
        // nothing.
        try {
            for (AdProgramComponent component : this.components) {
            	String type = component.getType();
            	ComponentView view = null;
            	// A component that already has a view is skipped, so calling start() again without
            	// stop() neither rebuilds nor duplicates views.
            	if (viewList.get(component.getComponentId()) != null) {
            		continue;
            	}
				switch (type) {
                    case "video":{
                    	view = this.allocVideo(component);
                    	break;
                    }
                    case "image":{
                    	view = this.allocImage(component);
                    	break;
                    }
                    case "webview":{
                    	view = this.allocWebView(component);
                    	break;
                    }
                    case "HDMI":{
                    	view = this.allocHdmi(component);
                    	break;
                    }
                    case "text":{
                    	view = this.allocText(component);
                    	break;
                    }
                    case "button":{
                    	view = this.allocButton(component);
                    	break;
                    }
                    case "captions":{
                    	view = this.allocCaptionsText(component);
                    	break;
                    }
                    case "document":{
                    	view = this.allocDocument(component);
                        break;
                    }
                    case "streammedia":{
                    	view = this.allocStreamMediaView(component);
                    	break;
                    }
                    case "datetime":{
                    	datetimeComponent = component;
                        break;
                    }
                    case "weather":{
                    	weatherComponent = component;
                        break;
                    }
                    case "countdown":{
                    	countdownComponent = component;
                        break;
                    }
                }
            	// Datetime, weather and countdown leave view null and are therefore never put in
            	// viewList.
            	if (view != null) {
            		viewList.put(component.getComponentId(), view);
    			}
            }
            
        } catch (Exception e) {
            Log.e("PageView", "alloc component:" + e.toString());
        }
    }

    /**
     * 开始播放组建内容
     */
    public void start() {
        // The order matters: the background is painted first, then prepare() builds the views,
        // each view is added as a child before its start() runs, and finally the global components
        // are shown.
        Log.i("start", "start page:" + this.getPageId());
        renderBackground();
        prepare();
        Iterator iter = viewList.entrySet().iterator();
        while (iter.hasNext()) {
        	ComponentView view = null;
            Map.Entry entry = (Map.Entry) iter.next();
            view = (ComponentView) entry.getValue();
            this.addView((View) view);
        	view.start();
        }
        this.showGlobalComponent();
        // Process info is logged on a separate thread, so the work stays off the caller's thread.
        new Thread(new Runnable(){
            @Override
            public void run() {
                CommonUtil.logProcessInfo();
            }
        }).start();

    }
    /**
     * recover
     */
    public void restart(){
    	// Only video, video2, video3 and streammedia views that are not already playing are
    	// restarted, and image views are started again. Text, button, webview, HDMI, captions and
    	// document views are left as they are. Each cast relies on getComponentType() matching the
    	// concrete class built by the allocators.
    	Log.i("restart", "restart page:" + this.getPageId());
    	Iterator iter = this.viewList.entrySet().iterator();
    	while (iter.hasNext()) {
    		ComponentView view = null;
            Map.Entry entry = (Map.Entry) iter.next();
            view = (ComponentView) entry.getValue();
    		if (view.getComponentType().equals("video")) {
    			VideoComponentView videoView = (VideoComponentView)view;
    			if (!videoView.isPlaying()) {
    				videoView.restart();
				}
			}else if (view.getComponentType().equals("video2")) {
				Video2ComponentView videoView = (Video2ComponentView)view;
				if (!videoView.isPlaying()) {
					videoView.restart();
				}
			}else if (view.getComponentType().equals("video3")){
				Video3ComponentView videoView = (Video3ComponentView)view;
				if (!videoView.isPlaying()) {
					videoView.restart();
				}
			}else if (view.getComponentType().equals("streammedia")) {
				StreamMediaComponentView streamMediaView = (StreamMediaComponentView)view;
				if (!streamMediaView.isPlaying()) {
					streamMediaView.restart();
				}
			}else if (view.getComponentType().equals("image")) {
				view.start();
			}
		}
    	this.showGlobalComponent();
    }

    /**
     * stop
     */
    public void stop(){
    	// Each view is released and removed inside its own try, so one failing view does not stop
    	// the rest. Clearing viewList while keeping components lets a later start() rebuild every
    	// view through prepare().
    	Log.i("stop", "stop page:" + this.getPageId());
    	Iterator iter = viewList.entrySet().iterator();
        while (iter.hasNext()) {
        	ComponentView view = null;
            Map.Entry entry = (Map.Entry) iter.next();
            view = (ComponentView) entry.getValue();
            try{
            	view.release();
            	this.removeView((View) view);
            }catch(Exception e){
            	
            }
        }
        viewList.clear();
        this.hideGlobalComponent();
    }
    /**
     * release
     */
    public void release(){
    	Log.i("release", "release page:" + this.getPageId());
    	// The page is passed to the watcher returned by MyApplication.getRefWather before its
    	// state is torn down.
    	MyApplication.getRefWather(mContext).watch(this);
    	Iterator iter = this.viewList.entrySet().iterator();
    	while (iter.hasNext()) {
    		ComponentView view = null;
            Map.Entry entry = (Map.Entry) iter.next();
            view = (ComponentView) entry.getValue();
            view.release();
            this.removeView((View) view);
		}
    	//清空组建list
    	this.components.clear();
    	this.components = null;
    	//清空顶层容器
    	this.viewList.clear();
    	//隐藏公共组建
    	this.hideGlobalComponent();
    	mContext = null;
    	buttonClickEventCallBack = null;
    	playGlobalComponentHandler = null;
    }
    /**
     * pause
     */
    public void pause(){
    	// The page stays attached and keeps its views; only playback pauses and the global
    	// components are hidden.
    	Log.i("pause", "pause page:" + this.getPageId());
    	Iterator iter = viewList.entrySet().iterator();
        while (iter.hasNext()) {
        	ComponentView view = null;
            Map.Entry entry = (Map.Entry) iter.next();
            view = (ComponentView) entry.getValue();
            view.pause();
        }
        this.hideGlobalComponent();
    }
    /**
     * play
     */
    public void play(){
    	// This is the counterpart of pause(). It resumes every built view and re-sends the global
    	// components.
    	Log.i("play", "play page:" + this.getPageId());
    	Iterator iter = viewList.entrySet().iterator();
        while (iter.hasNext()) {
        	ComponentView view = null;
            Map.Entry entry = (Map.Entry) iter.next();
            view = (ComponentView) entry.getValue();
            view.play();
        }
        this.showGlobalComponent();
    }
    /**
     * 播放全局组件
     */
    public void showGlobalComponent() {
    	// Message codes are 0 for datetime, 1 for weather and 2 for countdown, each with the keys
    	// "component", "rateX" and "rateY". sendMessage queues the message, so the components
    	// appear later on the handler's looper thread. Only components this page captured in
    	// prepare() are sent.
    	if (playGlobalComponentHandler == null) {
			return;
		}
    	if(datetimeComponent != null){
    		Message msg = new Message();
            msg.what = 0;
            Bundle bundle = new Bundle();
            bundle.putSerializable("component", datetimeComponent);
            bundle.putSerializable("rateX", this.rateX);
            bundle.putSerializable("rateY", this.rateY);
            msg.setData(bundle);
    		playGlobalComponentHandler.sendMessage(msg);
    	}
    	if(weatherComponent != null){
    		Message msg = new Message();
            msg.what = 1;
            Bundle bundle = new Bundle();
            bundle.putSerializable("component", weatherComponent);
            bundle.putSerializable("rateX", this.rateX);
            bundle.putSerializable("rateY", this.rateY);
            msg.setData(bundle);
    		playGlobalComponentHandler.sendMessage(msg);
    	}
    	if(countdownComponent != null){
    		Message msg = new Message();
            msg.what = 2;
            Bundle bundle = new Bundle();
            bundle.putSerializable("component", countdownComponent);
            bundle.putSerializable("rateX", this.rateX);
            bundle.putSerializable("rateY", this.rateY);
            msg.setData(bundle);
    		playGlobalComponentHandler.sendMessage(msg);
    	}
    }
    /**
     * 隐藏全局组件
     */
    private void hideGlobalComponent(){
    	// All three codes are sent with a null component whether or not this page had those
    	// components. A null component is how this class asks for a global component to be hidden.
    	if (playGlobalComponentHandler == null) {
			return;
		}
    	Message msg = new Message();
        msg.what = 0;
        Bundle bundle = new Bundle();
        bundle.putSerializable("component", null);
        bundle.putSerializable("rateX", this.rateX);
        bundle.putSerializable("rateY", this.rateY);
        msg.setData(bundle);
		playGlobalComponentHandler.sendMessage(msg);
		Message msg1 = new Message();
        msg1.what = 1;
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("component", null);
        bundle1.putSerializable("rateX", this.rateX);
        bundle1.putSerializable("rateY", this.rateY);
        msg1.setData(bundle1);
		playGlobalComponentHandler.sendMessage(msg1);
		Message msg2 = new Message();
        msg2.what = 2;
        Bundle bundle2 = new Bundle();
        bundle2.putSerializable("component", null);
        bundle2.putSerializable("rateX", this.rateX);
        bundle2.putSerializable("rateY", this.rateY);
        msg2.setData(bundle2);
		playGlobalComponentHandler.sendMessage(msg2);
    	
    }
    
    /**
	 * 2个页(含动画)
	 * @param oldView
	 * @param programView
	 */
	public void loadAnimation(final PageView oldView, final ProgramView programView){
		
		// The new page is added above the old one. start() is not called here, and with no old
		// page no listener is attached.
		programView.addView(this);
	    if(oldView != null){
	    	inAnimation.setAnimationListener(new Animation.AnimationListener() {  
	            public void onAnimationStart(Animation animation) {  
	            	Log.i("play", "play page:");
	            }  
	  
	            public void onAnimationRepeat(Animation animation) {  
	  
	            }  
	  
	            // oldView.stop() sends hide messages to the shared handler, so this page re-sends
	            // its global components afterwards. Clearing the listener keeps a later reuse of
	            // inAnimation from stopping this old page again.
	            public void onAnimationEnd(Animation animation) {  
	                oldView.stop();
	                programView.removeView(oldView);
	                inAnimation.setAnimationListener(null);
	            	PageView.this.showGlobalComponent();
	            }  
	        });  
	    }
	    this.startAnimation(inAnimation);
	}
	/**
	 * 全屏
	 * @param oldView
	 */
	public void loadAnimation(final PageView oldView, final ProgramView2 programView, LayoutParams params){
		
		// This page is placed through ProgramView2.setContentView; the old page is not removed
		// here, only stopped once the animation ends.
		programView.setContentView(this, params);
		if(oldView != null){
	    	outAnimation.setAnimationListener(new Animation.AnimationListener() {  
	            public void onAnimationStart(Animation animation) {  
	            	Log.i("onAnimationStart", "");
	            }  
	  
	            public void onAnimationRepeat(Animation animation) {  
	  
	            }  
	  
	            // As in the other overload, the global components are re-shown because
	            // oldView.stop() has just hidden them.
	            public void onAnimationEnd(Animation animation) {  
	                oldView.stop();
	                outAnimation.setAnimationListener(null);
	            	PageView.this.showGlobalComponent();
	            }
	        });  
	    }
	    // outAnimation is used here as this page's entering animation.
	    this.startAnimation(outAnimation);
	}
}
