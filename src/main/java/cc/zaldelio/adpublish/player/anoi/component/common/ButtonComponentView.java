/*
 * Configures a text component as a clickable button whose action depends on the linkType
 * attribute. The action is one of: a page id passed to the ButtonClickEventCallBack, a URL opened
 * in ButtonActiveWebViewActivity, or a list of file paths opened in ButtonActiveImageActivity or
 * ButtonActiveVideoActivity. The constructor lets TextComponentView build the text from the
 * component, stores the context, component and callback, then calls init(). init() reads the attrs
 * JSON once and installs the matching click listener. The playback methods do nothing, and
 * release() drops the stored references after the parent's release.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveImageActivity;
import cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveVideoActivity;
import cc.zaldelio.adpublish.player.anoi.activity.ButtonActiveWebViewActivity;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;
import cc.zaldelio.adpublish.player.model.AdProgramComponentMaterial;

import java.util.ArrayList;
import java.util.List;

public class ButtonComponentView extends TextComponentView implements ComponentView{
    private Context mContext;
    private AdProgramComponent component;
    private ProgramView.ButtonClickEventCallBack buttonClickEventCallBack;
    /**
     * Its storage path is prefixed to each material path in the image, video and document lists
     * built by init().
     */
    private Settings settings = SettingHelper.getClassInstance().getSettings();

    public ButtonComponentView(Context context, AdProgramComponent component, float scaleHeight, float scaleWidth, ProgramView.ButtonClickEventCallBack buttonClickEventCallBack){
        super(context, component, scaleHeight, scaleWidth);
        mContext = context;
        this.component = component;
        this.buttonClickEventCallBack = buttonClickEventCallBack;
        init();
    }

    /**
     * A JSON key missing for the chosen type, or any other exception, is caught and logged, and
     * the button may be left with no click listener. A linkType outside page, webview,
     * streammedia, image, video and document also ends with no listener.
     */
    public void init() {
        try {
            String type = this.attrs.getString("linkType");
            // Only page links throttle repeated clicks through FastClick; the other link types
            // open their activity on every click.
            if(type.equals("page")){
                String pageId = this.attrs.getString("linkPage");
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v){
                        // A rejected click returns before the callback, so a quick double tap
                        // jumps only once.
                        if(FastClick.isFastClick()) {
                            return;
                        }
                        // 跳到指定页-id
                        buttonClickEventCallBack.jumpPage(pageId);
                    }
                });
            }else if(type.equals("webview")){
                String url = this.attrs.getString("url");
                // The raw tool_visiable string, or null when the key is absent, is forwarded
                // unchanged next to the derived boolean.
                String newToolVisiable = this.attrs.has("tool_visiable") ? this.attrs.getString("tool_visiable") : null;
                boolean toolVisiable = true;
                // newToolVisiable为0时，toolVisiable为false时不显示工具栏
                if(attrs.has("tool_visiable")){
                    if(attrs.getString("tool_visiable").equals("0"))
                        toolVisiable = false;
                }
                // Effectively final copy so the listener can capture it: false only for the string
                // 0, true when the key is missing or holds anything else.
                boolean isToolVisiable = toolVisiable;
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v){
                        Intent intent = new Intent(mContext, ButtonActiveWebViewActivity.class);
                        intent.putExtra("url", url);
                        intent.putExtra("isToolVisiable", isToolVisiable);
                        intent.putExtra("toolVisiable", newToolVisiable); // 新工具栏
                        // The activity starts only from an Activity context, with request code 1;
                        // from any other context the click does nothing.
                        if(mContext instanceof Activity)
                            ((Activity)mContext).startActivityForResult(intent,1);
                    }
                });
            }else if(type.equals("streammedia")){
                // The single streaming URL is wrapped in a one-item list, so the video activity
                // gets the same materials extra as for local video.
                String url = this.attrs.getString("url");
                ArrayList<String> materials = new ArrayList<>();
                materials.add(url);
                setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v){
                        Intent intent = new Intent(mContext, ButtonActiveVideoActivity.class);
                        intent.putStringArrayListExtra( "materials", materials);
                        if(mContext instanceof Activity)
                            ((Activity)mContext).startActivityForResult(intent,1);
                    }
                });
            }else{
                List<AdProgramComponentMaterial> materialList = this.component.getMaterialList();
                // With no materials no listener is set, so clicking the button does nothing.
                if(materialList.size()==0)
                    return;

                ArrayList<String> materials = new ArrayList<>();
                if (type.equals("image")) {
                    // Materials whose path equals bg_url are left out, and an empty bg_url keeps
                    // them all. Storage path /sd/ad/ with material img/a.jpg gives
                    // /sd/ad/img/a.jpg.
                    String bg_url = this.attrs.getString("bg_url");
                    for (AdProgramComponentMaterial material:materialList) {
                        //判断是否存在背景视频，是否当前播放元素
                        if (bg_url.isEmpty() || !material.getPath().equals(bg_url))
                            materials.add(settings.getStoragePath() + material.getPath());
                    }
                }else if (type.equals("video")) {
                    for (AdProgramComponentMaterial material:materialList)
                        materials.add(settings.getStoragePath() + material.getPath());
                }else if(type.equals("document")){
                    // Only the first material is used; its path gives the folder and base name of
                    // the pages converted to images. For docs/report.pdf the last slash is at 4
                    // and the first dot at 11, so fileDir is docs/report and fileName is report. A
                    // path with no dot makes substring throw, which the outer catch logs.
                    AdProgramComponentMaterial material = component.getMaterialList().get(0);
                    int startIndexDoc = material.getPath().lastIndexOf("/");
                    int endIndexDoc = material.getPath().indexOf(".");
                    String fileDir = material.getPath().substring(0, endIndexDoc);
                    String fileName = material.getPath().substring(startIndexDoc + 1, endIndexDoc);
                    // 文档类型的，按页数加入转换后的图片
                    for (int i = 0, len = material.getPlayTime(); i < len; i++){
                        int pictureIndex = i + 1;
                        // 文档转换过来的文件，为当前存放文件夹下，以文件名命名的图片，命名规则有 name_1.png、name_2.png ...
                        materials.add(settings.getStoragePath() + fileDir + "/" + fileName + "_" + pictureIndex + ".png");
                    }
                }
                // Image and document both open the image viewer, and video opens the video player;
                // each list is built here at init time, not on click.
                if (type.equals("image") || type.equals("document")) {
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v){
                            Intent intent = new Intent(mContext, ButtonActiveImageActivity.class);
                            intent.putStringArrayListExtra( "materials", materials);
                            if(mContext instanceof Activity)
                                ((Activity)mContext).startActivityForResult(intent,1);
                        }
                    });
                } else if(type.equals("video")) {
                    setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v){
                            Intent intent = new Intent(mContext, ButtonActiveVideoActivity.class);
                            intent.putStringArrayListExtra( "materials", materials);
                            if(mContext instanceof Activity)
                                ((Activity)mContext).startActivityForResult(intent,1);
                        }
                    });
                }
            }
        }catch (Exception e){
            Log.e("ButtonView", "Init button's click event -- " + e.toString());
        }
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
    public void play() {

    }

    /**
     * Runs the parent's release first, then drops the context, component and callback references.
     */
    @Override
    public void release(){
        super.release();
        mContext = null;
        component = null;
        buttonClickEventCallBack = null;
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack playCompletedCallBack) {

    }

    @Override
    public String getComponentType() {
        return "button";
    }

    /**
     * lastClickTime is static, so an accepted click on any page-link button blocks every page-link
     * button for the whole window.
     */
    static class FastClick {
        private static long lastClickTime;

        /**
         * The window is 640 * 2 + 320 = 1600 ms, counted from the last accepted click, and
         * rejected clicks don't move it. Accepted at 10000 ms, a click at 11000 is rejected (1000
         * < 1600), and one at 11700 is accepted. synchronized keeps the check and the update
         * together across threads.
         */
        public static synchronized boolean isFastClick() {
            //获取当前系统的CurrentTimeMillis
            long time = System.currentTimeMillis();
            //用当前时间减去上次被点击的时间
            if (time - lastClickTime < 640 * 2 + 320) {//lastClickTime的初始值为0 所以第一次点击是有效的

                return true;
            }
            lastClickTime = time;
            return false;
        }
    }
}
