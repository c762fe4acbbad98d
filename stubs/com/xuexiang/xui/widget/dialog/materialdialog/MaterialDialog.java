package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.xuexiang.xui.widget.dialog.strategy.InputInfo;

/**
 * Stand-in for XUI's MaterialDialog (com.xuexiang.xui, not served), built on android.app.AlertDialog:
 * a title, a message, a list of items or an EditText for input, and a positive and a negative
 * button. The button listeners get this dialog, so the typed text is read with
 * getInputEditText(); a button with a listener leaves dismissing to it, a list dismisses when an
 * item is picked.
 */
public class MaterialDialog extends AlertDialog {

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    private final Builder builder;

    private EditText inputEditText;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        if (builder.title != null) {
            setTitle(builder.title);
        }
        if (builder.iconRes > 0) {
            setIcon(builder.iconRes);
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.items != null) {
            ListView listView = new ListView(context);
            listView.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, builder.items));
            listView.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                if (builder.listCallback != null) {
                    builder.listCallback.onSelection(this, view, position, builder.items[position]);
                }
            });
            setView(listView);
        } else if (builder.inputInfo != null) {
            inputEditText = new EditText(context);
            inputEditText.setInputType(builder.inputInfo.getInputType());
            inputEditText.setHint(builder.inputInfo.getHint());
            if (builder.inputInfo.getPrefill() != null) {
                inputEditText.setText(builder.inputInfo.getPrefill());
                inputEditText.setSelection(inputEditText.length());
            }
            setView(inputEditText);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (OnClickListener) null);
        }
        if (builder.backgroundColorRes != 0) {
            getWindow().setBackgroundDrawable(new ColorDrawable(context.getColor(builder.backgroundColorRes)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The buttons exist from here on; their own handlers replace AlertDialog's, which would
        // dismiss before the listener could keep the dialog open.
        final Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(v -> {
                if (builder.inputCallback != null && inputEditText != null) {
                    builder.inputCallback.onInput(this, inputEditText.getText());
                }
                onButton(builder.onPositive, BUTTON_POSITIVE);
            });
            if (inputEditText != null && !builder.inputInfo.isAllowEmptyInput()) {
                positive.setEnabled(inputEditText.length() > 0);
                inputEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        positive.setEnabled(s.length() > 0);
                    }
                });
            }
        }
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(v -> onButton(builder.onNegative, BUTTON_NEGATIVE));
        }
    }

    /**
     * A button with a listener stays open until that listener dismisses the dialog, unlike XUI's
     * MaterialDialog, whose builder auto-dismisses by default and so closes the dialog after the
     * button callback has run.
     */
    private void onButton(DialogInterface.OnClickListener listener, int which) {
        if (listener != null) {
            listener.onClick(this, which);
        } else {
            dismiss();
        }
    }

    /** The EditText of an input dialog; null for any other dialog. */
    public EditText getInputEditText() {
        return inputEditText;
    }

    public static class Builder {

        protected final Context context;
        protected CharSequence title;
        protected int iconRes = -1;
        protected CharSequence content;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected InputInfo inputInfo;
        protected InputCallback inputCallback;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected DialogInterface.OnClickListener onPositive;
        protected DialogInterface.OnClickListener onNegative;
        protected int backgroundColorRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /** A drawable resource id; -1 shows no icon. */
        public Builder iconRes(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        public Builder input(InputInfo inputInfo, InputCallback callback) {
            this.inputInfo = inputInfo;
            this.inputCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        /**
         * The listener here is a DialogInterface.OnClickListener, unlike XUI's MaterialDialog,
         * where onPositive and onNegative take a SingleButtonCallback that gets the dialog and a
         * DialogAction.
         */
        public Builder onPositive(DialogInterface.OnClickListener listener) {
            this.onPositive = listener;
            return this;
        }

        public Builder onNegative(DialogInterface.OnClickListener listener) {
            this.onNegative = listener;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
