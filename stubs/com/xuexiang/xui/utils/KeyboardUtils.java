package com.xuexiang.xui.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Stand-in for XUI's KeyboardUtils (com.xuexiang.xui, not served): hides the soft keyboard of a
 * dialog's window.
 */
public class KeyboardUtils {

    public static void hideSoftInput(DialogInterface dialog) {
        if (!(dialog instanceof Dialog) || ((Dialog) dialog).getWindow() == null) {
            return;
        }
        Dialog d = (Dialog) dialog;
        View view = d.getCurrentFocus();
        if (view == null) {
            view = d.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) d.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
