/*
 * Draws one line of caption text that scrolls right to left in a loop, painting it by hand in
 * onDraw instead of through TextView layout. The component constructor calls initTextView, which
 * reads position, size, font, colours, background and speed from the attrs JSON and sets the text.
 * It then calls init() to measure the text and startScroll() to begin. Each frame onDraw paints at
 * the current offset and, while isStarting is true, advances by speed pixels and invalidates
 * itself. This continues until stopScroll() or release(); the ComponentView playback methods do
 * nothing.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import cc.zaldelio.adpublish.backbone.exception.Log;
import cc.zaldelio.adpublish.backbone.utils.FontUtil;
import cc.zaldelio.adpublish.player.anoi.view.ProgramView;
import cc.zaldelio.adpublish.player.ctrl.ctrls.PagePlayCompletedCallBack;
import cc.zaldelio.adpublish.player.model.AdProgramComponent;

import org.json.JSONObject;

public class CaptionsTextView extends TextView implements ComponentView {

    private float textLength = 0f; // 字符串的长度

    private float step = 0f; // 文字的横坐标

    private float y = 0f; // 文字的纵坐标

    private float temp_view_plus_text_length = 0f;//用于判断文字是否刚好走完

    private float temp_view_plus_two_text_length = 0f;//循环滚动的临界值

    /**
     * Pixels moved per frame: initTextView sets 2, 4, 6 or 8 for slow, normal, fast and vfast, and
     * any other value keeps 2.
     */
    private int speed = 2;

    /**
     * Scaled view size from initTextView; width sets where the text enters, and it stays 0 when
     * the first two constructors are used.
     */
    private int width, height;
    public JSONObject attrs;
    public boolean isStarting = false;
    Context context;

    private Paint paint = null;

    private String text = "";

    public CaptionsTextView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Unlike the other constructors, this one leaves context unset.
     */
    public CaptionsTextView(Context context, AttributeSet set) {
        super(context, set);
    }

    public CaptionsTextView(Context context, AdProgramComponent component, float scaleHeight, float scaleWidth){
        super(context);
        this.context = context;
        initTextView(component, scaleHeight, scaleWidth);
    }


    public  void initTextView(AdProgramComponent component, float scaleHeight, float scaleWidth){
        try {
                attrs = new JSONObject(component.getAttrs());
                // Horizontal values (left, width) are multiplied by scaleHeight and vertical
                // values (top, height) by scaleWidth, then truncated to int.
                int x = Float.valueOf(attrs.getInt("left") * scaleHeight).intValue();
                int y = Float.valueOf(attrs.getInt("top") * scaleWidth).intValue();
                width = Float.valueOf(attrs.getInt("width") * scaleHeight).intValue();
                height = Float.valueOf(attrs.getInt("height") * scaleWidth).intValue();

                //初始化
                String font_family = attrs.getString("font_family");
                String font_size = attrs.getString("font_size");
                String font_color = attrs.getString("font_color");
                int font_bold = attrs.getInt("font_bold");
                int font_italic = attrs.getInt("font_italic");
                int font_underline = attrs.getInt("font_underline");
                String bg_color = attrs.getString("bg_color");
                int bg_opacity = attrs.getInt("bg_opacity");

                String captionsspeed = attrs.getString("captionsspeed");
                if(captionsspeed.equals("slow")){
                    speed = 2;
                }else if (captionsspeed.equals("normal")){
                    speed = 4;
                }else if (captionsspeed.equals("fast")){
                    speed = 6;
                }else if(captionsspeed.equals("vfast")){
                    speed = 8;
                }
                //设置TextView属性
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
                params.setMargins(x, y, 0, 0);
                setLayoutParams(params);
                setInputType(0x00000001);

                //设置字体
                if(font_family!=null){
                    // If getFont returns null, the default typeface stays.
                    Typeface font = FontUtil.getFont("Microsoft YaHei");
                    if(font!=null)
                        setTypeface(font);
                }
                float size = ProgramView.parseFontSize(scaleHeight, scaleWidth, font_size);
                // Colour goes to both the TextView and its paint; onDraw draws with this paint,
                // and getPaint returns the same object, so the bold, italic and underline settings
                // below reach the drawn text.
                setTextColor(Color.parseColor(font_color));
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                paint = getPaint();
                paint.setColor(Color.parseColor(font_color));

                //fontBold 0正常 1加粗
                if (font_bold == 1)
                    getPaint().setFakeBoldText(true);
                //fontItalic 0正常 1斜体
                if (font_italic == 1)
                    getPaint().setTextSkewX(-0.5f);   // 设置倾斜度
                //fontUnderline 0正常 1下滑线
                if (font_underline == 1)
                    getPaint().setUnderlineText(true);   // 设置下划线
                // A background colour is set only when bg_opacity is 0; any other value leaves the
                // default background.
                if (bg_opacity == 0)
                    this.setBackgroundColor(Color.parseColor(bg_color));

                //获取Label显示的内容
                if (component.getType().equals("captions"))
                    this.setText(attrs.getString("content"));
                // init must run after setText so it measures the final text; the text stays empty
                // unless the component type is captions.
                init();
                startScroll();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Sets the loop geometry: the text is drawn at x = width + textLength - step. Starting step at
     * textLength puts x at width, just past the right edge. With width 800 and textLength 200 the
     * text starts at x 800, and the reset point of 1200 is passed when x drops below -200, fully
     * off the left.
     */
    public void init() {
        if (paint == null) {
            paint = getPaint();
        }
        text = getText().toString();
        textLength = paint.measureText(text);
        step = textLength;
        temp_view_plus_text_length = width + textLength;
        temp_view_plus_two_text_length = width + textLength * 2;
        // The baseline sits one text size below the top padding.
        y = getTextSize() + getPaddingTop();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing happens every frame, scrolling or not, so a stopped caption stays where it was.
        canvas.drawText(text, temp_view_plus_text_length - step, y, paint);
        if (!isStarting) {
            return;
        }
        step += speed;
        // Once the text has fully left on the left, step returns to textLength and the text
        // re-enters from the right edge.
        if (step > temp_view_plus_two_text_length)
            step = textLength;
        // Requesting the next frame from inside onDraw keeps the loop running for as long as
        // isStarting stays true.
        invalidate();
    }

    public void startScroll() {
        isStarting = true;
        //invalidate触发重绘，onDraw中持续调用以驱动滚动
        invalidate();
    }

    /**
     * The last invalidate redraws at the current offset without advancing it.
     */
    public void stopScroll() {
        isStarting = false;
        invalidate();
    }

    /**
     * Empty; scrolling starts from the constructor, not from any start method.
     */
    public void start(AdProgramComponent adProgramComponent, float scaleHeight, float scaleWidth) {

    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void play() {

    }

    /**
     * Stops the scroll loop, then drops the paint reference.
     */
    @Override
    public void release(){
        Log.i("release", "release captions");
        stopScroll();
        paint = null;
    }

    @Override
    public String getComponentType() {
        return "captions";
    }

    @Override
    public void setPlayCompletedCallBack(PagePlayCompletedCallBack playCompletedCallBack) {

    }
}
