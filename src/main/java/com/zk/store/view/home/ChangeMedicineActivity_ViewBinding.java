/*
 * Connects ChangeMedicineActivity's annotated fields to the views in its layout and sends clicks
 * on the change-address and confirm views to onViewClicked. The constructor looks up each view by
 * id and fails when a view is missing or has the wrong type. unbind clears those fields and both
 * listeners, and it can run only once.
 */
package com.zk.store.view.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zk.store.R;
import com.zk.store.util.NavBar;

public class ChangeMedicineActivity_ViewBinding implements Unbinder {
  private ChangeMedicineActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners.
   */
  private View tvChangeAddressView;

  private View tvOkView;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's layout must
   * already be set.
   */
  public ChangeMedicineActivity_ViewBinding(ChangeMedicineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeMedicineActivity_ViewBinding(final ChangeMedicineActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is absent or has another
    // type.
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_address, "field 'tvChangeAddress' and method 'onViewClicked'");
    target.tvChangeAddress = Utils.castView(view, R.id.tv_change_address, "field 'tvChangeAddress'", TextView.class);
    tvChangeAddressView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled on the
    // main thread, so a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    // The confirm view has no field, only the click method, so tvOkView is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeMedicineActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.tvCurrentAddress = null;
    target.tvChangeAddress = null;
    target.rcList = null;
    target.layoutEmpty = null;

    tvChangeAddressView.setOnClickListener(null);
    tvChangeAddressView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
