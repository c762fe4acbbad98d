package com.xuexiang.xui.widget.dialog.strategy;

/**
 * Stand-in for XUI's InputInfo (com.xuexiang.xui, not served): what an input dialog asks for -
 * the EditText's input type, its hint, the text it starts with and whether it may be left empty.
 */
public class InputInfo {

    private int inputType;

    private String hint;

    private String prefill;

    private boolean allowEmptyInput;

    public InputInfo(int inputType, String hint) {
        this(inputType, hint, null, true);
    }

    public InputInfo(int inputType, String hint, String prefill, boolean allowEmptyInput) {
        this.inputType = inputType;
        this.hint = hint;
        this.prefill = prefill;
        this.allowEmptyInput = allowEmptyInput;
    }

    public int getInputType() {
        return inputType;
    }

    public String getHint() {
        return hint;
    }

    public String getPrefill() {
        return prefill;
    }

    public boolean isAllowEmptyInput() {
        return allowEmptyInput;
    }
}
