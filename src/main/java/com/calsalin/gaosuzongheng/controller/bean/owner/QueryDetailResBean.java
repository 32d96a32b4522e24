/*
 * Reply wrapper whose data holds one QueryDetailSubBean beside the inherited message, null until
 * set.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import com.calsalin.gaosuzongheng.controller.bean.BaseResBean;

/**
 * @desc 违章详情应答
 */
public class QueryDetailResBean extends BaseResBean {

    private QueryDetailSubBean data;

    public QueryDetailSubBean getData() {
        return data;
    }

    public void setData(QueryDetailSubBean data) {
        this.data = data;
    }
}
