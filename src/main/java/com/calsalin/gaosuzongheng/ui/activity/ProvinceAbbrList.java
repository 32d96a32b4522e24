/*
 * A list preloaded with 31 single-character Chinese province-level region abbreviations in a fixed
 * order, so an index into it always selects the same abbreviation. Being an ArrayList, it can
 * still be changed after construction.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.ArrayList;

final class ProvinceAbbrList extends ArrayList<String> {
    ProvinceAbbrList() {
        // Insertion order is the index order, so index 0 is 京 and index 30 is 藏.
        add("京");
        add("沪");
        add("浙");
        add("苏");
        add("粤");
        add("鲁");
        add("晋");
        add("冀");
        add("豫");
        add("川");
        add("渝");
        add("辽");
        add("吉");
        add("黑");
        add("皖");
        add("鄂");
        add("湘");
        add("赣");
        add("闽");
        add("陕");
        add("甘");
        add("宁");
        add("蒙");
        add("津");
        add("贵");
        add("云");
        add("桂");
        add("琼");
        add("青");
        add("新");
        add("藏");
    }
}
