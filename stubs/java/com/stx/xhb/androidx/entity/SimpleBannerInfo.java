/*
 * Stand-in for XBanner (not served by any registry here): a banner item, its image and title.
 */
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();

    public String getXBannerTitle() {
        return null;
    }
}
