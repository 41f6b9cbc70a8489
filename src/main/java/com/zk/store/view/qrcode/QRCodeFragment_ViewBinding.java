/*
 * Connects QRCodeFragment's five view fields to views found by id under the fragment's root view.
 * Each lookup is required and fails with the field's name if the id is missing or has another
 * type. No click handlers are bound here; the fragment installs its own listeners in init. unbind
 * nulls all five fields and refuses a second call.
 */
package com.zk.store.view.qrcode;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.store.R;
import com.zk.store.util.NavBar;
import com.zk.store.util.StateLayout;

public class QRCodeFragment_ViewBinding implements Unbinder {
  private QRCodeFragment target;

  /**
   * source must be the inflated fragment_qrcode root, and it must contain all five ids.
   */
  public QRCodeFragment_ViewBinding(QRCodeFragment target, View source) {
    this.target = target;

    target.nbBar = Utils.findRequiredViewAsType(source, R.id.nb_bar, "field 'nbBar'", NavBar.class);
    target.rvQrGroup = Utils.findRequiredViewAsType(source, R.id.rv_qr_group, "field 'rvQrGroup'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  public void unbind() {
    QRCodeFragment target = this.target;
    // The first unbind clears target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nbBar = null;
    target.rvQrGroup = null;
    target.refreshLayout = null;
    target.llTop = null;
    target.stateLayout = null;
  }
}
