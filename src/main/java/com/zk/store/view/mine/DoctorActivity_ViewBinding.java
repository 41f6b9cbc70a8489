/*
 * Attaches DoctorActivity's four view fields and routes connect_service clicks to onViewClicked,
 * then undoes both in unbind. Views are looked up under the window's decor view unless another
 * root is given.
 */
package com.zk.store.view.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zk.store.R;
import com.zk.store.util.NavBar;

public class DoctorActivity_ViewBinding implements Unbinder {
  private DoctorActivity target;

  private View connectServiceView;

  public DoctorActivity_ViewBinding(DoctorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listener can call its onViewClicked.
   */
  public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    View view = Utils.findRequiredView(source, R.id.connect_service, "field 'connectService' and method 'onViewClicked'");
    target.connectService = Utils.castView(view, R.id.connect_service, "field 'connectService'", TextView.class);
    // The view is kept in connectServiceView so unbind can still remove its listener after the
    // activity's field has been nulled.
    connectServiceView = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    DoctorActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.connectService = null;
    target.image = null;
    target.webView = null;

    // Removing the listener drops its reference to the activity.
    connectServiceView.setOnClickListener(null);
    connectServiceView = null;
  }
}
