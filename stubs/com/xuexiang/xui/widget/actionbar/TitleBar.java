package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for XUI's TitleBar (com.xuexiang.xui, not served): a horizontal bar of TextViews, a
 * left "back" action and the title (android:title in the layout), with the member the callers
 * use to act on the left action.
 */
public class TitleBar extends LinearLayout {

    private TextView mLeftText;

    private TextView mTitleText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        mLeftText = new TextView(context);
        mLeftText.setText("< 返回");
        mLeftText.setGravity(Gravity.CENTER_VERTICAL);
        mLeftText.setPadding(24, 0, 24, 0);
        mLeftText.setFocusable(true);
        mLeftText.setClickable(true);
        addView(mLeftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        mTitleText = new TextView(context);
        mTitleText.setGravity(Gravity.CENTER);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title});
        mTitleText.setText(a.getText(0));
        a.recycle();
        addView(mTitleText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public TitleBar setLeftClickListener(OnClickListener listener) {
        mLeftText.setOnClickListener(listener);
        return this;
    }
}
