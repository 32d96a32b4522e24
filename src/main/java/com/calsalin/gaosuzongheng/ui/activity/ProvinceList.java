/*
 * Fixed list of 37 one-character plate prefixes: the regional ones first, then 使, 领, 警 and 学.
 * These add calls set the index order, so index 0 is 京 and index 36 is 学, and any code that picks
 * an entry by position depends on this order.
 */
package com.calsalin.gaosuzongheng.ui.activity;

import java.util.ArrayList;

/**
 * List for plate prefixes
 */
final class ProvinceList extends ArrayList<String> {
    ProvinceList() {
        super();
        this.add("京");
        this.add("津");
        this.add("沪");
        this.add("渝");
        this.add("蒙");
        this.add("新");
        this.add("藏");
        this.add("宁");
        this.add("桂");
        this.add("港");
        this.add("澳");
        this.add("黑");
        this.add("吉");
        this.add("辽");
        this.add("晋");
        this.add("冀");
        this.add("青");
        this.add("鲁");
        this.add("豫");
        this.add("苏");
        this.add("皖");
        this.add("浙");
        this.add("闽");
        this.add("赣");
        this.add("湘");
        this.add("鄂");
        this.add("粤");
        this.add("琼");
        this.add("甘");
        this.add("陕");
        this.add("贵");
        this.add("云");
        this.add("川");
        this.add("使");
        this.add("领");
        this.add("警");
        this.add("学");
    }
}
