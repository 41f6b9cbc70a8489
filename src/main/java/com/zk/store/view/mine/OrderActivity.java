/*
 * Shows the user's orders as a paged list filtered by four tabs, and lets each row be bought
 * again, paid, cancelled, deleted, routed to or turned into a pickup QR code. User actions and
 * paging requests go to OrderPresenter, which answers through the OrderView callbacks below. Each
 * callback hides the loading indicator and checks for code "200" before it changes the list or
 * opens a screen. The fields page and type hold the paging cursor and the selected tab; tab
 * selection, pull-to-refresh and load-more all share them. The field currentPos carries the tapped
 * row from its button to the cancel or delete popup.
 */
package com.zk.store.view.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.rxbus.RxBus;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zk.store.R;
import com.zk.store.inteface.OrderCallBack;
import com.zk.store.inteface.OrderView;
import com.zk.store.module.CreatOrderBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.DoctorBean;
import com.zk.store.module.OrderListBean;
import com.zk.store.module.QrCodeIconBean;
import com.zk.store.module.RecordsListBean;
import com.zk.store.module.TabEntity;
import com.zk.store.presenter.OrderPresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.GsonUtil;
import com.zk.store.util.MyDividerItemDecoration;
import com.zk.store.util.NavBar;
import com.zk.store.util.StateLayout;
import com.zk.store.view.home.CheckRouteActivity;
import com.zk.store.view.shop.ProductDetailActivity;
import com.zk.store.view.shop.SelectPayActivity;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own presenter view (OrderView), receives medicine taps from the nested row
 * lists (OrderCallBack), and listens for tab changes, pull-to-refresh and load-more.
 */
