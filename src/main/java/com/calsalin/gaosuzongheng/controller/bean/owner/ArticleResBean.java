/*
 * Reply wrapper holding a list of ArticleSubBean in data beside the inherited message. The list is
 * stored and returned as given and may be null.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

import java.util.List;

/**
 * @desc 资讯列表应答
 */
public class ArticleResBean extends BaseResBean {

    private List<ArticleSubBean> data;

    public List<ArticleSubBean> getData() {
        return data;
    }

    public void setData(List<ArticleSubBean> data) {
        this.data = data;
    }
}
