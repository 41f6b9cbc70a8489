/*
 * Fills the five view fields of SearchResultActivity by id from a root view and clears them in
 * unbind. The one-argument constructor takes that root from the activity window's decor view. A
 * missing id or a view of the wrong type makes the lookup throw with the field's name, for example
 * 'refreshLayout'.
 */
package com.zk.store.view.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calmeto.views.NoScrollingRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.store.R;
import com.zk.store.util.NavBar;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    // rcList is looked up as NoScrollingRecyclerView, so the view under rc_list in the layout must
    // be that class or a subclass.
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", NoScrollingRecyclerView.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    // After the first unbind, target is null, so a further call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.rcList = null;
    target.layoutEmpty = null;
    target.scroll = null;
    target.refreshLayout = null;
  }
}
