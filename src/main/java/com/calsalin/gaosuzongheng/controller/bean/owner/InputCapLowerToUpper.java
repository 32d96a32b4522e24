/*
 * Maps each ASCII lowercase letter to the uppercase letter at the same index of the paired arrays.
 * This changes only how the text is shown, not the text the field stores.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import android.text.method.ReplacementTransformationMethod;

/**
 * @desc 输入框显示时把小写字母转成大写（车牌、发动机号、车架号）
 */
public class InputCapLowerToUpper extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
