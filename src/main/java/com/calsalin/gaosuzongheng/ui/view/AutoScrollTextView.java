/*
 * Shows text in a TextSwitcher and flips between its two TextViews with card-flip animations. The
 * constructor reads the text size, text and color from XML attributes, builds the rotation
 * animations, and registers the view as its own ViewFactory before setting the first text.
 * makeView styles each child as a single-line, end-ellipsized text with an arrow drawable on the
 * right. It shares `index` and the `texts` list with a cache of made views. concatSpans and
 * buildSpan join two differently styled pieces of text into one CharSequence.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.calsalin.gaosuzongheng.R;

import java.util.ArrayList;

public class AutoScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private String text = "";
    /**
     * Replaced in the constructor by the attribute value, which is null when the attribute is
     * absent; makeView treats null or empty as black.
     */
    private String textColor = "000000";
    /**
     * Held in pixels, because the constructor stores a dimension already converted to pixels; a
     * default of 12sp at scaled density 2.0 becomes 24.
     */
    private float textSize = 12.0F;
    Context context;
    private CardFlipAnimation inAnimation;
    private CardFlipAnimation outAnimation;


    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    /**
     * Spans the whole text with one color, one pixel size and one font family; text must be
     * non-null. A null or empty color gives black, and a string Color.parseColor rejects is logged
     * and also leaves black.
     */
    private static SpannableString buildSpan(CharSequence text, String color,
                                             int size, String font) {
        SpannableString spanText = new SpannableString(text);
        int textColor = Color.BLACK;
        try {
            textColor = TextUtils.isEmpty(color) ? Color.BLACK : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            Log.w("AutoScrollTextView", "color parse error IllegalArgumentException!");
        }
        spanText.setSpan(new ForegroundColorSpan(textColor), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new AbsoluteSizeSpan(size), 0, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanText.setSpan(new TypefaceSpan(font), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spanText;
    }

    private CardFlipAnimation createFlipAnimation(float fromDegree,
                                                  float toDegree, boolean rotateDown, boolean in) {
        CardFlipAnimation rotateAnim = new CardFlipAnimation(this, fromDegree, toDegree,
                rotateDown, in);
        // Each flip lasts 300 ms and speeds up as it goes; the rotation is not kept once it ends.
        rotateAnim.setDuration(300);
        rotateAnim.setFillAfter(false);
        rotateAnim.setInterpolator(new AccelerateInterpolator());
        return rotateAnim;
    }

    /**
     * 将两段文本按各自的颜色、字号和字体拼接成一段
     */
    static CharSequence concatSpans(CharSequence first, CharSequence second, String firstColor,
                                    String secondColor, int firstSize, int secondSize,
                                    String firstFont, String secondFont) {
        // Example: "Price:" in black at 24px followed by "12" in red at 30px gives 8 characters,
        // with the first 6 in one style and the last 2 in the other.
        SpannableString firstSpan = buildSpan(first, firstColor, firstSize, firstFont);
        SpannableString secondSpan = buildSpan(second, secondColor, secondSize, secondFont);
        SpannableStringBuilder builder = new SpannableStringBuilder(firstSpan).append(secondSpan);
        // Copies the whole builder, from 0 to its length, with its spans carried over.
        return builder.subSequence(0, builder.length());
    }

    /**
     * 确保使用翻转进出动画
     */
    public final void updateAnimations() {

        // set flipping animation
        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }
    }

    /**
     * makeView uses index to pick the cached view it reuses; resetOffset sets offset back to 0.
     */
    int index = 0;
    int offset = 0;

    /**
     * 轮播到最后一条后回到第一条
     */
    static void resetOffset(AutoScrollTextView view) {
        view.offset = 0;
    }

    public AutoScrollTextView(Context context, AttributeSet attr) {
        super(context, attr);
        new AutoScrollHandler(this);
        // The reads below must happen before recycle releases the array.
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.AutoScrollTextView);
        textSize = a.getDimensionPixelSize(R.styleable.AutoScrollTextView_scrollTextSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12, context.getResources().getDisplayMetrics()));
        // Null when the attribute is not set.
        text = a.getString(R.styleable.AutoScrollTextView_scrollText);
        textColor = a.getString(R.styleable.AutoScrollTextView_scrollTextColor);
        a.recycle();
        this.context = context;

        // The factory must be set before setText, because the TextSwitcher gets its two child
        // views from makeView.
        setFactory(this);
        // Incoming text rotates from -90 to 0 degrees and outgoing text from 0 to 90, so the new
        // line turns in as the old one turns away.
        inAnimation = createFlipAnimation(-90, 0, true, true);
        outAnimation = createFlipAnimation(0, 90, false, true);
        createFlipAnimation(90, 0, true, false);
        createFlipAnimation(0, -90, false, false);
        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);
        setText(text);
    }

    /**
     * These lists line up by position, one entry per scrolling item.
     */
    ArrayList<String> texts = new ArrayList<String>();
    ArrayList<String> firstTexts = new ArrayList<String>();
    ArrayList<String> secondColors = new ArrayList<String>();
    ArrayList<String> firstColors = new ArrayList<String>();
    private ArrayList<TextView> views = new ArrayList<TextView>();

    public static int dipToPx(Context context) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Converts a fixed 13dp to pixels and rounds; at density 1.5 that is 13 * 1.5 + 0.5 = 20.
        return (int) (13 * scale + 0.5f);
    }

    @Override
    public View makeView() {
        TextView t = null;
        // New views are made while the cache holds no more entries than there are texts. With 2
        // texts the cache fills at sizes 0, 1 and 2, so it ends with 3 views, and after that
        // views.get(index) is returned, which needs index below the cache size. With no texts a
        // fresh view is built on every call and never cached.
        if (views.size() <= texts.size()) {
            t = new TextView(context);
            // The width is fixed at 700 pixels whatever the parent's size.
            LayoutParams params = new LayoutParams(700, LayoutParams.WRAP_CONTENT);
            t.setLayoutParams(params);
            t.setGravity(Gravity.CENTER_VERTICAL);
            t.setSingleLine();
            // The unit is pixels because textSize was converted when it was read.
            t.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            t.setCompoundDrawablePadding(90);
            t.setPadding(0, 5, 0, 5);
            t.setEllipsize(TruncateAt.END);
            t.setTextColor(TextUtils.isEmpty(textColor) ? Color.BLACK : Color.parseColor(textColor));


            t.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.isw_right), null);
            // This value replaces the 90 set above, so the text and the arrow end up 4 pixels
            // apart.
            t.setCompoundDrawablePadding(4);
            Typeface face = Typeface.create("chnfzxh", Typeface.NORMAL);
            t.setTypeface(face);
            if (!texts.isEmpty()) {
                views.add(t);
            }
        } else {
            t = views.get(index);
        }
        return t;
    }
}
