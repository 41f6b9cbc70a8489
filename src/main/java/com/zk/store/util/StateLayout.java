/*
 * A FrameLayout that shows either its inflated children or a centred grey message in their place.
 * The message view is made in the constructor but added only in onFinishInflate, after the XML
 * children, so it lies on top of them. show sets the visibility of every child in one pass.
 */
package com.zk.store.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Shows its content, or in its place a note that there is nothing to show or no network.
 */
public class StateLayout extends FrameLayout {
    private final TextView state;

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = new TextView(context);
        state.setGravity(Gravity.CENTER);
        state.setTextColor(Color.GRAY);
        state.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after inflation so it is the last child and is drawn over the content. Only the
        // XML constructor exists, so this layout is meant to be inflated.
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show("暂无数据");
    }

    public void showNetwork() {
        show("网络异常，请稍后再试");
    }

    private void show(String text) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With text, only the state view is VISIBLE (true == true) and every other child is
            // GONE. With null, the state view is GONE and every other child becomes VISIBLE,
            // including children that were hidden before.
            child.setVisibility((child == state) == (text != null) ? VISIBLE : GONE);
        }
        state.setText(text);
    }
}
