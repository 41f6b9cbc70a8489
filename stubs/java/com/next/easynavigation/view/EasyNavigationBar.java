/*
 * Stand-in for EasyNavigationBar (not served by any registry here): the bottom bar that hosts the
 * tab fragments. Titled tabs have normal and selected icons and colours and a message-count
 * badge; in mode 2 a custom centre view sits between them and, with centerAsFragment, opens the
 * middle fragment of the list. selectTab counts fragments, setMsgPointCount counts titled tabs.
 * Only the members the app calls.
 */
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {
    private String[] titles = new String[0];
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int[] normalIcons;
    private int[] selectIcons;
    private int normalTextColor = Color.GRAY;
    private int selectTextColor = Color.BLACK;
    private int msgPointColor = Color.RED;
    private int centerLayoutHeight = 50;
    private int navigationHeight = 50;
    private int mode;
    private View customView;
    private boolean centerAsFragment;
    private int msgPointLeft;
    private int msgPointTop;
    private OnCenterTabSelectListener centerListener;
    private final FrameLayout content;
    private final LinearLayout bar;
    private final List<View> tabs = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int current = -1;

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        bar = new LinearLayout(context);
        bar.setBackgroundColor(Color.WHITE);
        bar.setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Returns the bar unchanged in this stub, unlike the library, where this call puts every
     * setting back to its default.
     */
    public EasyNavigationBar defaultSetting() {
        return this;
    }

    public EasyNavigationBar titleItems(String[] titles) {
        this.titles = titles;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        this.fragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager manager) {
        this.fragmentManager = manager;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        normalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        selectIcons = icons;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        selectTextColor = color;
        return this;
    }

    public EasyNavigationBar setMsgPointColor(int color) {
        msgPointColor = color;
        return this;
    }

    public EasyNavigationBar centerLayoutHeight(int dp) {
        centerLayoutHeight = dp;
        return this;
    }

    public EasyNavigationBar navigationHeight(int dp) {
        navigationHeight = dp;
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    public EasyNavigationBar addCustomView(View view) {
        customView = view;
        return this;
    }

    /**
     * The flag is ignored in this stub, so the centre view is always centred in its slot by
     * addCenter. In the library the flag decides whether the centre view lines up with the bottom
     * of the bar.
     */
    public EasyNavigationBar centerAlignBottom(boolean alignBottom) {
        return this;
    }

    public EasyNavigationBar centerAsFragment(boolean asFragment) {
        centerAsFragment = asFragment;
        return this;
    }

    public EasyNavigationBar msgPointLeft(int dp) {
        msgPointLeft = dp;
        return this;
    }

    public EasyNavigationBar msgPointTop(int dp) {
        msgPointTop = dp;
        return this;
    }

    public void setOnCenterTabClickListener(OnCenterTabSelectListener listener) {
        centerListener = listener;
    }

    private boolean hasCenter() {
        return mode == 2 && customView != null;
    }

    public EasyNavigationBar build() {
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(navigationHeight)));
        for (int i = 0; i < titles.length; i++) {
            if (hasCenter() && i == titles.length / 2) {
                addCenter();
            }
            addTab(i);
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(content.getId(), fragment);
            transaction.hide(fragment);
        }
        transaction.commitNow();
        selectTab(0, false);
        return this;
    }

    private void addCenter() {
        FrameLayout holder = new FrameLayout(getContext());
        holder.addView(customView, new FrameLayout.LayoutParams(dp(centerLayoutHeight), dp(centerLayoutHeight), Gravity.CENTER));
        holder.setOnClickListener(v -> {
            boolean intercepted = centerListener != null && centerListener.onCenterTabSelectEvent(v);
            if (!intercepted && centerAsFragment) {
                selectTab(titles.length / 2, false);
            }
        });
        bar.addView(holder, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private void addTab(int index) {
        FrameLayout tab = new FrameLayout(getContext());
        LinearLayout inner = new LinearLayout(getContext());
        inner.setOrientation(VERTICAL);
        inner.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        inner.addView(icon, new LayoutParams(dp(22), dp(22)));
        TextView title = new TextView(getContext());
        title.setText(titles[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        inner.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(inner, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        TextView badge = new TextView(getContext());
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(msgPointColor);
        badge.setBackground(dot);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(dp(16), dp(16), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        badgeParams.topMargin = dp(2);
        badge.setTranslationX(dp(-msgPointLeft));
        badge.setTranslationY(dp(15 + msgPointTop));
        tab.addView(badge, badgeParams);
        tab.setOnClickListener(v -> selectTab(fragmentIndex(index), false));
        bar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        badges.add(badge);
    }

    private int fragmentIndex(int tabIndex) {
        return hasCenter() && centerAsFragment && tabIndex >= titles.length / 2 ? tabIndex + 1 : tabIndex;
    }

    /**
     * The smooth flag is ignored in this stub, which only hides and shows fragments inside one
     * frame. The library instead moves its ViewPager, with or without a smooth scroll as the flag
     * asks.
     */
    public void selectTab(int position, boolean smooth) {
        if (position < 0 || position >= fragments.size() || position == current) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments.get(current));
        }
        transaction.show(fragments.get(position));
        transaction.commitNowAllowingStateLoss();
        current = position;
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = fragmentIndex(i) == position;
            LinearLayout inner = (LinearLayout) ((FrameLayout) tabs.get(i)).getChildAt(0);
            ((ImageView) inner.getChildAt(0)).setImageResource(selected ? selectIcons[i] : normalIcons[i]);
            ((TextView) inner.getChildAt(1)).setTextColor(selected ? selectTextColor : normalTextColor);
        }
    }

    public void setMsgPointCount(int position, int count) {
        TextView badge = badges.get(position);
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
