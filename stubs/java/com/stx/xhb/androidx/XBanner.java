/*
 * Stand-in for XBanner (not served by any registry here): shows its items' images one at a time,
 * turns to the next on its own after the given time, and reports clicks. Only the members the app
 * calls.
 */
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends RelativeLayout {
    private final List<Object> models = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener clickListener;
    private int autoPlayTime = 3000;
    private int current;
    private final Runnable turn = this::next;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        show();
    }

    /**
     * This banner turns only on its own: there is no swipe to allow or forbid.
     */
    public void setAllowUserScrollable(boolean allow) {
    }

    public void setAutoPalyTime(int millis) {
        autoPlayTime = millis;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        clickListener = listener;
    }

    public void setBannerData(List<? extends SimpleBannerInfo> data) {
        setData(data, null);
    }

    /**
     * The tips list is ignored, so no caption appears, unlike XBanner, which shows each item's tip
     * as text on the banner; setBannerData passes null here.
     */
    public void setData(List<?> data, List<String> tips) {
        models.clear();
        models.addAll(data);
        current = 0;
        show();
    }

    /**
     * Only the item images are added, with no page indicator points, which XBanner shows by
     * default.
     */
    private void show() {
        removeAllViews();
        removeCallbacks(turn);
        for (int i = 0; i < models.size(); i++) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setVisibility(i == current ? VISIBLE : INVISIBLE);
            final int position = i;
            image.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(this, models.get(position), v, position);
                }
            });
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adapter != null) {
                adapter.loadBanner(this, models.get(i), image, i);
            }
        }
        if (models.size() > 1) {
            postDelayed(turn, autoPlayTime);
        }
    }

    private void next() {
        getChildAt(current).setVisibility(INVISIBLE);
        current = (current + 1) % getChildCount();
        getChildAt(current).setVisibility(VISIBLE);
        postDelayed(turn, autoPlayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
