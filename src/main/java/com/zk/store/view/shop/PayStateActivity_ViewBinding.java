/*
 * Binds PayStateActivity's six annotated views from a root view and sends taps on the QR-code and
 * home views to the same onViewClicked, which tells them apart by the clicked view's id. unbind
 * clears the fields and both click listeners, and may be called only once.
 */
package com.zk.store.view.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zk.store.R;
import com.zk.store.util.NavBar;

public class PayStateActivity_ViewBinding implements Unbinder {
  private PayStateActivity target;

  /**
   * Both clickable views are kept so unbind can detach their listeners after the activity fields
   * are nulled.
   */
  private View tvLookQrcodeView;

  private View tvBackHomeView;

  @UiThread
  public PayStateActivity_ViewBinding(PayStateActivity target) {
    // Looks views up in the decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayStateActivity_ViewBinding(final PayStateActivity target, View source) {
    this.target = target;

    View view;
    target.nbBar = Utils.findRequiredViewAsType(source, R.id.nb_bar, "field 'nbBar'", NavBar.class);
    target.ivPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'ivPayType'", ImageView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_qrcode, "field 'tvLookQrcode' and method 'onViewClicked'");
    target.tvLookQrcode = Utils.castView(view, R.id.tv_look_qrcode, "field 'tvLookQrcode'", TextView.class);
    tvLookQrcodeView = view;
    // Each view gets its own debouncing listener, which drops a tap that comes before the previous
    // tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view variable is reused; the QR-code view was already saved in its field above, so
    // overwriting it here loses nothing.
    view = Utils.findRequiredView(source, R.id.tv_back_home, "field 'tvBackHome' and method 'onViewClicked'");
    target.tvBackHome = Utils.castView(view, R.id.tv_back_home, "field 'tvBackHome'", TextView.class);
    tvBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayStateActivity target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nbBar = null;
    target.ivPayType = null;
    target.tvPayType = null;
    target.tvPayPrice = null;
    target.tvLookQrcode = null;
    target.tvBackHome = null;

    tvLookQrcodeView.setOnClickListener(null);
    tvLookQrcodeView = null;
    tvBackHomeView.setOnClickListener(null);
    tvBackHomeView = null;
  }
}
