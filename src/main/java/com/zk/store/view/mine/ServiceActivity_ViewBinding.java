/*
 * Connects ServiceActivity's annotated view fields to views looked up by id, and routes taps on
 * the connect-service view to onViewClicked. The one-argument constructor searches the window's
 * decor view, so it only works once the activity's layout is set. Every lookup is a required one,
 * so a missing id or wrong view type fails with a message naming the field. unbind undoes all of
 * this and can run only once.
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

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * The clicked view is kept so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131296440;

  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    view = Utils.findRequiredView(source, R.id.connect_service, "field 'connectService' and method 'onViewClicked'");
    target.connectService = Utils.castView(view, R.id.connect_service, "field 'connectService'", TextView.class);
    view2131296440 = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", RoundedImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ServiceActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.connectService = null;
    target.image = null;
    target.webView = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
