/*
 * Parses hand-written JSON replies with Bean.fromJSON into the home-page and article response
 * beans. It then checks that nested lists and scalar fields land in the right getters. The home
 * reply carries one big banner, two middle banners, one main button and a vehicle-mall list. The
 * article reply holds two sub-entries, and the second of them has no data.
 */
package com.calsalin.gaosuzongheng.controller.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.ArticleSubBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageBannerBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageButtonResBean;
import com.calsalin.gaosuzongheng.controller.bean.owner.HomePageResBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeanTest {

    @Test
    public void homePageResponseFillsBannersButtonsAndArticles() {
        // Every banner and button field gets a distinct value, so a getter mapped to the wrong key
        // would fail. The banner's urlType 2 and vip 1 differ from the button's urlType 1 and vip
        // 0.
        String home = "{\"status\":1,\"message\":\"ok\",\"data\":{"
                + "\"bigBanner\":[{\"banner\":\"http://img/b1\",\"bannerName\":\"加油\",\"description\":\"黑卡专享\","
                + "\"image\":\"http://img/i1\",\"url\":\"http://web/1\",\"urlType\":2,\"vip\":1}],"
                + "\"middleBanner\":[{\"image\":\"http://img/m1\",\"url\":\"http://web/m1\"},{\"image\":\"http://img/m2\"}],"
                + "\"mainButton\":[{\"id\":7,\"name\":\"违章查询\",\"image\":\"http://img/s7\",\"hasNextPage\":1,"
                + "\"url\":\"http://web/7\",\"urlType\":1,\"vip\":0,\"banner\":\"http://img/d7\",\"description\":\"查违章\"}],"
                + "\"vehicleMall\":[{}]}}";
        HomePageResBean bean = Bean.fromJSON(home, HomePageResBean.class);
        assertEquals("ok", bean.getMessage());

        HomePageBannerBean banner = bean.getData().getBigBanner().get(0);
        assertEquals("http://img/b1", banner.getBanner());
        assertEquals("黑卡专享", banner.getDescription());
        assertEquals("加油", banner.getBannerName());
        assertEquals("http://web/1", banner.getUrl());
        assertEquals(2, banner.getUrlType());
        assertEquals(1, banner.getVip());
        assertEquals(2, bean.getData().getMiddleBanner().size());
        // The second middle banner has no url key, yet it still parses and keeps its image, so a
        // missing key does not stop the list from filling.
        assertEquals("http://img/m2", bean.getData().getMiddleBanner().get(1).getImage());
        // An empty object in vehicleMall still counts as one element.
        assertEquals(1, bean.getData().getVehicleMall().size());

        HomePageButtonResBean button = bean.getData().getMainButton().get(0);
        assertEquals(7, button.getId());
        assertEquals("违章查询", button.getName());
        assertEquals(1, button.getHasNextPage());
        assertEquals(1, button.getUrlType());
        assertEquals("http://web/7", button.getUrl());
        assertEquals("http://img/d7", button.getBanner());
        assertEquals("查违章", button.getDescription());

        // Article entries nest a second status and data layer. Here stat is a string, and next_url
        // keeps its underscore in the getter name.
        String articles = "{\"status\":1,\"data\":[{\"stat\":\"1\",\"data\":{\"next_url\":\"http://news/2\","
                + "\"list\":[{\"title\":\"新车上市\",\"url\":\"http://news/a\",\"tag\":[\"车\"]},{\"title\":\"油价\"}]}},{\"stat\":\"0\"}]}";
        ArticleResBean articleRes = Bean.fromJSON(articles, ArticleResBean.class);
        ArticleSubBean first = articleRes.getData().get(0);
        assertEquals("http://news/2", first.getData().getNext_url());
        assertEquals(2, first.getData().getList().size());
        assertEquals("新车上市", first.getData().getList().get(0).getTitle());
        assertEquals("车", first.getData().getList().get(0).getTag().get(0));
        // The second entry carries only stat, so its data getter gives null rather than an empty
        // object.
        assertNull(articleRes.getData().get(1).getData());
    }

}
