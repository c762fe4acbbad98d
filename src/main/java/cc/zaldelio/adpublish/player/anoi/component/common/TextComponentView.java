/*
 * Builds a positioned, styled text or button label from a component's JSON attrs. initTextView
 * scales left, top, width and height by the width and height rates into FrameLayout margins and
 * size. It then applies font, color, style flags and alignment, plus either a background color or
 * an image loaded from storage. The three-argument constructor runs initTextView once, and
 * start(component, w, h) runs it again to reapply a component's attrs. The playback calls from
 * ComponentView have nothing to drive here.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.zaldelio.adpublish.backbone.common.Settings;
import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.helper.SettingHelper;
import cc.zaldelio.adpublish.backbone.utils.FontUtil;
import cc.zaldelio.adpublish.backbone.utils.ImageFactory;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import org.json.JSONObject;

public class TextComponentView extends TextView implements ComponentView {
    Context context;
    private ImageFactory imageFactory;
    public JSONObject attrs;
    private BitmapDrawable bgDrawable;
    /**
     * Read once per instance; its storage path is put in front of bg_url when a background image
     * is loaded.
     */
    private Settings settings = SettingHelper.getClassInstance().getSettings();
    public TextComponentView(Context context) {
        super(context);
        this.context = context;
    }
    public TextComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextComponentView(Context context,AdProgramComponent component, float w_rate, float h_rate) {
        super(context);
        this.context = context;
        imageFactory = new ImageFactory();
        this.initTextView(component, w_rate, h_rate);
    }

    /**
     * 初始化文本组件
     * @param component
     * @param w_rate
     * @param h_rate
     */
    public void initTextView(AdProgramComponent component, float w_rate, float h_rate) {
        // A missing required key or a bad color string throws out of this block. The exception is
        // printed, and the view keeps only the steps done before it.
        try {
            attrs = new JSONObject(component.getAttrs());
            // Scaling truncates toward zero: left 101 with w_rate 0.5 gives 50.5, so x is 50.
            int x = Float.valueOf(attrs.getInt("left") * w_rate).intValue();
            int y = Float.valueOf(attrs.getInt("top") * h_rate).intValue();

            int width = Float.valueOf(attrs.getInt("width") * w_rate).intValue();
            int height = Float.valueOf(attrs.getInt("height") * h_rate).intValue();

            String font_family = attrs.getString("font_family");
            String font_size = attrs.getString("font_size");//px
            String font_color = attrs.getString("font_color");
            int font_bold = attrs.getInt("font_bold");
            int font_italic = attrs.getInt("font_italic");
            int font_underline = attrs.getInt("font_underline");

            String bg_color = attrs.getString("bg_color");
            int opacity = attrs.getInt("bg_opacity");
            // bg_url and text_align are optional. A missing key leaves an empty string, which
            // selects the plain color background and left alignment below.
            String bg_url = "";
            try {
                bg_url = attrs.getString("bg_url");
            } catch (Exception e) {

            }
            String align = "";
            try {
                align = attrs.getString("text_align");
            } catch (Exception e) {

            }

            float fontSize = ProgramView.parseFontSize(w_rate, h_rate, font_size);

            // Unknown or empty alignment values fall back to left, and the chosen horizontal
            // gravity is combined with TOP.
            int gravity = Gravity.LEFT;
            if (align.equals("center")) {
                gravity = Gravity.CENTER_HORIZONTAL;
            } else if (align.equals("right")) {
                gravity = Gravity.RIGHT;
            }

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
            lp.setMargins(x, y, 0, 0);
            this.setLayoutParams(lp);
            this.setGravity(gravity | Gravity.TOP);

            // Any font_family value selects the same fixed font by name, and the typeface is
            // applied only if FontUtil returns one.
            if (font_family != null) {
                Typeface typeface = FontUtil.getFont("Microsoft YaHei");
                if (typeface != null) {
                    this.setTypeface(typeface);
                }
            }

            this.setTextColor(Color.parseColor(font_color));
            // The size is given in COMPLEX_UNIT_PX, so Android does not rescale it by screen
            // density.
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

            if (font_bold == 1) {//加粗
                this.getPaint().setFakeBoldText(true);
            }
            if (font_italic == 1) {//斜体
                // A skew of -0.5 slants the glyphs to imitate italics by changing the paint rather
                // than the typeface.
                this.getPaint().setTextSkewX(-0.5f);
            }
            if (font_underline == 1) {//下划线
                this.getPaint().setUnderlineText(true);
            }

            // A bg_opacity of 0 shows a background, and any other value removes it. An empty
            // bg_url, or one naming txt1.png or datetime1.png, keeps the plain color.
            if (opacity == 0) {
                this.setBackgroundColor(Color.parseColor(bg_color));
                if (bg_url.isEmpty() || bg_url.contains("txt1.png") || bg_url.contains("datetime1.png")) {
                    this.setBackgroundColor(Color.parseColor(bg_color));
                } else {
                    String bgFilePath = settings.getStoragePath() + bg_url;
                    // Glide loads the file asynchronously at the scaled size, so the color stays
                    // until onResourceReady replaces it. setBackground needs API 16, hence the
                    // version check.
                    Glide.with(context).load(bgFilePath).asBitmap().into(new SimpleTarget<Bitmap>(width, height) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            BitmapDrawable bgDrawable = new BitmapDrawable(bitmap);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                setBackground(bgDrawable);
                            }
                        }
                    });
                }
            } else {
                this.setBackground(null);
            }

            // Content is set only for the text and button types; any other type gets the styling
            // but no text.
            if (component.getType().equals("text") || component.getType().equals("button")) {
                this.setText(attrs.getString("content"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Text has no playback, so start, play, pause and stop do nothing. The completion callback is
     * ignored, so this component never reports completion.
     */
    @Override
    public void start() {

    }

    @Override
    public void play() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack callBack) {

    }

    /**
     * 启动
     */
    public void start(AdProgramComponent component , float w , float h) {
        // Re-running initTextView replaces layout, colors and text with those from the given
        // component's attrs.
        Log.i("start" , "start text");
        this.initTextView(component, w, h);
    }

    @Override
    public void release() {
        Log.i("release" , "release text");
        // The bitmap is recycled only when bgDrawable holds one that is not already recycled;
        // after that the references are dropped.
        if (bgDrawable != null) {
            Bitmap bitmap = bgDrawable.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bgDrawable = null;
        }
        imageFactory = null;
    }

    @Override
    public String getComponentType() {
        return "text";
    }
}
