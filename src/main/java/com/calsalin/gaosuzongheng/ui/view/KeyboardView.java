/*
 * Inflates a keyboard layout and lays out 42 key labels in a 7-column grid, which makes 6 rows. A
 * KeyboardAdapter turns the key list into cells, and a listener is attached to the back area. The
 * key listener set with setKeyListener goes straight to the adapter, which the constructor has
 * already created. show and hide play slide animations and switch visibility, and isShowing reads
 * that visibility.
 */
package com.calsalin.gaosuzongheng.ui.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.calsalin.gaosuzongheng.R;
import com.calsalin.gaosuzongheng.ui.adapter.KeyboardAdapter;
import com.calsalin.gaosuzongheng.ui.adapter.KeyboardListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义键盘界面
 */
public class KeyboardView extends RelativeLayout {

    private RelativeLayout backView;
    private RecyclerView recyclerView;
    private KeyboardAdapter keyAdapter;
    private List<String> keys;
    private Animation hideAnimation; //隐藏动画
    private Animation showAnimation;//显示动画

    public KeyboardView(Context context) {
        this(context, null);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.layout_key_board, this);
        backView = (RelativeLayout) this.findViewById(R.id.rl_back);
        backView.setOnClickListener(new KeyboardCloseListener(this));
        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        initKeys();
        // Seven columns matches the 7 labels per row that initKeys lays out.
        GridLayoutManager mgr = new GridLayoutManager(this.getContext(), 7);
        recyclerView.setLayoutManager(mgr);
        // The adapter gets the same list object that getKeys returns.
        keyAdapter = new KeyboardAdapter(this.getContext(), keys);
        recyclerView.setAdapter(keyAdapter);
        showAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.keyboard_in);
        hideAnimation = AnimationUtils.loadAnimation(this.getContext(), R.anim.keyboard_out);
    }

    private void initKeys() {
        keys = new ArrayList<>();
        // Row 1 holds "1" to "5", a blank, and "确定" in the last cell. Row 2 holds "6" to "9" and
        // "0", then two blanks. Slots 14 to 38 take the 25 letters A to Z, leaving out I. Slots 39
        // to 41 are blank, as is any slot no branch names.
        for (int i = 0; i < 42; i++) {
            if (i < 5) {
                keys.add(String.valueOf(i + 1));
            } else if (i == 6) {
                keys.add("确定");
            } else if (i == 7) {
                keys.add("6");
            } else if (i == 8) {
                keys.add("7");
            } else if (i == 9) {
                keys.add("8");
            } else if (i == 10) {
                keys.add("9");
            } else if (i == 11) {
                keys.add("0");
            } else if (i == 12) {
                keys.add("");
            } else if (i == 14) {
                keys.add("A");
            } else if (i == 15) {
                keys.add("B");
            } else if (i == 16) {
                keys.add("C");
            } else if (i == 17) {
                keys.add("D");
            } else if (i == 18) {
                keys.add("E");
            } else if (i == 19) {
                keys.add("F");
            } else if (i == 20) {
                keys.add("G");
            } else if (i == 21) {
                keys.add("H");
            } else if (i == 22) {
                keys.add("J");
            } else if (i == 23) {
                keys.add("K");
            } else if (i == 24) {
                keys.add("L");
            } else if (i == 25) {
                keys.add("M");
            } else if (i == 26) {
                keys.add("N");
            } else if (i == 27) {
                keys.add("O");
            } else if (i == 28) {
                keys.add("P");
            } else if (i == 29) {
                keys.add("Q");
            } else if (i == 30) {
                keys.add("R");
            } else if (i == 31) {
                keys.add("S");
            } else if (i == 32) {
                keys.add("T");
            } else if (i == 33) {
                keys.add("U");
            } else if (i == 34) {
                keys.add("V");
            } else if (i == 35) {
                keys.add("W");
            } else if (i == 36) {
                keys.add("X");
            } else if (i == 37) {
                keys.add("Y");
            } else if (i == 38) {
                keys.add("Z");
            } else {
                keys.add("");
            }
        }
    }

    public final void show() {
        // The show animation starts on the view just as it becomes visible.
        this.startAnimation(showAnimation);
        this.setVisibility(View.VISIBLE);
    }

    public final void setKeyListener(KeyboardListener keyListener) {
        keyAdapter.setListener(keyListener);
    }

    public final void hide() {
        // Does nothing unless the keyboard is visible; GONE also frees its layout space.
        if (isShowing()) {
            startAnimation(hideAnimation);//动画效果
            setVisibility(View.GONE);
        }
    }

    public final boolean isShowing() {
        // INVISIBLE and GONE both count as not showing.
        return this.getVisibility() == View.VISIBLE;
    }

    public final List<String> getKeys() {
        return keys;
    }
}
