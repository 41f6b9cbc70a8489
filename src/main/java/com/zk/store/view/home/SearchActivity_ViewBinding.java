/*
 * Connects the fields of SearchActivity to the views with matching ids under a root view. It also
 * routes clicks on the search icon and the delete label to onViewClicked. The one-argument
 * constructor takes the activity window's decor view as the root. The two clickable views are kept
 * in fields so unbind can remove their listeners. unbind also nulls every bound field and refuses
 * a second call.
 */
package com.zk.store.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.chip.ChipGroup;
import com.zk.store.R;
import com.zk.store.util.NavBar;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept only so unbind can remove the listener set on the search icon.
   */
  private View ivSearchView;

  private View tvDeleteView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Reused for each clickable view found below.
    View view;
    target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.chipGroup = Utils.findRequiredViewAsType(source, R.id.chip_group, "field 'chipGroup'", ChipGroup.class);
    target.layoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'layoutHistory'", RelativeLayout.class);
    target.layoutActivity = Utils.findRequiredViewAsType(source, R.id.layout_activity, "field 'layoutActivity'", LinearLayout.class);
    target.tvActivityTitle = Utils.findRequiredViewAsType(source, R.id.tv_activity_title, "field 'tvActivityTitle'", TextView.class);
    target.tvActivityMore = Utils.findRequiredViewAsType(source, R.id.tv_activity_more, "field 'tvActivityMore'", TextView.class);
    target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
    // Each lookup throws, naming onViewClicked, if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    // The debouncing listener drops a click that arrives before it has re-enabled itself after the
    // previous one. It then passes the clicked view on, and onViewClicked switches on that view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBar = null;
    target.etSearch = null;
    target.chipGroup = null;
    target.layoutHistory = null;
    target.layoutActivity = null;
    target.tvActivityTitle = null;
    target.tvActivityMore = null;
    target.rcList = null;

    // The listeners are removed so the views no longer call into the activity once it is detached.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
