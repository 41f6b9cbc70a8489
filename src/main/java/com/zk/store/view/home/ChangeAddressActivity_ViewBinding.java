/*
 * Binds ChangeAddressActivity's annotated fields to views found under a source view, routes clicks
 * on four views to onViewClicked, and undoes all of it in unbind. The one-argument constructor
 * uses the activity's decor view as that source. Each clickable view is also kept in its own field
 * so unbind can remove its listener. unbind may run only once and throws on a second call.
 */
package com.zk.store.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zk.store.R;
import com.zk.store.util.NavBar;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
    private ChangeAddressActivity target;

    private View view7f0902c0;
    private View view7f090151;
    private View view7f09013e;
    private View view7f0902c7;

    public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
        // The decor view is the root of the whole window, so every id in the activity layout is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired calls throw when the id is missing or the view has another type. The
        // string names the field or method in that error.
        target.navBar = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'navBar'", NavBar.class);
        view = Utils.findRequiredView(source, R.id.tv_address_city, "field 'tvAddressCity' and method 'onViewClicked'");
        target.tvAddressCity = Utils.castView(view, R.id.tv_address_city, "field 'tvAddressCity'", TextView.class);
        view7f0902c0 = view;
        // DebouncingOnClickListener ignores a click that comes right after one it has just
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.tvCurrentAddress = Utils.findRequiredViewAsType(source, R.id.tv_current_address, "field 'tvCurrentAddress'", TextView.class);
        target.rcList = Utils.findRequiredViewAsType(source, R.id.rc_list, "field 'rcList'", RecyclerView.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view7f090151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivNoMedicine = Utils.findRequiredViewAsType(source, R.id.iv_no_medicine, "field 'ivNoMedicine'", ImageView.class);
        // The back icon and tv_change_address have no field in the activity. Only the view is kept
        // here, for unbind.
        view = Utils.findRequiredView(source, R.id.iv_black_back, "method 'onViewClicked'");
        view7f09013e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_change_address, "method 'onViewClicked'");
        view7f0902c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChangeAddressActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navBar = null;
        target.tvAddressCity = null;
        target.etAddress = null;
        target.tvCurrentAddress = null;
        target.rcList = null;
        target.layoutEmpty = null;
        target.scroll = null;
        target.ivSearch = null;
        target.ivNoMedicine = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes that hold it.
        view7f0902c0.setOnClickListener(null);
        view7f0902c0 = null;
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f09013e.setOnClickListener(null);
        view7f09013e = null;
        view7f0902c7.setOnClickListener(null);
        view7f0902c7 = null;
    }
}
