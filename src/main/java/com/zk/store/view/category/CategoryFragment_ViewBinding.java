/*
 * Connects CategoryFragment's annotated fields to views found by id in the inflated layout, and
 * sends clicks on the search and change-box views to onViewClicked. The constructor must receive
 * the view that holds all eight ids, because every lookup is a required one. Each click goes
 * through a DebouncingOnClickListener, so a quick repeat tap is dropped. unbind reverses the work:
 * it nulls the fragment's fields, detaches both listeners and refuses to run twice.
 */
package com.zk.store.view.category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.store.R;
import com.zk.store.util.NavBar;
import com.zk.store.util.StateLayout;

public class CategoryFragment_ViewBinding implements Unbinder {

  private CategoryFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View tvSearchView;

  private View changeBoxView;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // This local is reused for both clickable views, because each needs the found view for the
    // field and for the listener.
    View view;
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentBox = Utils.findRequiredViewAsType(source, R.id.current_box, "field 'currentBox'", TextView.class);
    view = Utils.findRequiredView(source, R.id.change_box, "field 'changeBox' and method 'onViewClicked'");
    target.changeBox = Utils.castView(view, R.id.change_box, "field 'changeBox'", TextView.class);
    changeBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'stateLayout'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above.
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.navBar = null;
    target.tvSearch = null;
    target.currentBox = null;
    target.changeBox = null;
    target.stateLayout = null;
    target.refreshLayout = null;

    // Removing the listeners stops these views from holding the anonymous classes that point at
    // the fragment.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    changeBoxView.setOnClickListener(null);
    changeBoxView = null;
  }
}
