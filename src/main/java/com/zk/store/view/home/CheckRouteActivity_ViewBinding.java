/*
 * Looks up CheckRouteActivity's five annotated views by id from the given root and assigns them to
 * the activity. It fails when a view is missing or has another type. No click listeners are bound;
 * unbind clears the fields.
 */
package com.zk.store.view.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zk.store.R;
import com.zk.store.util.NavBar;

public class CheckRouteActivity_ViewBinding implements Unbinder {
  private CheckRouteActivity target;

  public CheckRouteActivity_ViewBinding(CheckRouteActivity target) {
    // Uses the window's decor view as the root, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public CheckRouteActivity_ViewBinding(CheckRouteActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckRouteActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.navBar = null;
    target.tvAddressName = null;
    target.tvDistance = null;
    target.tvAddressDetail = null;
  }
}
