/*
 * Builds a compound input from a layout of four digit cells and a single edit text whose cursor is
 * hidden. A VerifyCodeTextWatcher built with this view receives the text changes. code and
 * codeListener are package-visible, and getCode returns whatever was last stored in code, which is
 * null until something assigns it.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsalin.gaosuzongheng.R;

public class VerifyCodeView extends RelativeLayout {

    MyEditText editText;

    TextView[] codeViews;
    static int digitCount = 4;
    String code;

    VerifyCodeCompleteListener codeListener;


    public VerifyCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_verify_code, this);

        // The array is sized by digitCount, but only slots 0 to 3 are filled. With digitCount
        // below 4 this throws ArrayIndexOutOfBoundsException, and above 4 it leaves null slots.
        codeViews = new TextView[digitCount];
        codeViews[0] =   findViewById(R.id.tv_0);
        codeViews[1] =   findViewById(R.id.tv_1);
        codeViews[2] =   findViewById(R.id.tv_2);
        codeViews[3] =   findViewById(R.id.tv_3);

        editText = findViewById(R.id.edit_text_view);
        editText.setCursorVisible(false);
        findViewById(R.id.view1);
        findViewById(R.id.view2);
        findViewById(R.id.view3);
        findViewById(R.id.view4);

        editText.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    public VerifyCodeView(Context context) {
        // The one-argument constructor passes null attrs and the two-argument one a default style
        // of 0, so all three end in the inflating constructor.
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public final String getCode() {
        return this.code;
    }

    public final void setCodeListener(VerifyCodeCompleteListener listener) {
        this.codeListener = listener;
    }

}
