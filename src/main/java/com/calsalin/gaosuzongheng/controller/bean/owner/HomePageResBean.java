/*
 * Reply wrapper whose data holds one HomePageSubBean beside the inherited message. data is null
 * until set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 首页应答（按钮、轮播图）
 */
public class HomePageResBean extends BaseResBean {

    private HomePageSubBean data;

    public HomePageSubBean getData() {
        return data;
    }

    public void setData(HomePageSubBean data) {
        this.data = data;
    }
}
