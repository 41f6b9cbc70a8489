/*
 * Binds ProductDetailActivity's annotated fields to views in its layout and sends clicks on four
 * views to onViewClicked. The constructor finds each required view by id and casts it; for each
 * clickable view it also keeps the view in a field so unbind can detach its listener. unbind
 * clears the target's fields and these listeners, and a second call throws.
 */
package com.zk.store.view.shop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.stx.xhb.androidx.XBanner;
import com.zk.store.R;
import com.zk.store.util.NavBar;
import com.zk.store.wight.AddDeleteView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private ProductDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View ivShopBoundView;

  private View tvServiceBoundView;

  private View tvAddCarBoundView;

  private View tvBuyNowBoundView;

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ProductDetailActivity_ViewBinding(ProductDetailActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions are used in the error raised when a required view is missing or of
    // the wrong type.
    target.nbBar = Utils.findRequiredViewAsType(source, R.id.nb_bar, "field 'nbBar'", NavBar.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.tvDrugsName = Utils.findRequiredViewAsType(source, R.id.tv_drugs_name, "field 'tvDrugsName'", TextView.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    target.tvUsage = Utils.findRequiredViewAsType(source, R.id.tv_usage, "field 'tvUsage'", TextView.class);
    target.tvSpe = Utils.findRequiredViewAsType(source, R.id.tv_spe, "field 'tvSpe'", TextView.class);
    target.addDel = Utils.findRequiredViewAsType(source, R.id.add_del, "field 'addDel'", AddDeleteView.class);
    view = Utils.findRequiredView(source, R.id.iv_shop, "field 'ivShop' and method 'onViewClicked'");
    target.ivShop = Utils.castView(view, R.id.iv_shop, "field 'ivShop'", TextView.class);
    ivShopBoundView = view;
    // DebouncingOnClickListener ignores a repeat click that comes before the previous one has been
    // handled; the view passed on lets onViewClicked pick its branch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onViewClicked'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_car, "field 'tvAddCar' and method 'onViewClicked'");
    target.tvAddCar = Utils.castView(view, R.id.tv_add_car, "field 'tvAddCar'", TextView.class);
    tvAddCarBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
    target.tvBuyNow = Utils.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'", TextView.class);
    tvBuyNowBoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", FrameLayout.class);
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nbBar = null;
    target.banner = null;
    target.tvPrice = null;
    target.tvStock = null;
    target.tvDrugsName = null;
    target.tvFunction = null;
    target.tvUsage = null;
    target.tvSpe = null;
    target.addDel = null;
    target.ivShop = null;
    target.tvNum = null;
    target.tvService = null;
    target.tvAddCar = null;
    target.tvBuyNow = null;
    target.llBottom = null;
    target.rvDetail = null;

    // Removing the listeners stops the views from keeping the cleared target reachable.
    ivShopBoundView.setOnClickListener(null);
    ivShopBoundView = null;
    tvServiceBoundView.setOnClickListener(null);
    tvServiceBoundView = null;
    tvAddCarBoundView.setOnClickListener(null);
    tvAddCarBoundView = null;
    tvBuyNowBoundView.setOnClickListener(null);
    tvBuyNowBoundView = null;
  }
}
