/*
 * Shows an activity's goods in a two-column staggered grid, loaded page by page through the
 * presenter, with pull-to-refresh and load-more. init reads the extras, sets up the banner, the
 * list and the listeners, then requests page 1. acListSuccess and acListFailed are the presenter's
 * callbacks; both stop the refresh and load-more spinners. currentPage moves forward only when a
 * page arrives, so a failed load-more asks for the same page again.
 */
package com.zk.store.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.views.NoScrollingRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.store.R;
import com.zk.store.inteface.ACListView;
import com.zk.store.module.ACListBean;
import com.zk.store.presenter.ACListPresenter;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.RecyclerItemDecoration;
import com.zk.store.view.home.adapter.HomeAdapter;
import com.zk.store.view.shop.ProductDetailActivity;

/**
 * All goods of one activity in the current chest, paged; a product opens its detail. Started
 * with the extras "title", "activityId" and "activityBanner".
 */
public class ACListActivity extends BaseActivity<ACListView, ACListPresenter> implements ACListView {
    private SmartRefreshLayout refreshLayout;
    private NoScrollingRecyclerView rcList;
    private View layoutEmpty;
    private HomeAdapter adapter;
    private String activityId;
    /**
     * The last page the server returned; the first request asks for page 1.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ac_list;
    }

    @Override
    protected ACListPresenter createPresenter() {
        return new ACListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        NavBar navBar = findViewById(R.id.nav_bar);
        navBar.showBack();
        navBar.setTitle(getIntent().getStringExtra("title"), 10);
        activityId = getIntent().getStringExtra("activityId");
        String banner = getIntent().getStringExtra("activityBanner");
        ImageView ivIcon = findViewById(R.id.iv_icon);
        // The banner image is hidden when the extra is missing or empty.
        ivIcon.setVisibility(TextUtils.isEmpty(banner) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(banner)) {
            Glide.with(this).load(banner).into(ivIcon);
        }
        layoutEmpty = findViewById(R.id.layout_empty);
        rcList = findViewById(R.id.rc_list);
        // Tapping a product opens its detail screen with that product's drug number.
        adapter = new HomeAdapter(this, drugNo -> startActivity(new Intent(this, ProductDetailActivity.class).putExtra("drugNo", drugNo)));
        rcList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcList.addItemDecoration(new RecyclerItemDecoration(this));
        rcList.setAdapter(adapter);
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(layout -> {
            // A refresh goes back to page 1, which makes acListSuccess clear the list before
            // adding.
            currentPage = 1;
            presenter.homeActivityPage(currentPage, activityId);
        });
        // Asks for the next page without changing currentPage; the page number is taken from the
        // response once it arrives.
        refreshLayout.setOnLoadMoreListener(layout -> presenter.homeActivityPage(currentPage + 1, activityId));
        // The loading dialog is shown only for the first load; refresh and load-more use the
        // layout's own spinners.
        showLoading();
        presenter.homeActivityPage(currentPage, activityId);
    }

    @Override
    public void acListSuccess(ACListBean data) {
        hideLoading();
        // Both spinners stop for every response, including one with an error code, before the code
        // is checked.
        refreshLayout.finishRefresh().finishLoadMore();
        // A code other than "200" shows the error and leaves the list and currentPage as they
        // were.
        if (!TextUtils.equals(data.getCode(), "200")) {
            ErrorToast.show(data.getCode(), this, data.getMessage());
            return;
        }
        // The server's current page decides the action: page 1 replaces the list, and any later
        // page appends. For example, with a total of 23 and 10 per page, after page 2 the list
        // holds 20 items, so load-more stays on. After page 3 it holds 23, so load-more is turned
        // off.
        int page = data.getData().getCurrent();
        if (page == 1) {
            adapter.clear();
        }
        currentPage = page;
        adapter.addAll(data.getData().getRecords());
        refreshLayout.setEnableLoadMore(adapter.getItemCount() < data.getData().getTotal());
        layoutEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        rcList.setVisibility(adapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void acListFailed() {
        hideLoading();
        refreshLayout.finishRefresh().finishLoadMore();
        // On failure the list keeps what it already showed; the empty view appears only if nothing
        // has loaded.
        layoutEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
