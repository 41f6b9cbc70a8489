/*
 * Looks up each view that SelectPayActivity needs by id in a root view, checks its type, stores it
 * in the activity's fields, and sends clicks on three of them to the activity's onViewClicked.
 * Those three clickable views are also kept here so that unbind can detach their listeners. unbind
 * may run only once after construction, and it clears both the activity's fields and these
 * references.
 */
package com.zk.store.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zk.store.R;
import com.zk.store.util.NavBar;

public class SelectPayActivity_ViewBinding implements Unbinder {
  private SelectPayActivity target;

  private View rlWxPayView;

  private View rlAliPayView;

  private View tvConfirmPayView;

  public SelectPayActivity_ViewBinding(SelectPayActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectPayActivity_ViewBinding(final SelectPayActivity target, View source) {
    this.target = target;

    View view;
    target.nbBar = Utils.findRequiredViewAsType(source, R.id.nb_bar, "field 'nbBar'", NavBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    // One found view is reused for the cast, the saved reference and the listener, so each id is
    // looked up only once.
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
    rlWxPayView = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession. All three
    // listeners pass the clicked view to onViewClicked, which can then tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.iv_ali, "field 'ivAli'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_ali_pay, "field 'rlAliPay' and method 'onViewClicked'");
    target.rlAliPay = Utils.castView(view, R.id.rl_ali_pay, "field 'rlAliPay'", RelativeLayout.class);
    rlAliPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onViewClicked'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    tvConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPayActivity target = this.target;
    // A null target means unbind already ran, so a second call throws before it reaches the view
    // references that were cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nbBar = null;
    target.tvPrice = null;
    target.ivWx = null;
    target.rlWxPay = null;
    target.ivAli = null;
    target.rlAliPay = null;
    target.tvConfirmPay = null;

    // Removing the listeners stops these views from holding anonymous classes that reference the
    // activity.
    rlWxPayView.setOnClickListener(null);
    rlWxPayView = null;
    rlAliPayView.setOnClickListener(null);
    rlAliPayView = null;
    tvConfirmPayView.setOnClickListener(null);
    tvConfirmPayView = null;
  }
}
