/*
 * Binds the shop fragment's views to its fields and wires one click handler, then undoes both on
 * teardown. The constructor looks up each view by id inside the given root and assigns it to the
 * matching field of the target, failing fast if a required view is missing or has the wrong type.
 * Only the delete-confirm view gets a listener, and that view is kept in a field so unbind can
 * detach it. unbind may run once, after which the target holds no view references.
 */
package com.zk.store.view.shop;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.store.R;
import com.zk.store.util.NavBar;
import com.zk.store.util.StateLayout;

public class ShopFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected
     * and rejected.
     */
    private ShopFragment target;

    /**
     * Same view as target.tvConfirmDel, held here so unbind can still remove its listener after
     * the target's field has been cleared.
     */
    private View view7f0902d1;

    @UiThread
    public ShopFragment_ViewBinding(final ShopFragment target, View source) {
        this.target = target;

        View view;
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
        target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.tvPriceStr = Utils.findRequiredViewAsType(source, R.id.tv_price_str, "field 'tvPriceStr'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        // Fetched as a plain View first so one lookup serves both the typed field and the click
        // listener below.
        view = Utils.findRequiredView(source, R.id.tv_confirm_del, "field 'tvConfirmDel' and method 'onViewClicked'");
        target.tvConfirmDel = Utils.castView(view, R.id.tv_confirm_del, "field 'tvConfirmDel'", LinearLayout.class);
        view7f0902d1 = view;
        // The debouncing listener ignores further clicks until a re-enable posted to the main
        // thread runs, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.flBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'flBottom'", FrameLayout.class);
        target.tvConfirmStr = Utils.findRequiredViewAsType(source, R.id.tv_confirm_str, "field 'tvConfirmStr'", TextView.class);
        target.carLayout = Utils.findRequiredViewAsType(source, R.id.car_layout, "field 'carLayout'", RelativeLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.statelayout, "field 'stateLayout'", StateLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navBar = null;
        target.rvShop = null;
        target.cbCheck = null;
        target.tvCheck = null;
        target.tvPriceStr = null;
        target.tvPrice = null;
        target.tvNum = null;
        target.tvConfirmDel = null;
        target.flBottom = null;
        target.tvConfirmStr = null;
        target.carLayout = null;
        target.refreshLayout = null;
        target.stateLayout = null;

        view7f0902d1.setOnClickListener(null);
        view7f0902d1 = null;
    }
}
