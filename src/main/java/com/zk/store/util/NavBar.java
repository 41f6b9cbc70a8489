/*
 * Builds a white title bar in code as a FrameLayout holding three text views: a back arrow on the
 * left, the title in the centre and an action on the right. The back arrow stays hidden until
 * showBack is called, and that call also wires it to the activity's back handling.
 */
package com.zk.store.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back button, the title and an optional action on the right.
 */
public class NavBar extends FrameLayout {
    private final TextView back;
    private final TextView title;
    private final TextView right;

    public NavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Views are added in creation order, so the right-hand action is drawn above the title and
        // the back arrow if they overlap.
        back = text(context, Gravity.START | Gravity.CENTER_VERTICAL, 18);
        back.setText("<");
        back.setVisibility(GONE);
        title = text(context, Gravity.CENTER, 17);
        right = text(context, Gravity.END | Gravity.CENTER_VERTICAL, 14);
    }

    private TextView text(Context context, int gravity, int sp) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor("#333333"));
        // The 12dp padding is converted to pixels for the current screen density.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }

    /**
     * A title longer than maxLength is cut and ends with "...".
     */
    public void setTitle(String text, int maxLength) {
        // For example, "Hello World" with maxLength 5 becomes "Hello...". A text exactly maxLength
        // long stays unchanged, and null passes through as null.
        setTitle(text != null && text.length() > maxLength ? text.substring(0, maxLength) + "..." : text);
    }

    public void showBack() {
        back.setVisibility(VISIBLE);
        // The back arrow calls onBackPressed only when the view's context is an Activity; with any
        // other context a click does nothing.
        back.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
    }

    public void setRightText(String text) {
        right.setText(text);
    }

    /**
     * Setting a new listener replaces the previous one; the one-argument form leaves any earlier
     * listener in place.
     */
    public void setRightText(String text, View.OnClickListener listener) {
        right.setText(text);
        right.setOnClickListener(listener);
    }

    /**
     * The color is an ARGB int, not a resource id.
     */
    public void setRightTextColor(int color) {
        right.setTextColor(color);
    }
}
