/*
 * Connects MineFragment's annotated fields to the views of its inflated layout and wires its click
 * handler. The constructor looks up each view in source and assigns it to the fragment. For the
 * eleven clickable views it installs a DebouncingOnClickListener that forwards to onViewClicked,
 * and it keeps each of those views so unbind can detach the listener. unbind may run at most once:
 * it clears the fragment's fields and every listener, so the views no longer point at the
 * fragment.
 */
package com.zk.store.view.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmeto.utils.CircleImageView;
import com.calmeto.views.NoScrollingRecyclerView;
import com.zk.store.R;
import com.zk.store.util.NavBar;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MineFragment target;

    /**
     * Each field holds one clicked view so unbind can remove its listener; they are kept here
     * because the fragment has no field at all for iv_setting.
     */
    private View view7f0902cf;
    private View view7f0902cd;
    private View view7f0902ce;
    private View view7f0902cc;
    private View view7f0901ad;
    private View view7f0901af;
    private View view7f09016e;
    private View view7f09017b;
    private View view7f090171;
    private View view7f09017c;
    private View view7f090152;

    /**
     * Every lookup is required: if the layout lacks one of these ids or the view has the wrong
     * type, Utils throws an exception whose message includes the description string naming the
     * field or method.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Views without click handling are found and cast in one step.
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
        target.civMine = Utils.findRequiredViewAsType(source, R.id.civ_mine, "field 'civMine'", CircleImageView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.mineLine = Utils.findRequiredViewAsType(source, R.id.mine_line, "field 'mineLine'", ImageView.class);
        // view is reused for each clickable lookup: found first, then cast into the fragment's
        // field, then stored in its own field here and given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_collect_number, "field 'tvCollectNumber' and method 'onViewClicked'");
        target.tvCollectNumber = Utils.castView(view, R.id.tv_collect_number, "field 'tvCollectNumber'", TextView.class);
        view7f0902cf = view;
        // The debouncing listener ignores further clicks until the current one has been handled on
        // the main thread, so a quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_number, "field 'tvCodeNumber' and method 'onViewClicked'");
        target.tvCodeNumber = Utils.castView(view, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
        view7f0902cd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        view7f0902ce = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        view7f0902cc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_doctor, "field 'mineDoctor' and method 'onViewClicked'");
        target.mineDoctor = Utils.castView(view, R.id.mine_doctor, "field 'mineDoctor'", ImageView.class);
        view7f0901ad = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mine_service, "field 'mineService' and method 'onViewClicked'");
        target.mineService = Utils.castView(view, R.id.mine_service, "field 'mineService'", ImageView.class);
        view7f0901af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // recyclerView is only found here; its adapter, layout manager and decoration are set in
        // MineFragment.init.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoScrollingRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_all_order, "field 'llAllOrder' and method 'onViewClicked'");
        target.llAllOrder = Utils.castView(view, R.id.ll_all_order, "field 'llAllOrder'", LinearLayout.class);
        view7f09016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pay_order, "field 'llPayOrder' and method 'onViewClicked'");
        target.llPayOrder = Utils.castView(view, R.id.ll_pay_order, "field 'llPayOrder'", RelativeLayout.class);
        view7f09017b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bring_order, "field 'llBringOrder' and method 'onViewClicked'");
        target.llBringOrder = Utils.castView(view, R.id.ll_bring_order, "field 'llBringOrder'", RelativeLayout.class);
        view7f090171 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_return_order, "field 'llReturnOrder' and method 'onViewClicked'");
        target.llReturnOrder = Utils.castView(view, R.id.ll_return_order, "field 'llReturnOrder'", LinearLayout.class);
        view7f09017c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The badge text views only get fields; MineFragment.setDots writes their text and
        // visibility.
        target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
        target.tvBringTip = Utils.findRequiredViewAsType(source, R.id.tv_bring_tip, "field 'tvBringTip'", TextView.class);
        // iv_setting only gets a listener, so its description names just the method.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view7f090152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call finds target already null and throws, so each binding must be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on each of these fragment fields is null, so MineFragment code that reads them
        // must not run after unbind.
        target.navBar = null;
        target.civMine = null;
        target.tvUser = null;
        target.mineLine = null;
        target.tvCollectNumber = null;
        target.tvCodeNumber = null;
        target.tvCollect = null;
        target.tvCode = null;
        target.mineDoctor = null;
        target.mineService = null;
        target.recyclerView = null;
        target.llAllOrder = null;
        target.llPayOrder = null;
        target.llBringOrder = null;
        target.llReturnOrder = null;
        target.tvPayTip = null;
        target.tvBringTip = null;

        // Removing each listener drops the anonymous class that holds the fragment, so the views
        // stop keeping the fragment reachable; the stored view is then released as well.
        view7f0902cf.setOnClickListener(null);
        view7f0902cf = null;
        view7f0902cd.setOnClickListener(null);
        view7f0902cd = null;
        view7f0902ce.setOnClickListener(null);
        view7f0902ce = null;
        view7f0902cc.setOnClickListener(null);
        view7f0902cc = null;
        view7f0901ad.setOnClickListener(null);
        view7f0901ad = null;
        view7f0901af.setOnClickListener(null);
        view7f0901af = null;
        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
        view7f09017b.setOnClickListener(null);
        view7f09017b = null;
        view7f090171.setOnClickListener(null);
        view7f090171 = null;
        view7f09017c.setOnClickListener(null);
        view7f09017c = null;
        view7f090152.setOnClickListener(null);
        view7f090152 = null;
    }
}
