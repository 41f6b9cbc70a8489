/*
 * Stand-in for EasyPopup (not served by any registry here): a PopupWindow with the given content,
 * size and background dim, and a callback once its view is made. Only the members the app calls.
 */
package com.zyyoona7.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class EasyPopup {
    private Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean outsideTouchable;
    private boolean dimEnabled;
    private float dimValue = 0.7f;
    private int dimColor = Color.BLACK;
    private OnViewListener onViewListener;
    private PopupWindow window;
    private View contentView;
    private ViewGroup dimmed;
    private ColorDrawable dim;

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setWidth(int width) {
        this.width = width;
        return this;
    }

    public EasyPopup setHeight(int height) {
        this.height = height;
        return this;
    }

    public EasyPopup setOutsideTouchable(boolean touchable) {
        outsideTouchable = touchable;
        return this;
    }

    public EasyPopup setBackgroundDimEnable(boolean enabled) {
        dimEnabled = enabled;
        return this;
    }

    public EasyPopup setDimValue(float value) {
        dimValue = value;
        return this;
    }

    public EasyPopup setDimColor(int color) {
        dimColor = color;
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener listener) {
        onViewListener = listener;
        return this;
    }

    public EasyPopup apply() {
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        window = new PopupWindow(contentView, width, height, true);
        window.setOutsideTouchable(outsideTouchable);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOnDismissListener(this::undim);
        if (onViewListener != null) {
            onViewListener.initViews(contentView, this);
        }
        return this;
    }

    public <T extends View> T findViewById(int id) {
        return contentView.findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (dimEnabled) {
            dimmed = (ViewGroup) parent.getRootView();
            dim = new ColorDrawable(dimColor);
            dim.setBounds(0, 0, dimmed.getWidth(), dimmed.getHeight());
            dim.setAlpha((int) (255 * dimValue));
            dimmed.getOverlay().add(dim);
        }
        window.showAtLocation(parent, gravity, x, y);
    }

    private void undim() {
        if (dimmed != null) {
            dimmed.getOverlay().remove(dim);
            dimmed = null;
        }
    }

    public void dismiss() {
        window.dismiss();
    }

    public boolean isShowing() {
        return window != null && window.isShowing();
    }
}
