/*
 * Groups the parts of one middle page: a banner list, one secondary-page record, and a list of its
 * URL entries.
 */
package com.calsalin.gaosuzongheng.controller.bean.owner;

import java.util.List;

public class MiddlePageSubBean {
    /**
     * The setters store these lists and the getters return them without copying, so changes made
     * through a getter's result show up in this bean. Unset lists are null, not empty.
     */
    private List<MiddleBannerResBean> bannerInfoList;
    private MIddleSecResBean secondaryPage;
    private List<MiddleListResBean> secondaryPageUrlList;

    public List<MiddleBannerResBean> getBannerInfoList() {
        return bannerInfoList;
    }

    public MIddleSecResBean getSecondaryPage() {
        return secondaryPage;
    }

    public List<MiddleListResBean> getSecondaryPageUrlList() {
        return secondaryPageUrlList;
    }

    public void setBannerInfoList(List<MiddleBannerResBean> bannerInfoList) {
        this.bannerInfoList = bannerInfoList;
    }

    public void setSecondaryPage(MIddleSecResBean secondaryPage) {
        this.secondaryPage = secondaryPage;
    }

    public void setSecondaryPageUrlList(List<MiddleListResBean> secondaryPageUrlList) {
        this.secondaryPageUrlList = secondaryPageUrlList;
    }

}
