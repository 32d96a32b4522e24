package com.calsalin.gaosuzongheng.ui.view;

/**
 * 验证码输入状态回调
 */
public interface VerifyCodeCompleteListener {
    /**
     * All digitCount digits are entered; VerifyCodeView.getCode() holds them.
     */
    void onCodeFull();

    /**
     * The code lost a digit or is not yet complete.
     */
    void onCodeIncomplete();
}
