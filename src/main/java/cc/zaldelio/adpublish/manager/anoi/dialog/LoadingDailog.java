/*
 * Builds a loading dialog in code, with no layout file. Builder stores a message and two cancel
 * flags. create() reads them once, stacks a spinning ProgressBar over a TextView in a centred
 * vertical layout, and applies the flags to a new untitled dialog. The setters must therefore be
 * called before create(), and create() does not show the dialog.
 */
package cc.zaldelio.adpublish.manager.anoi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈加一行提示文字。管理端和播放端共用这一个。
 */
public class LoadingDailog extends Dialog {

    public LoadingDailog(Context context) {
        super(context);
    }

    public static class Builder {

        private Context context;

        private String message;

        /**
         * Both flags start as false, so a dialog built without the setters can't be closed by the
         * back key or by a tap outside it.
         */
        private boolean isCancelable = false;

        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /** 返回键能否关闭 */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /** 点击对话框外面能否关闭 */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDailog create() {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // Converts 24 dp to pixels and truncates the result; at density 1.5 this gives 36 px
            // on each side.
            int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(context));
            TextView tipTextView = new TextView(context);
            tipTextView.setText(message);
            layout.addView(tipTextView);

            LoadingDailog loadingDailog = new LoadingDailog(context);
            // This must run before setContentView, because Android throws if a window feature is
            // requested after content is added.
            loadingDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDailog.setContentView(layout);
            loadingDailog.setCancelable(isCancelable);
            loadingDailog.setCanceledOnTouchOutside(isCancelOutside);
            return loadingDailog;
        }
    }
}
