/*
 * A FrameLayout that fixes one side from the other using a ratio given in XML and makes every
 * child fill it. The ratio is read once at construction, either as "a:b" or as a plain number. It
 * applies to the width by default, or to the height when the attribute says so. Input that is
 * rejected leaves the ratio at 1.0, which gives a square.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calsalin.gaosuzongheng.R;

/**
 * 按宽高比例确定尺寸的布局，子View铺满
 *
 */
public class ProportionLayout extends FrameLayout {

    /**
     * The derived side is the other side times this value; "3:4" gives 0.75, so a width of 400
     * makes the height 300.
     */
    private float aspectRatio = 1.0f;
    private boolean useWidthRatio = true;

    public ProportionLayout(Context context) {
        super(context);
        parseAttributes(context, null);
    }

    public ProportionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    public ProportionLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        // Built from code with no attributes, the layout keeps a width-based ratio of 1.0.
        if(attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProportionLayout);
            if(a == null) {
                return;
            }
            useWidthRatio = a.getBoolean(R.styleable.ProportionLayout_proportionWidthBased, useWidthRatio);
            String ratioText = a.getString(R.styleable.ProportionLayout_proportionRatio);
            a.recycle();
            if (ratioText != null) {
                if(ratioText.contains(":")) {
                    String[] argsStr = ratioText.split(":");
                    // Anything other than exactly two parts, such as "16:9:1", keeps the default.
                    if(argsStr.length != 2) {
                        return;
                    }
                    argsStr[0] = argsStr[0].trim();
                    argsStr[1] = argsStr[1].trim();
                    // Parts with signs or decimals, such as "1.5:1", are rejected here.
                    if( !TextUtils.isDigitsOnly(argsStr[0]) || !TextUtils.isDigitsOnly(argsStr[1])) {
                        return;
                    }
                    int numerator = Integer.parseInt(argsStr[0]);
                    int denominator = Integer.parseInt(argsStr[1]);
                    // A zero part, as in "0:1", is ignored and the ratio stays as it was.
                    if (numerator > 0 && denominator > 0) {
                        aspectRatio = (float) numerator / (float) denominator;
                    }

                } else {
                    try {
                        // A single number such as "0.5" is used as given; text that fails to parse
                        // is logged and leaves the ratio unchanged.
                        aspectRatio = Float.parseFloat(ratioText);
                    } catch (NumberFormatException e) {
                        Log.d("ProportionLayout", "init fail NumberFormatException!");
                    }
                }
            }
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Children are forced to fill the layout; null params are passed on unchanged.
        if(params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        super.addView(child, index, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The derived side becomes EXACTLY, while the other side keeps its mode. The result is
        // truncated: a width of 401 with 0.75 gives a height of 300. A source side whose
        // UNSPECIFIED spec has size 0 makes the derived side 0.
        if (useWidthRatio) {
            heightMode = MeasureSpec.EXACTLY;
            heightSize = (int) (widthSize * aspectRatio);
        } else {
            widthMode = MeasureSpec.EXACTLY;
            widthSize = (int) (heightSize * aspectRatio);
        }

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
