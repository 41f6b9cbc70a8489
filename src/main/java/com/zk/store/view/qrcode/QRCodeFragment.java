/*
 * Shows a paged, pull-to-refresh list of records; each row can be cancelled with a reason, opened
 * on a route screen or shown as a QR code. init requests page 1, builds the adapter over the list
 * with a header, wires the row and refresh listeners and registers a broadcast that reloads page
 * 1. The presenter answers through getQrList, getQrIcon and cancelOrder, which update the list,
 * pageNum and the two popups. A cancellation relies on the row stored in currentPos by the row's
 * cancel tap before the popup's save is pressed.
 */
package com.zk.store.view.qrcode;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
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
import com.calmeto.base.BaseFragment;
import com.calmeto.utils.ToastMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zk.store.R;
import com.zk.store.inteface.QRCodeView;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.QRCodeBean;
import com.zk.store.module.QrCodeIconBean;
import com.zk.store.presenter.QrCodePresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.StateLayout;
import com.zk.store.view.home.CheckRouteActivity;
import com.zk.store.view.qrcode.adapter.QRCodeAdapter;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class QRCodeFragment extends BaseFragment<QRCodeView, QrCodePresenter> implements QRCodeView {
    @BindView(R.id.nb_bar)
    NavBar nbBar;
    @BindView(R.id.rv_qr_group)
    RecyclerView rvQrGroup;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    /**
     * The list handed to the adapter; the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private List<QRCodeBean.DataBean.RecordsBean> list = new ArrayList<>();
    private QRCodeAdapter adapter;
    /**
     * Last page requested. Refresh and the broadcast reset it to 1, load-more raises it before
     * asking, and an empty or failed load-more lowers it again.
     */
    private int pageNum;
    private EasyPopup cancelOrderPop;
    /**
     * Cancellation text picked in the popup; it is null until a radio button is chosen.
     */
    private String reason;
    private EasyPopup qrCodePop;
    private ImageView ivQr;
    private TextView tvQrTitle;
    /**
     * Row whose cancel button was tapped; -1 means no row has been picked.
     */
    private int currentPos = -1;
    private BroadCastReceiverUtil broadCastReceiverUtil;
    /**
     * The only action registered; the receiver in initBroadCast checks for the same string.
     */
    private String[] actions = {"refreshQrList"};


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_qrcode;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nbBar.setTitle(R.string.qrcode_str);
        // Popups are built before the list so their views exist before any row tap or QR reply can
        // show them.
        initPop();
        pageNum = 1;
        getPresenter().getQrCodeList(pageNum, true);
        showLoading();
        View head = getLayoutInflater().inflate(R.layout.layout_qr_top, null);
        adapter = new QRCodeAdapter(R.layout.item_qr_group, list, getActivity());
        rvQrGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvQrGroup.setAdapter(adapter);
        adapter.addHeaderView(head);
        listener();
        initBroadCast();

    }

    @Override
    protected QrCodePresenter createPresenter() {

        return new QrCodePresenter();
    }

    private void initBroadCast() {
        broadCastReceiverUtil = new BroadCastReceiverUtil();
        // A matching broadcast reloads from page 1 as a refresh, with the loading indicator shown.
        broadCastReceiverUtil.registerBroadcastReceiver(getActivity(), actions, (context, intent) -> {
            if ("refreshQrList".equals(intent.getAction())) {
                pageNum = 1;
                showLoading();
                getPresenter().getQrCodeList(pageNum, true);

            }
        });
    }


    private void initPop() {
        cancelOrderPop = EasyPopup.create()
                .setContext(getActivity())
                .setContentView(R.layout.pop_cancel_order)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                // 设置背景是否昏暗
                .setBackgroundDimEnable(true)
                // 设置昏暗度[0.0-1.0]
                .setDimValue(0.8f)
                // 设置昏暗布局颜色
                .setDimColor(Color.BLACK)
                .apply();
        RadioGroup radioGroup = cancelOrderPop.findViewById(R.id.pop_radio_group);
        TextView savePop = cancelOrderPop.findViewById(R.id.pop_save);
        ImageView quitPop = cancelOrderPop.findViewById(R.id.pop_quit);
        // Maps each radio button to its reason text; any other id leaves reason unchanged.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.pop_radio1:
                    group.check(R.id.pop_radio1);
                    reason = "不想买了";
                    break;
                case R.id.pop_radio2:
                    group.check(R.id.pop_radio2);
                    reason = "药品价格高";
                    break;
                case R.id.pop_radio3:
                    group.check(R.id.pop_radio3);
                    reason = "药柜距离远";
                    break;
            }
        });

        savePop.setOnClickListener(view -> {
            // -1 is RadioGroup's value for no checked button, so saving requires a choice.
            if (radioGroup.getCheckedRadioButtonId() == -1) {
                ToastMgr.show("请选择取消原因");
            } else {
                // The request carries the row position so cancelOrder can remove that row. Without
                // a picked row the popup still closes and nothing is sent.
                if (currentPos != -1) {
                    showLoading();
                    getPresenter().cancelOrder(list.get(currentPos).getOrderId(), reason, currentPos);
                }
                cancelOrderPop.dismiss();
            }
        });
        quitPop.setOnClickListener(view -> cancelOrderPop.dismiss());

        qrCodePop = EasyPopup.create()
                .setContext(getActivity())
                .setContentView(R.layout.pop_take_qr)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                // 设置背景是否昏暗
                .setBackgroundDimEnable(true)
                // 设置昏暗度[0.0-1.0]
                .setDimValue(0.8f)
                // 设置昏暗布局颜色
                .setDimColor(Color.BLACK)
                .apply();

        ImageView quit = qrCodePop.findViewById(R.id.iv_qr_close);
        tvQrTitle = qrCodePop.findViewById(R.id.tv_qr_title);
        ivQr = qrCodePop.findViewById(R.id.iv_qr);
        quit.setOnClickListener(view -> qrCodePop.dismiss());
    }

    private void listener() {
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_order_cancel:
                    currentPos = position;
                    // Stores the tapped row before the popup opens, because the popup's save
                    // handler reads currentPos.
                    cancelOrderPop.showAtLocation(llTop, Gravity.BOTTOM, 0, 0);
                    break;
                case R.id.tv_look_route:
                    Intent intent = new Intent(getActivity(), CheckRouteActivity.class);
                    // Coordinates are sent as strings under the latitude and longitude keys.
                    intent.putExtra("latitude", String.valueOf(list.get(position).getLat()));
                    intent.putExtra("longitude", String.valueOf(list.get(position).getLng()));
                    startActivity(intent);
                    break;
                case R.id.tv_take_qr:
                    // Only the request is sent here; getQrIcon fills and shows the popup when the
                    // reply arrives.
                    getPresenter().getQrCodeIcon(list.get(position).getMedicineId());
                    break;
            }

        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A pull-to-refresh starts again from page 1 and replaces the list.
                pageNum = 1;
                getPresenter().getQrCodeList(pageNum, true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. For example, with pages 1 and 2 loaded,
                // pageNum goes from 2 to 3 and page 3 is asked for.
                pageNum += 1;
                getPresenter().getQrCodeList(pageNum, false);
            }
        });

    }

    @Override
    public void getQrList(QRCodeBean result, boolean isRefresh) {
        if (result.getCode().equals("200")) {
            // A refresh replaces the list and picks the content or empty state; a later page appends.
            if (isRefresh) {
                list.clear();
                list.addAll(result.getData().getRecords());
                if (result.getData().getRecords().size() > 0 && result.getData().getRecords() != null) {
                    stateLayout.showContent();
                } else {
                    stateLayout.showEmpty();
                }
                refreshLayout.finishRefresh();

            } else {
                // An empty page puts pageNum back to the last loaded page, so the next load-more
                // asks for the same page again. For example, 3 drops back to 2 and the next pull
                // asks for 3 once more.
                if (result.getData().getRecords().size() <= 0) {
                    pageNum = pageNum - 1;
                } else {
                    list.addAll(result.getData().getRecords());
                }
                refreshLayout.finishLoadMore();
            }
            // Runs after a refresh and after a load-more, including an empty one where nothing was
            // added.
            adapter.notifyDataSetChanged();
            hideLoading();

        } else {
            // A refused load-more gives its page back, so the next one asks for it again.
            if (!isRefresh) {
                pageNum = pageNum - 1;
            }
            // Both indicators are finished because this path does not branch on which kind of load
            // was running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ErrorToast.show(result.getCode(), getActivity(), result.getMessage());
            hideLoading();
        }
    }

    @Override
    public void getQrIcon(QrCodeIconBean result) {
        if (result.getCode().equals("200")) {
            // Glide loads the QR image into the popup's image view that was captured in initPop.
            Glide.with(getActivity()).load(result.getData().getQrCodeUrl()).into(ivQr);
            tvQrTitle.setText("取药码: " + result.getData().getCode());
            // The popup appears only after a successful reply, centred over the window.
            qrCodePop.showAtLocation(llTop, Gravity.CENTER, 0, 0);
        } else {
            ErrorToast.show(result.getCode(), getActivity(), result.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that init registered with the same activity.
        broadCastReceiverUtil.unRegisterBroadcastReceiver(getActivity());
    }

    @Override
    public void cancelOrder(DefaultBean result, int position) {
        // Loading is hidden before the branch, so it goes away on both outcomes.
        hideLoading();
        if (result.getCode().equals("200")) {
            // Removes the row at the position sent with the request; for example, cancelling row 2
            // removes index 2 and shifts the rows after it up by one.
            list.remove(position);
            adapter.notifyDataSetChanged();
            ToastMgr.show("订单取消成功");
        } else {
            ErrorToast.show(result.getCode(), getActivity(), result.getMessage());
        }

    }
}
