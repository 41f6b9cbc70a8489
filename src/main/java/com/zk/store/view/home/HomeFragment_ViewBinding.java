/*
 * Connects HomeFragment's annotated fields and click method to the views of an inflated layout,
 * and undoes that link later. The constructor looks up each view in source and casts it into the
 * matching fragment field. For the four clickable views it also installs a debouncing listener
 * that forwards to onViewClicked. The four view fields keep those clickable views so unbind can
 * detach their listeners after nulling the fragment's fields, and unbind may run only once.
 */
package com.zk.store.view.home;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.views.NoScrollingRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.androidx.XBanner;
import com.zk.store.R;
import com.zk.store.util.NavBar;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; its null value is what marks the bindings as
   * cleared.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener from the tv_address view.
   */
  private View view7f0902bf;

  private View view7f090141;

  private View view7f090311;

  private View view7f0902c8;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    // tv_address is both a field and a click target, so it is looked up untyped, kept for the
    // listener, and then cast into the field.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view7f0902bf = view;
    // Clicks pass through DebouncingOnClickListener, which filters rapid repeats, before reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.bannerTop = Utils.findRequiredViewAsType(source, R.id.banner_top, "field 'bannerTop'", XBanner.class);
    target.tvMedicineName = Utils.findRequiredViewAsType(source, R.id.tv_medicine_name, "field 'tvMedicineName'", TextView.class);
    target.rcRecommend = Utils.findRequiredViewAsType(source, R.id.rc_recommend, "field 'rcRecommend'", NoScrollingRecyclerView.class);
    target.vfNotice = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'vfNotice'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.iv_company_information, "field 'ivCompanyInformation' and method 'onViewClicked'");
    target.ivCompanyInformation = Utils.castView(view, R.id.iv_company_information, "field 'ivCompanyInformation'", RoundedImageView.class);
    view7f090141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_search has no field in the fragment, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view7f090311 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_medicine, "method 'onViewClicked'");
    view7f0902c8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.tvAddress = null;
    target.bannerTop = null;
    target.tvMedicineName = null;
    target.rcRecommend = null;
    target.vfNotice = null;
    target.ivCompanyInformation = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    view7f0902bf.setOnClickListener(null);
    view7f0902bf = null;
    view7f090141.setOnClickListener(null);
    view7f090141 = null;
    view7f090311.setOnClickListener(null);
    view7f090311 = null;
    view7f0902c8.setOnClickListener(null);
    view7f0902c8 = null;
  }
}
