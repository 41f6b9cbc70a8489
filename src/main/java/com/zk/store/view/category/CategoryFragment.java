/*
 * Shows a two-pane drug catalogue for the chest number stored through SPUtils, with drug types in
 * a left list and the drugs of the selected type in a two-column grid on the right. Data comes
 * through CategoryPresenter. getCategory answers in leftResult, which chains a getCategorySearch
 * for the type at currentPos, and that search answers in rightResult, which either replaces or
 * extends the grid. The fields page, currentPos and medicineNo are shared by the visibility,
 * refresh, load-more, type-click and broadcast paths. Every path that starts a fresh list sets
 * page to 1 before it sends a request. A "com.zk.store.CHANGE_CHEST" broadcast re-reads the chest
 * and reloads from the first type.
 */
package com.zk.store.view.category;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.LazyFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zk.store.R;
import com.zk.store.inteface.CategoryView;
import com.zk.store.module.CategoryLeftBean;
import com.zk.store.module.CategoryRightBean;
import com.zk.store.presenter.CategoryPresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.CategoryItemDecoration;
import com.zk.store.util.NavBar;
import com.zk.store.util.SPUtils;
import com.zk.store.util.StateLayout;
import com.zk.store.view.home.ChangeMedicineActivity;
import com.zk.store.view.home.SearchActivity;
import com.zk.store.view.shop.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends LazyFragment<CategoryView, CategoryPresenter> implements CategoryView {
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.current_box)
    TextView currentBox;
    @BindView(R.id.change_box)
    TextView changeBox;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private CategoryLeftAdapter leftAdapter;
    private CategoryRightAdapter rightAdapter;
    /**
     * These are the lists handed to the adapters at construction. They are cleared and refilled in
     * place and then followed by notifyDataSetChanged, so neither field should be reassigned.
     */
    private List<CategoryLeftBean.DataBean> leftList = new ArrayList<>();
    private List<CategoryRightBean.DataBean.RecordsBean> rightList = new ArrayList<>();
    /**
     * Index into leftList of the selected type; refresh, load-more and leftResult read it to pick
     * getDrugTypeId. It is set by a type click, reset to 0 on a chest change and kept across
     * onVisible.
     */
    private int currentPos = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void onVisible() {
        // Each visit reloads the types and, through leftResult, page 1 of the still-selected type.
        // This step is skipped when no chest number is stored, though the grid still scrolls to
        // the top.
        page = 1;
        Log.e(TAG, "onVisible: ");
        if (!TextUtils.isEmpty(medicineNo)) {
            getPresenter().getCategory(medicineNo);
            showLoading();
        }
        rvRight.smoothScrollToPosition(0);
    }

    /**
     * One-based page sent to getCategorySearch. Load-more increments it and fresh loads reset it,
     * so a refresh followed by two load-mores ends at page 3.
     */
    private int page;
    /**
     * Chest number from SPUtils; when it is empty, onVisible, the type click and the broadcast
     * path send no request.
     */
    private String medicineNo;

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("分类");
        medicineNo = SPUtils.getChestNo(getViewContext());
        // The label shows the chest info's medicine name, or stays empty when getChestInfo returns
        // null.
        currentBox.setText(SPUtils.getChestInfo(getViewContext()) != null ? SPUtils.getChestInfo(getViewContext()).getMedicineName() : "");
        // Registered once here; onDestroy unregisters through the same broadCastReceiverUtil
        // instance, so init must run before onDestroy.
        initBroadCastReceiver();
        // Pull-to-refresh restarts at page 1 for the selected type. With an empty left list no
        // request is made, and the pull ends at once.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (leftList.size() > 0)
                getPresenter().getCategorySearch(true, page, leftList.get(currentPos).getDrugTypeId(), null, medicineNo);
            else
                refreshLayout.finishRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load-more asks for the next page with reload false, so rightResult appends the
            // records instead of replacing them.
            page++;
            if (leftList.size() > 0)
                getPresenter().getCategorySearch(false, page, leftList.get(currentPos).getDrugTypeId(), null, medicineNo);
            else
                refreshLayout.finishLoadMore();
        });
        //左侧分类列表
        leftAdapter = new CategoryLeftAdapter(R.layout.item_categray_left, leftList);

        rvLeft.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeft.setAdapter(leftAdapter);
        // A tap moves the highlight and remembers it in currentPos. The full notifyDataSetChanged
        // makes convert recolour every row. The highlight moves even when the request below is
        // skipped because the type name or chest number is empty.
        leftAdapter.setOnItemClickListener((adapter, view, position) -> {
            leftAdapter.setThisPosition(position);
            currentPos = position;
            leftAdapter.notifyDataSetChanged();
            rvRight.smoothScrollToPosition(0);
            page = 1;
            if (!TextUtils.isEmpty(leftList.get(position).getDrugType()) && !TextUtils.isEmpty(medicineNo)) {
                getPresenter().getCategorySearch(true, page, leftList.get(position).getDrugTypeId(), null, medicineNo);
                showLoading();
            }
        });
        //右侧详细列表
        rightAdapter = new CategoryRightAdapter(R.layout.item_categary_right, rightList);
        rvRight.setItemAnimator(new DefaultItemAnimator());
        rvRight.setHasFixedSize(true);
        rvRight.addItemDecoration(new CategoryItemDecoration(getActivity()));
        // Two columns per row, spaced by CategoryItemDecoration.
        rvRight.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvRight.setAdapter(rightAdapter);
        // A grid tap opens the detail screen for that record's drug number.
        rightAdapter.setOnItemClickListener((adapter, view, i) -> {
            Log.e("TAG", "药品名称:" + rightList.get(i).getDrugName() + "\n药品编号:" + rightList.get(i).getDrugNo());
            startActivity(ProductDetailActivity.getLaunchIntent(getActivity(), rightList.get(i).getDrugNo()));
        });
    }

    private String[] actions = {"com.zk.store.CHANGE_ADDRESS", "com.zk.store.CHANGE_CHEST"};
    private BroadCastReceiverUtil broadCastReceiverUtil;

    private void initBroadCastReceiver() {
        broadCastReceiverUtil = new BroadCastReceiverUtil();
        broadCastReceiverUtil.registerBroadcastReceiver(getViewContext(), actions, (context, intent) -> {
            String action = intent.getAction();
            switch (action) {
                case "com.zk.store.CHANGE_CHEST":
                    medicineNo = SPUtils.getChestNo(getViewContext());
                    if (!TextUtils.isEmpty(medicineNo)) {
                        // The new chest's categories start from the first one.
                        currentPos = 0;
                        leftAdapter.setThisPosition(0);
                        currentBox.setText(SPUtils.getChestInfo(getViewContext()) != null ? SPUtils.getChestInfo(getViewContext()).getMedicineName() : "");
                        page = 1;
                        // Because currentPos is already 0, the leftResult that follows requests
                        // page 1 of the first type.
                        getPresenter().getCategory(medicineNo);
                        rvRight.smoothScrollToPosition(0);
                        showLoading();
                    }
                    break;
            }
        });
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    /**
     * Both views reach this method through the click listeners set in
     * CategoryFragment_ViewBinding; the search screen receives a "title" extra.
     */
    @OnClick({R.id.change_box, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_box:
                startActivity(new Intent(getViewContext(), ChangeMedicineActivity.class));
                break;
            case R.id.tv_search:
                startActivity(new Intent(getViewContext(), SearchActivity.class).putExtra("title", "搜索"));
                break;
        }
    }

    /**
     * Only code "200" replaces the types and then requests the grid for currentPos at the current
     * page; with no types the grid is emptied and loading hidden. Any other code hides loading and
     * shows the network state.
     */
    @Override
    public void leftResult(CategoryLeftBean categoryBean) {
        if (categoryBean.getCode().equals("200")) {
            leftList.clear();
            leftList.addAll(categoryBean.getData());
            leftAdapter.notifyDataSetChanged();
            if (leftList.size() > 0) {
                // The page is not reset here; every caller of getCategory sets it to 1 first, so
                // this always loads a first page with reload true.
                getPresenter().getCategorySearch(true, page, leftList.get(currentPos).getDrugTypeId(), null, medicineNo);
            } else {
                rightList.clear();
                rightAdapter.notifyDataSetChanged();
                hideLoading();
            }
        } else {
            hideLoading();
            stateLayout.showNetwork();
        }
    }

    @Override
    public void rightResult(CategoryRightBean categoryRightBean, boolean reload) {
        // Both finish calls run on every result, whatever the code is, so any pending refresh or
        // load-more gesture ends.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        Log.e("category", "rightResult: " + categoryRightBean.getData().getSize() + "boolean reload：" + reload);
        if (categoryRightBean.getCode().equals("200")) {
            // Reload is true for the refresh, type-click and leftResult paths and false for
            // load-more. For example, page 1 with 10 records followed by page 2 with 10 more
            // leaves 20 items.
            if (reload) {
                rightList.clear();
            }
            rightList.addAll(categoryRightBean.getData().getRecords());
            rightAdapter.notifyDataSetChanged();
        }
        // Loading is hidden for both success and failure codes.
        hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadCastReceiverUtil.unRegisterBroadcastReceiver(getViewContext());
    }

}
