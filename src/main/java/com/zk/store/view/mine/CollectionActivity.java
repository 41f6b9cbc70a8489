/*
 * Shows the user's favourited chests in a swipeable, paged list. Queries go through
 * CollectionPresenter with the page number and the location read from SPUtils. Results come back
 * through listResult and removeCollectResult, which edit the list shared with CollectionAdapter,
 * redraw it and switch StateLayout between content and empty. Pull-to-refresh restarts at page 1
 * and replaces the rows, and load-more asks for the next page and appends. Row buttons switch the
 * current chest or open the route screen, and the right swipe menu removes a favourite.
 */
package com.zk.store.view.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.rxbus.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zk.store.MainActivity;
import com.zk.store.R;
import com.zk.store.inteface.CollectionView;
import com.zk.store.module.ChestInfoBean;
import com.zk.store.module.CollectListBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.ShowLocation;
import com.zk.store.presenter.CollectionPresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.MyDividerItemDecoration;
import com.zk.store.util.NavBar;
import com.zk.store.util.SPUtils;
import com.zk.store.util.StateLayout;
import com.zk.store.view.home.CheckRouteActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.zk.store.view.mine
 * @ClassName: CollectionActivity
 * @Description: 收藏
 */
public class CollectionActivity extends BaseActivity<CollectionView, CollectionPresenter>
        implements CollectionView, OnRefreshListener, OnLoadMoreListener, SwipeMenuCreator, OnItemMenuClickListener {
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.recyclerView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;

    private CollectionAdapter adapter;
    /**
     * The same list instance is handed to CollectionAdapter, so adding or removing here changes
     * what the adapter shows once it is notified.
     */
    private List<ChestInfoBean> list = new ArrayList<>();
    /**
     * One-based page index sent to the presenter; refresh resets it to 1 and load-more increments
     * it.
     */
    private int page = 1;
    private ShowLocation showLocation;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, CollectionActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle(getResources().getString(R.string.collection));
        navBar.showBack();
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, R.drawable.decoration_layout));

        // Must be read before the first getCollectList call below, which needs its latitude and
        // longitude.
        showLocation = SPUtils.getCurrentAddInfo(getViewContext());


        adapter = new CollectionAdapter(R.layout.item_collect, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(this);
        recyclerView.setOnItemMenuClickListener(this);
        recyclerView.setAdapter(adapter);
        // The first load passes isRefresh true, so listResult clears the list before filling it.
        getPresenter().getCollectList(page, showLocation.getLatitude(), showLocation.getLongitude(), true);
        refreshLayout.setOnRefreshListener(this).setOnLoadMoreListener(this);

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_medicine_change:
                    // An empty medicineStatus blocks the switch: a toast is shown and nothing is
                    // saved.
                    if (TextUtils.isEmpty(list.get(position).getMedicineStatus())) {
                        ToastMgr.show("该药柜维护中,暂时无法切换");
                        return;
                    }
                    // Saves the chosen chest through SPUtils, opens MainActivity, sends a
                    // broadcast carrying selectPos 0 and confirms with a toast.
                    SPUtils.setChestInfo(getViewContext(), list.get(position), true);
                    MainActivity.start(getViewContext(), false);
                    BroadCastReceiverUtil.sendBroadcast(getViewContext(), "com.zk.store.view.shop.PayStateActivity", "selectPos", 0);
                    ToastMgr.show("药柜切换成功");
                    break;
                // Coordinates are passed as strings, so CheckRouteActivity has to read them as
                // String extras.
                case R.id.tv_route:
                    //路径
                    startActivity(new Intent(this, CheckRouteActivity.class)
                            .putExtra("latitude", String.valueOf(list.get(position).getLat()))
                            .putExtra("longitude", String.valueOf(list.get(position).getLng())));
                    break;


                default:
                    break;
            }


        });

    }

    @Override
    public void listResult(CollectListBean bean, boolean isRefresh) {
        // Both the refresh and load-more indicators are stopped, whichever request this result
        // answers.
        refreshLayout.finishRefresh().finishLoadMore();
        Log.e(TAG, "code: " + bean.getCode());
        // Clearing happens before the code check, so a failed refresh leaves the list empty and
        // the empty state shown.
        if (isRefresh) {
            list.clear();
        }
        // Codes are compared as strings; only "200" adds records, and any other code shows an
        // error through ErrorToast.
        if (bean.getCode().equals("200")) {
            list.addAll(bean.getData().getRecords());
        } else {
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }
        adapter.notifyDataSetChanged();

        if (list.size() > 0) {
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
        }

    }

    @Override
    public void removeCollectResult(DefaultBean bean, int position) {
        if (bean.getCode().equals("200")) {
            // position is the swipe menu's adapter position, passed to deleteCollectItem and
            // returned here unchanged.
            list.remove(position);
            adapter.notifyDataSetChanged();
            ToastMgr.show("取消收藏成功");
        } else {
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }

        // Re-checked after a delete so that removing the last favourite switches to the empty
        // view.
        if (list.size() > 0) {
            stateLayout.showContent();
        } else {
            stateLayout.showEmpty();
        }

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().getCollectList(page, showLocation.getLatitude(), showLocation.getLongitude(), true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page += 1;
        getPresenter().getCollectList(page, showLocation.getLatitude(), showLocation.getLongitude(), false);
    }

    @Override
    public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        // Each row gets a single right-side image item sized from the dp_70 and dp_160 dimension
        // resources.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
        int height = getResources().getDimensionPixelSize(R.dimen.dp_160);


        SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                .setImage(R.mipmap.cancel_collect)
                .setWidth(width)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem);
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();

        int direction = menuBridge.getDirection();

        int position = menuBridge.getPosition();

        // Only the right menu has items, so the right direction is the delete case; the row is
        // looked up by adapterPosition.
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {

            //删除
            getPresenter().deleteCollectItem(list.get(adapterPosition).getId(), adapterPosition);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Posts an empty DefaultBean on the RxBus each time the screen pauses, for subscribers
        // elsewhere to react to.
        RxBus.getDefault().post(new DefaultBean());

    }
}
