package com.xuexiang.xui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.dialog.strategy.InputInfo;

/**
 * Stand-in for XUI's DialogLoader (com.xuexiang.xui, not served): shows the confirm and input
 * dialogs the callers ask for, as MaterialDialogs (this package's stand-in on AlertDialog).
 */
public class DialogLoader {

    private static volatile DialogLoader sInstance;

    /**
     * Every dialog here is built as this package's MaterialDialog, unlike XUI's DialogLoader,
     * which hands the building to a dialog strategy that can be swapped.
     */
    public static DialogLoader getInstance() {
        if (sInstance == null) {
            synchronized (DialogLoader.class) {
                if (sInstance == null) {
                    sInstance = new DialogLoader();
                }
            }
        }
        return sInstance;
    }

    public Dialog showConfirmDialog(Context context, String content,
                                    String submitText, DialogInterface.OnClickListener submitListener,
                                    String cancelText, DialogInterface.OnClickListener cancelListener) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(submitText)
                .onPositive(submitListener)
                .negativeText(cancelText)
                .onNegative(cancelListener)
                .show();
    }

    /** icon is a drawable resource id, -1 for none; the typed text is read from the dialog's EditText. */
    public Dialog showInputDialog(Context context, int icon, String title, String content,
                                  InputInfo inputInfo, MaterialDialog.InputCallback inputCallback,
                                  String submitText, DialogInterface.OnClickListener submitListener,
                                  String cancelText, DialogInterface.OnClickListener cancelListener) {
        return new MaterialDialog.Builder(context)
                .iconRes(icon)
                .title(title)
                .content(content)
                .input(inputInfo, inputCallback)
                .positiveText(submitText)
                .onPositive(submitListener)
                .negativeText(cancelText)
                .onNegative(cancelListener)
                .show();
    }
}
