/*
 * Shows an order confirmation screen built from a ConfirmOrderBean passed in the launching intent.
 * Its medicine list goes into a RecyclerView with a header and footer, and its order amount goes
 * into the price text. Tapping pay hands the same bean and the caller's 'from' value on to
 * SelectPayActivity. While alive, the screen listens for a 'finishThis' broadcast so a later step
 * in the payment flow can close it, and drops that listener in onDestroy.
 */
package com.zk.store.view.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.zk.store.R;
import com.zk.store.inteface.ConfirmOrderView;
import com.zk.store.module.ConfirmOrderBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.presenter.ConfirmOrderPresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.NavBar;
import com.zk.store.view.shop.adapter.ConfirmOrderAdapter;

import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderActivity extends BaseActivity<ConfirmOrderView, ConfirmOrderPresenter> implements ConfirmOrderView {

    @BindView(R.id.nb_bar)
    NavBar nbBar;
    @BindView(R.id.rv_confirm_order)
    RecyclerView rvConfirmOrder;
    @BindView(R.id.tv_price_str)
    TextView tvPriceStr;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    private ConfirmOrderAdapter adapter;
    /**
     * Backing list handed to the adapter; filled once in init before the adapter is created.
     */
    private List<ConfirmOrderBean.MedicineInfoListBean> list = new ArrayList<>();
    private ConfirmOrderBean confirmOrderBean;
    /**
     * Actions the receiver is registered for; onReceive checks the same string.
     */
    private String[] actions = new String[]{"finishThis"};
    private BroadCastReceiverUtil broadCastReceiverUtil;

    private int from;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        nbBar.setTitle("订单确认");
        nbBar.showBack();
        // The 'confirmOrderData' extra is required: without it confirmOrderBean is null and the
        // addAll below throws.
        confirmOrderBean = (ConfirmOrderBean) getIntent().getSerializableExtra("confirmOrderData");
        from = getIntent().getIntExtra("from",0);
        list.addAll(confirmOrderBean.getMedicineInfoList());
        View headView = getLayoutInflater().inflate(R.layout.layout_order_top, null);
        View footView = getLayoutInflater().inflate(R.layout.layout_footview, null);
        adapter = new ConfirmOrderAdapter(R.layout.item_confirm_order, list);
        rvConfirmOrder.setLayoutManager(new LinearLayoutManager(this));
        rvConfirmOrder.setAdapter(adapter);
        // Header and footer are inflated without a parent and placed around the medicine rows.
        adapter.addHeaderView(headView);
        adapter.addFooterView(footView);
        tvPrice.setText(confirmOrderBean.getOrderAmount());
        initBrocast();

    }

    @Override
    protected ConfirmOrderPresenter createPresenter() {
        return new ConfirmOrderPresenter();
    }

    private void initBrocast() {
        broadCastReceiverUtil = new BroadCastReceiverUtil();
        broadCastReceiverUtil.registerBroadcastReceiver(this, actions, new BroadCastReceiverUtil.OnReceiveBroadcast() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("finishThis".equals(intent.getAction())) {
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }


    @Override
    public void getOrderData(DefaultBean bean) {

    }


    @OnClick(R.id.tv_pay)
    public void onViewClicked() {
        // The whole bean is forwarded, along with a fixed initOrderId of 0 and the 'from' value
        // read in init, which is 0 when the launcher set none.
        Intent intent = new Intent(ConfirmOrderActivity.this, SelectPayActivity.class);
        intent.putExtra("orderBean", confirmOrderBean);
        intent.putExtra("initOrderId", 0);
        intent.putExtra("from",from);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver from initBrocast; broadCastReceiverUtil is only created in
        // init, so this relies on init having run.
        broadCastReceiverUtil.unRegisterBroadcastReceiver(this);
    }
}
