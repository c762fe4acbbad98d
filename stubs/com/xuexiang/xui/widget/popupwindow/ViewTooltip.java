package com.xuexiang.xui.widget.popupwindow;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for XUI's ViewTooltip (com.xuexiang.xui, not served): a text in a PopupWindow above the
 * view it is on, shown once the view is laid out in its window, and hidden after the given time
 * when autoHide is set.
 */
public class ViewTooltip {

    public enum Position {
        TOP
    }

    private final View view;

    private boolean autoHide;

    private long duration;

    private Position position = Position.TOP;

    private String text;

    private ViewTooltip(View view) {
        this.view = view;
    }

    public static ViewTooltip on(View view) {
        return new ViewTooltip(view);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public void show() {
        view.post(() -> {
            if (view.getWindowToken() == null) {
                return;
            }
            TextView textView = new TextView(view.getContext());
            textView.setText(text);
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundColor(0xCC000000);
            textView.setPadding(16, 8, 16, 8);
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            final PopupWindow popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Position.TOP: centred above the view.
            popup.showAsDropDown(view, (view.getWidth() - textView.getMeasuredWidth()) / 2,
                    -view.getHeight() - textView.getMeasuredHeight());
            if (autoHide) {
                view.postDelayed(() -> {
                    if (popup.isShowing() && view.isAttachedToWindow()) {
                        popup.dismiss();
                    }
                }, duration);
            }
        });
    }
}