public class OrderActivity extends BaseActivity<OrderView, OrderPresenter> implements OrderView, OrderCallBack, OnTabSelectListener, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.main_layout)
    LinearLayout mainLayout;
    @BindView(R.id.order_tab)
    CommonTabLayout orderTab;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateLayout)
    StateLayout stateLayout;

    /**
     * Backing list handed to the adapter itself, so the callbacks change it in place and then call
     * notifyDataSetChanged; row click handlers index it by adapter position.
     */
    private List<RecordsListBean> list = new ArrayList<>();
    /**
     * A title's index is both the tab position and the order type sent to the presenter. The two
     * icon arrays are read with the same index in init, so they need at least as many entries.
     */
    private String[] mTitles = {"全部订单", "待付款", "待自提", "退款/售后"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int[] mIconUnselectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};

    private int[] mIconSelectIds = {
            R.mipmap.ic_launcher, R.mipmap.ic_launcher,
            R.mipmap.ic_launcher, R.mipmap.ic_launcher};
    private OrderAdapter adapter;
    /**
     * -1 means no row is chosen yet. The row's cancel and delete buttons set it before they open
     * their popup.
     */
    private int currentPos = -1;
    /**
     * Starts at 1 and goes back to 1 on a tab change or refresh. Load-more raises it by one, and
     * orderList takes that step back when a load-more fails.
     */
    private int page = 1;
    private int type = 0;
    /**
     * Filled by the cancel popup's radio group and sent with the cancel request. It stays null
     * until a choice is made.
     */
    private String reason;
    private EasyPopup cancelOrderPop;
    private EasyPopup deleteOrderPop;
    private EasyPopup qrCodePop;
    private ImageView ivQr;
    private TextView tvQrTitle;
    private String phone;
    private String filter = "com.zk.store.view.shop.PayStateActivity";

    /**
     * The orderType extra is read twice in init: once to pick the starting tab and once as the
     * first list type. For example, 1 opens on the second tab and loads that type.
     */
    public static Intent getLaunchIntent(Context context, int orderType) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("orderType", orderType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle(getString(R.string.my_order));
        navBar.showBack();
        initPop();
        for (int i = 0; i < mTitles.length; i++) {
            tabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        orderTab.setTabData(tabEntities);
        orderTab.setOnTabSelectListener(this);
        orderTab.setCurrentTab(getIntent().getIntExtra("orderType", 0));
        // The adapter wraps the same list instance, so any change to list shows once the adapter
        // is notified.
        adapter = new OrderAdapter(R.layout.item_order, list);
        recyclerView.setAdapter(adapter);
        // Handles the row buttons that OrderAdapter.convert registers as child clicks. Each case
        // is chosen by view id, and position indexes list directly.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_finish_buy_again://再次购买
                    presenter.reBuyOrder(list.get(position).getOrderId());
                    // The reBuyOrder callback hides this loading indicator again.
                    showLoading();
                    Log.e(TAG, "再次购买:" + list.get(position).getOrderId());
                    break;
                case R.id.tv_finish_delete_order://删除订单
                    // Stores the row so the delete popup's confirm button knows which order to
                    // delete.
                    currentPos = position;
                    deleteOrderPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                    break;

                case R.id.tv_pending_pay_cancel://待付款取消
                case R.id.tv_payed_cancel://待自提取消
                    currentPos = position;
                    cancelOrderPop.showAtLocation(mainLayout, Gravity.BOTTOM, 0, 0);
                    break;

                case R.id.tv_pending_pay_pay://待付款支付
                    showLoading();
                    presenter.pay(list.get(position).getOrderId());
                    break;

                case R.id.tv_payed_find_way:
                    // Opens the route screen with this row's latitude and longitude as extras.
                    startActivity(new Intent(getViewContext(), CheckRouteActivity.class).putExtra("latitude", list.get(position).getTxLat()).putExtra("longitude", list.get(position).getTxLng()));
                    break;

                case R.id.tv_payed_code:
                    showLoading();
                    // The QR request is keyed by the row's medicineId; getQrIcon shows the result.
                    presenter.getQrCodeIcon(list.get(position).getMedicineId());
                    break;

                case R.id.tv_contact_service://联系客服
                    startActivity(ServiceActivity.getLaunchIntent(OrderActivity.this));
                    break;
            }
        });
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(this, R.drawable.decoration_layout);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setCallBack(this);
        // Reads the same extra as the starting tab, so the first request matches the selected tab.
        type = getIntent().getIntExtra("orderType", 0);
        // The first page is requested with isRefresh true, so orderList clears the list before it
        // adds the records.
        presenter.orderList(page, type, true);
        showLoading();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The answer to this request arrives in getPhone.
        presenter.getService();
    }

    /**
     * Builds the cancel, delete and QR popups once, as full-width and dimmed, and wires their
     * buttons. The row handlers in init show them later with showAtLocation.
     */
    private void initPop() {
        cancelOrderPop = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.pop_cancel_order)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setDimColor(Color.BLACK)
                .apply();
        RadioGroup group = cancelOrderPop.findViewById(R.id.pop_radio_group);
        TextView saveView = cancelOrderPop.findViewById(R.id.pop_save);
        ImageView quitView = cancelOrderPop.findViewById(R.id.pop_quit);
        // Maps each radio button id to the cancel reason text that is sent to the server.
        group.setOnCheckedChangeListener((group1, checkedId) -> {
            switch (checkedId) {
                case R.id.pop_radio1:
                    group1.check(R.id.pop_radio1);
                    reason = "不想买了";
                    break;
                case R.id.pop_radio2:
                    group1.check(R.id.pop_radio2);
                    reason = "药品价格高";
                    break;
                case R.id.pop_radio3:
                    group1.check(R.id.pop_radio3);
                    reason = "药柜距离远";
                    break;
            }
        });
        saveView.setOnClickListener(v -> {
            // -1 means no radio button is checked; a toast asks for a reason and the popup stays
            // open.
            if (group.getCheckedRadioButtonId() == -1) {
                ToastMgr.show("请选择取消原因");
            } else {
                if (currentPos != -1) {
                    showLoading();
                }
                // The row position goes along with the request, so the cancelOrder callback can
                // remove that same row.
                presenter.cancelOrder(list.get(currentPos).getOrderId(), reason, currentPos);
                cancelOrderPop.dismiss();
            }
        });
        quitView.setOnClickListener(v -> {
            cancelOrderPop.dismiss();
        });

        deleteOrderPop = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.pop_delete_order)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setOnViewListener((contentView, popup) -> {
                    // The cancel button only closes the popup. The confirm button sends a delete
                    // for the row in currentPos and then closes it.
                    contentView.findViewById(R.id.tv_cancel).setOnClickListener(v -> deleteOrderPop.dismiss());
                    contentView.findViewById(R.id.tv_yes).setOnClickListener(v -> {
                        if (currentPos != -1) {
                            showLoading();
                            presenter.deleteOrder(list.get(currentPos).getOrderId(), currentPos);
                        }
                        deleteOrderPop.dismiss();
                    });
                })
                .setDimColor(Color.BLACK)
                .apply();

        qrCodePop = EasyPopup.create()
                .setContext(this)
                .setContentView(R.layout.pop_take_qr)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setDimColor(Color.BLACK)
                .apply();
        // The QR image and title views are kept in fields because getQrIcon fills them after the
        // request returns.
        ImageView closeView = qrCodePop.findViewById(R.id.iv_qr_close);
        tvQrTitle = qrCodePop.findViewById(R.id.tv_qr_title);
        ivQr = qrCodePop.findViewById(R.id.iv_qr);
        closeView.setOnClickListener(v -> {
            qrCodePop.dismiss();
        });

    }

    /**
     * Called by OrderAdapter when a medicine inside an order row is tapped. Opens that product's
     * detail page by its drugNo.
     */
    @Override
    public void getClickMedicine(String drugNo) {
        startActivity(ProductDetailActivity.getLaunchIntent(this, drugNo));
    }

    /**
     * Switching tabs starts paging again at page 1, with the tab position as the new type.
     */
    @Override
    public void onTabSelect(int position) {
        orderTab.setCurrentTab(position);
        page = 1;
        type = position;
        presenter.orderList(page, type, true);
        showLoading();
    }

    /**
     * Tapping the current tab again reloads that tab from page 1, the same way as a new selection.
     */
    @Override
    public void onTabReselect(int position) {
        orderTab.setCurrentTab(position);
        page = 1;
        type = position;
        presenter.orderList(page, type, true);
        showLoading();
    }

    @Override
    public void cancelOrder(DefaultBean bean, int position) {
        hideLoading();
        if (bean.getCode().equals("200")) {
            list.remove(position);
            adapter.notifyDataSetChanged();
            ToastMgr.show("订单取消成功");
            RxBus.getDefault().post(new DefaultBean());
            BroadCastReceiverUtil.sendBroadcast(this, "refreshQrList");
        } else {
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }
    }

    @Override
    public void deleteOrder(DefaultBean bean, int position) {
        hideLoading();
        if (bean.getCode().equals("200")) {
            list.remove(position);
            adapter.notifyDataSetChanged();
            RxBus.getDefault().post(new DefaultBean());
            ToastMgr.show("订单删除成功");
        } else {
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }
    }

    @Override
    public void reBuyOrder(DefaultBean bean) {
        hideLoading();
        if (bean.getCode().equals("200")) {
            ToastMgr.show("已成功加入到购物车");
            BroadCastReceiverUtil.sendBroadcast(this, "refreshList");
        } else {
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }
    }

    @Override
    public void orderList(OrderListBean bean, boolean isRefresh) {
        hideLoading();
        // Both indicators are finished because the same callback serves pull-to-refresh and
        // load-more.
        refreshLayout.finishRefresh().finishLoadMore();
        Log.e(TAG, "orderList: " + GsonUtil.toJson(bean));
        if (bean.getCode().equals("200")) {
            // A total of 0 switches the state layout to its empty view instead of the list.
            if (bean.getData().getTotal() == 0) {//如果数据总数为0
                stateLayout.showEmpty();
            } else {
                stateLayout.showContent();
                // A refresh replaces the list. A load-more appends, so page 2's records come after
                // page 1's.
                if (isRefresh) {
                    list.clear();
                }
                list.addAll(bean.getData().getRecords());
                adapter.notifyDataSetChanged();
            }
        } else {
            // A refused load-more gives its page back, so the next one asks for it again.
            if (!isRefresh) {
                page--;
            }
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }
    }

    @Override
    public void payOrder(CreatOrderBean bean) {
        hideLoading();
        if (bean.getCode().equals("200")) {
            Intent intent = new Intent(this, SelectPayActivity.class);
            intent.putExtra("createdBean", bean);
            intent.putExtra("initOrderId", 1);
            startActivity(intent);
        } else {
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }
    }

    @Override
    public void getPhone(DoctorBean bean) {
        hideLoading();
        if (bean.getCode().equals("200")) {
            phone = bean.getData().getTel();
        } else {
            phone = "10000000000";
        }
    }

    @Override
    public void getQrIcon(QrCodeIconBean bean) {
        hideLoading();
        if (bean.getCode().equals("200")) {
            Glide.with(this).load(bean.getData().getQrCodeUrl()).into(ivQr);
            tvQrTitle.setText(bean.getData().getCode());
            qrCodePop.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);
        } else {
            ErrorToast.show(bean.getCode(), this, bean.getMessage());
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        presenter.orderList(page, type, false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        presenter.orderList(page, type, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RxBus.getDefault().post(new DefaultBean());
    }
}
