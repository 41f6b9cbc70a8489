/*
 * Wires ConfirmOrderActivity's annotated fields to views found under a given root and routes taps
 * on the pay view to onViewClicked; unbind reverses this. Each required lookup throws if the id is
 * missing or the view has another type.
 */
package com.zk.store.view.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zk.store.R;
import com.zk.store.util.NavBar;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  private ConfirmOrderActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity's field is cleared.
   */
  private View tvPayView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // With only the activity, lookups run against its window's decor view, so the content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    View view;
    target.nbBar = Utils.findRequiredViewAsType(source, R.id.nb_bar, "field 'nbBar'", NavBar.class);
    target.rvConfirmOrder = Utils.findRequiredViewAsType(source, R.id.rv_confirm_order, "field 'rvConfirmOrder'", RecyclerView.class);
    target.tvPriceStr = Utils.findRequiredViewAsType(source, R.id.tv_price_str, "field 'tvPriceStr'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    // The debouncing listener ignores a tap that arrives before the previous one has been handled,
    // so a quick double tap opens the pay screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind call fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nbBar = null;
    target.rvConfirmOrder = null;
    target.tvPriceStr = null;
    target.tvPrice = null;
    target.tvPay = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
