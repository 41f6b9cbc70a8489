/*
 * Connects SettingActivity's navigation bar, version text and quit view by resource id, and routes
 * taps on quit to onViewClicked. Required lookups fail with the field name if an id is missing or
 * has the wrong type. unbind nulls the three fields and detaches the click listener, and refuses a
 * second call.
 */
package com.zk.store.view.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zk.store.R;
import com.zk.store.util.NavBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131296794;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quit, "field 'quit' and method 'onViewClicked'");
    target.quit = Utils.castView(view, R.id.quit, "field 'quit'", TextView.class);
    // Kept so unbind can remove the listener from the same view.
    view2131296794 = view;
    // Taps arriving in quick succession are debounced into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call is detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.tvVersion = null;
    target.quit = null;

    view2131296794.setOnClickListener(null);
    view2131296794 = null;
  }
}
