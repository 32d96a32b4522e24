/*
 * Raw list of three plate colors; its first entry, 蓝色, matches ColorConfirmListener's fallback for
 * an empty selection.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.ArrayList;

/**
 * List for plate colors
 */
final class PlateColorList extends ArrayList {
    PlateColorList() {
        super();
        this.add("蓝色");
        this.add("黄色");
        this.add("绿色");
    }
}
