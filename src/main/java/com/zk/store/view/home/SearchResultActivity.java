/*
 * Shows paged search results for the keyword passed as "title", in a two-column grid inside a
 * pull-to-refresh layout. currentPage holds the page last requested. init and pull-to-refresh ask
 * for page 1, and load more raises the page by one before asking. The two presenter callbacks
 * lower it again when a later page is refused or fails. Only replies to page 1 decide whether the
 * empty view or the grid shows and whether load more stays on; later pages only append.
 */
package com.zk.store.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.views.NoScrollingRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.store.R;
import com.zk.store.inteface.SearchResultView;
import com.zk.store.module.SearchDrugBean;
import com.zk.store.presenter.SearchResultPresenter;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.RecyclerItemDecoration;
import com.zk.store.view.home.adapter.HomeAdapter;
import com.zk.store.view.shop.ProductDetailActivity;

public class SearchResultActivity extends BaseActivity<SearchResultView, SearchResultPresenter> implements SearchResultView {
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.rc_list)
    NoScrollingRecyclerView rcList;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private HomeAdapter adapter;

    private String searchKeyword;
    private int currentPage = 1;


    @Override
    protected SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        searchKeyword = getIntent().getStringExtra("title");
        navBar.showBack();
        navBar.setTitle(searchKeyword, 10);

        // Page 1 is requested before adapter exists. searchDrugSuccess uses it, so the
        // response must arrive after init has finished.
        presenter.searchDrugInfo(currentPage, "", searchKeyword);

        adapter = new HomeAdapter(getViewContext(), drugNo -> {
            checkDoubleClick();
            startActivity(new Intent(getViewContext(), ProductDetailActivity.class)
                    .putExtra("drugNo", drugNo));

        });
        rcList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcList.addItemDecoration(new RecyclerItemDecoration(getViewContext()));
        rcList.setAdapter(adapter);



        refreshLayout.setOnRefreshListener(layout -> {
            // Refresh empties the grid before the request, so page 1's reply goes into an empty
            // adapter instead of after the old items.
            currentPage = 1;
            adapter.clear();
            adapter.notifyDataSetChanged();
            presenter.searchDrugInfo(currentPage, "", searchKeyword);
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // From page 1, a load more asks for page 2. If that request fails or is refused, the
            // callbacks set currentPage back to 1.
            currentPage = currentPage + 1;
            presenter.searchDrugInfo(currentPage, "", searchKeyword);
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.acticity_search_result;
    }


    @Override
    public void searchDrugSuccess(SearchDrugBean bean) {
        // Both spinners are stopped, whichever gesture started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (TextUtils.equals(bean.getCode(), "200")) {
            if (currentPage == 1) {
                // If page 1 has 0 records, load more is switched off, the empty view shows and the
                // grid hides. Any record reverses all three.
                refreshLayout.setEnableLoadMore(!(bean.getData().getRecords().size() <= 0));
                layoutEmpty.setVisibility(bean.getData().getRecords().size() <= 0 ? View.VISIBLE : View.GONE);
                rcList.setVisibility(bean.getData().getRecords().size() <= 0 ? View.GONE : View.VISIBLE);
            }
            // Records are appended, never replaced; the refresh listener clears the adapter
            // beforehand.
            adapter.addAll(bean.getData().getRecords());
            adapter.notifyDataSetChanged();
        } else {
            // A refused page is given back, so the next load more asks for it again.
            if (currentPage > 1) {
                currentPage--;
            }
            ErrorToast.show(bean.getCode(), getViewContext(), bean.getMessage());
        }
    }

    @Override
    public void searchDrugFailed() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Failures after page 1 leave the list already shown in place, and give the page back.
        if (currentPage == 1) {
            refreshLayout.setEnableLoadMore(false);
            layoutEmpty.setVisibility(View.VISIBLE);
            rcList.setVisibility(View.GONE);
        } else {
            currentPage--;
        }
    }
}
