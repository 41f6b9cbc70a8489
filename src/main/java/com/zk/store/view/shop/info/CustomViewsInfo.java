/*
 * Wraps an int resource id as a banner entry, and returns that same id as the banner's URL value.
 */
package com.zk.store.view.shop.info;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class CustomViewsInfo extends SimpleBannerInfo {
    private int bannerRes;

    public CustomViewsInfo(int bannerRes) {
        this.bannerRes = bannerRes;
    }

    @Override
    public Integer getXBannerUrl() {
        return bannerRes;
    }
}
