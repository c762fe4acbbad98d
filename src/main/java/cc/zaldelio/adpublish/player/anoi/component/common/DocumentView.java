/*
 * Draws a page image with a text label over it, in gray 20 px text with antialiasing and bitmap
 * filtering. Only the constructor that takes the page string sets the label, the paint and the
 * draw filter; the other two constructors leave them null.
 */
package cc.zaldelio.adpublish.player.anoi.component.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 文档普通页面视图
 */
public class DocumentView extends ImageView {
    private PaintFlagsDrawFilter pfd;
    private Paint paint;
    private String txt;

    public DocumentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public DocumentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public DocumentView(Context context, String page) {
        super(context);

        this.txt = page;
        pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint();
        paint.setColor(Color.parseColor("#5C5858"));
        paint.setTextSize(20);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.setDrawFilter(pfd);
        // The text starts at the horizontal centre, because the paint keeps its default left
        // alignment, and its baseline sits 5 px above the bottom edge.
        canvas.drawText(txt, canvas.getWidth() / 2, canvas.getHeight() - 5, paint);
    }
}
