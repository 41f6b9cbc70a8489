/*
 * Adapts a banner entry to the banner library: the library reads the image from getXBannerUrl and
 * the caption from getXBannerTitle. noticeUrl is held only for callers of getNoticeUrl.
 */
package com.zk.store.module;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class ModuleBanner extends SimpleBannerInfo {

    private String bannerTitle;
    private String bannerRes;
    private String noticeUrl;

    /**
     * All three values are set once here; no setters exist.
     */
    public ModuleBanner(String bannerTitle, String bannerRes, String noticeUrl){
        this.bannerTitle = bannerTitle;
        this.bannerRes = bannerRes;
        this.noticeUrl = noticeUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    @Override
    public String getXBannerUrl() {
        return bannerRes;
    }

    @Override
    public String getXBannerTitle() {
        return bannerTitle;
    }
}
