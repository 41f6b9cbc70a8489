/*
 * Shopping cart screen that loads the user's cart page by page through the presenter and shows it
 * grouped by shop. It keeps three levels of check state in step: select-all, shop and item. Every
 * change rebuilds the total price and item count, and the checked items are then either sent to
 * the order confirmation screen or deleted. Presenter callbacks (getCarList, changeCarNum,
 * deleteCarPro, getCarNum) all write into the shared list and pageNum and then refresh the
 * adapter. A "refreshList" broadcast reloads page 1, and the host activity must implement ShopNum
 * to receive the cart count.
 */
package com.zk.store.view.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calmeto.base.LazyFragment;
import com.calmeto.utils.ToastMgr;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zk.store.R;
import com.zk.store.inteface.ShopView;
import com.zk.store.module.CarNumBean;
import com.zk.store.module.ChangeCarNumBean;
import com.zk.store.module.ConfirmOrderBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.ShopCarBean;
import com.zk.store.module.ShopCarFatherBean;
import com.zk.store.presenter.ShopPresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.StateLayout;
import com.zk.store.util.StringUtils;
import com.zk.store.view.shop.adapter.ShopCarAdapter;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */
public class ShopFragment extends LazyFragment<ShopView, ShopPresenter> implements ShopView {

    //空布局
    @BindView(R.id.statelayout)
    StateLayout stateLayout;
    //全选选择框
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    //底部结算栏
    @BindView(R.id.fl_bottom)
    FrameLayout flBottom;
    /**
     * Shows one row per shop through ShopCarAdapter, and init adds a footer view below the last
     * row.
     */
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    //选中的几件商品
    @BindView(R.id.tv_num)
    TextView tvNum;
    //价格
    @BindView(R.id.tv_price)
    TextView tvPrice;
    /**
     * Shares the same list instance as this fragment, so every change to the list is followed by
     * notifyDataSetChanged.
     */
    private ShopCarAdapter adapter;
    //展示的集合
    private List<ShopCarBean> list = new ArrayList<>();
    //调接口的参数
    private int pageNum;
    /**
     * Its right-hand text is the edit/finish toggle that switches the bottom bar between settle
     * and delete mode.
     */
    @BindView(R.id.nav_bar)
    NavBar navBar;
    //刷新
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * The bottom action button; onViewClicked reads isPay to decide whether it settles or deletes.
     */
    @BindView(R.id.tv_confirm_del)
    LinearLayout tvConfirmDel;
    //合计
    @BindView(R.id.tv_price_str)
    TextView tvPriceStr;
    /**
     * True in settle mode and false in delete mode; the nav bar's right-hand text flips it.
     */
    private boolean isPay = true;
    @BindView(R.id.tv_confirm_str)
    TextView tvConfirmStr;
    /**
     * Shop index of the last plus or minus press, stored before the request so that the
     * changeCarNum callback knows which item to update; it stays -1 until the first press.
     */
    private int clickPos = -1;
    /**
     * Item index within the shop at clickPos, set and read together with it.
     */
    private int clickItemPos = -1;

    //父布局
    @BindView(R.id.car_layout)
    RelativeLayout carLayout;
    /**
     * Registered in initBroadCast and unregistered in onDestroy with the same activity.
     */
    private BroadCastReceiverUtil broadCastReceiverUtil;
    /**
     * Rebuilt from zero by each calculationCar call and sent as the order amount by arrOrder.
     */
    private double totalPrice = 0;
    /**
     * Sum of buy amounts, not of item lines: two checked items with amounts 3 and 2 give 5, shown
     * as "(5)".
     */
    private int selectNum = 0;
    /**
     * The only broadcast action this fragment listens for, handled in initBroadCast.
     */
    private String[] actions = {"refreshList"};

    /**
     * Sets up the UI and requests the first page, then creates the popups and the adapter, and
     * wires the listeners last because they use the adapter.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("购物车");
        navBar.setRightTextColor(Color.parseColor("#424656"));
        // String concatenation of a double shows "0.0" here, until calculationCar replaces it with
        // the double2Str format.
        tvPrice.setText("" + totalPrice);
        initBroadCast();

        // In delete mode the price, the total label and the count are hidden and the button reads
        // delete; tapping again restores settle mode. Check states are kept across the switch.
        navBar.setRightText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isPay) {
                    tvPrice.setVisibility(View.GONE);
                    tvPriceStr.setVisibility(View.GONE);
                    isPay = false;
                    tvConfirmStr.setText("删除");
                    tvNum.setVisibility(View.GONE);
                    navBar.setRightText("完成");
                } else {
                    tvPrice.setVisibility(View.VISIBLE);
                    tvPriceStr.setVisibility(View.VISIBLE);
                    isPay = true;
                    tvConfirmStr.setText("结算");
                    navBar.setRightText("编辑");
                    tvNum.setVisibility(View.VISIBLE);
                }
            }
        });
        // Page 1 is requested with the refresh flag, so the callback replaces the list instead of
        // appending to it.
        pageNum = 1;
        getPresenter().getCarList(pageNum, true);
        showLoading();
        initPop();
        View footView = getLayoutInflater().inflate(R.layout.layout_sp_footview, null);
        adapter = new ShopCarAdapter(R.layout.item_car, list, getActivity());
        rvShop.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvShop.setAdapter(adapter);
        adapter.addFooterView(footView);
        listener();

    }

    /**
     * Any "refreshList" broadcast resets paging to page 1 and reloads as a refresh, which clears
     * the list and the select-all box.
     */
    private void initBroadCast() {
        broadCastReceiverUtil = new BroadCastReceiverUtil();
        broadCastReceiverUtil.registerBroadcastReceiver(getActivity(), actions, (context, intent) -> {
            if ("refreshList".equals(intent.getAction())) {
                pageNum = 1;
                showLoading();
                getPresenter().getCarList(pageNum, true);
            }
        });
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    /**
     * In settle mode, any checked item whose status is not 0 opens the status popup instead of the
     * order. In delete mode the ids of the checked items are gathered, and the confirm popup opens
     * only if at least one was found.
     */
    @OnClick(R.id.tv_confirm_del)
    public void onViewClicked() {
        if (isPay) {
            //校验订单
            if (isStatus()) {
                arrOrder();
            } else {
                statusPop.showAtLocation(carLayout, Gravity.BOTTOM, 0, 0);
            }

        } else {
            // Cleared first so that ids from an earlier, cancelled delete attempt are not sent
            // again.
            delList.clear();
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < list.get(i).getShopCarItemBeans().size(); j++) {
                    if (list.get(i).getShopCarItemBeans().get(j).isItemCheck()) {
                        delList.add(list.get(i).getShopCarItemBeans().get(j).getId());
                    }
                }
            }
            if (delList.size() > 0) {
                deleteOrderPop.showAtLocation(carLayout, Gravity.BOTTOM, 0, 0);
            } else {
                ToastMgr.show("请选择商品");
            }
        }

    }

    private void listener() {
        // If every shop is already checked this unchecks everything; otherwise it checks
        // everything. With 2 of 3 shops checked, one tap checks all three shops and all their
        // items.
        cbCheck.setOnClickListener(view -> {
            if (calculationCarCheck()) {
                selectCounter(false);
            } else {
                selectCounter(true);
            }
            calculationCar();
        });
        // A tap on a shop row flips the shop's flag and forces every item in that shop to the new
        // value.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                //店铺check
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                    for (int i = 0; i < list.get(position).getShopCarItemBeans().size(); i++) {
                        list.get(position).getShopCarItemBeans().get(i).setItemCheck(false);
                    }
                } else {
                    list.get(position).setCheck(true);
                    for (int i = 0; i < list.get(position).getShopCarItemBeans().size(); i++) {
                        list.get(position).getShopCarItemBeans().get(i).setItemCheck(true);
                    }
                }
                // Resyncs the select-all box, since this tap may have completed or broken the
                // all-checked state.
                if (calculationCarCheck()) {
                    cbCheck.setChecked(true);
                } else {
                    cbCheck.setChecked(false);
                }
                adapter.notifyDataSetChanged();
                calculationCar();

            }
        });

        // Item-level callbacks from the adapter, carrying the shop index and the item index within
        // that shop.
        adapter.setOnclick(new ShopCarAdapter.AddDelSutClickInterface() {
            @Override
            public void itemSutCheckClick(boolean itemCheck, int fatherPos, int itemPos) {
                if (itemCheck) {
                    list.get(fatherPos).getShopCarItemBeans().get(itemPos).setItemCheck(false);
                } else {
                    list.get(fatherPos).getShopCarItemBeans().get(itemPos).setItemCheck(true);
                }
                //商品check
                if (calculationCarItemCheck(fatherPos)) {
                    list.get(fatherPos).setCheck(true);
                    if (calculationCarCheck()) {
                        cbCheck.setChecked(true);
                    } else {
                        cbCheck.setChecked(false);
                    }
                } else {
                    list.get(fatherPos).setCheck(false);
                    if (calculationCarCheck()) {
                        cbCheck.setChecked(true);
                    } else {
                        cbCheck.setChecked(false);
                    }
                }
                adapter.notifyDataSetChanged();
                calculationCar();
            }

            @Override
            public void itemSutAddClick(int fatherPos, int itemPos) {
                clickPos = fatherPos;
                clickItemPos = itemPos;
                if (list.get(fatherPos).getShopCarItemBeans().get(itemPos).getBuyAmount() >= list.get(fatherPos).getShopCarItemBeans().get(itemPos).getStock()) {
                    ToastMgr.show("已是最大库存数");
                } else {
                    showLoading();
                    getPresenter().changeCarNum(list.get(fatherPos).getShopCarItemBeans().get(itemPos).getId(), 1);
                }
            }

            @Override
            public void itemSutDelClick(int fatherPos, int itemPos) {
                clickPos = fatherPos;
                clickItemPos = itemPos;
                showLoading();
                getPresenter().changeCarNum(list.get(fatherPos).getShopCarItemBeans().get(itemPos).getId(), 2);
            }
        });

        // A pull-to-refresh starts again from page 1 with the refresh flag set.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                getPresenter().getCarList(pageNum, true);
            }
        });

        // The page number is increased before the request, and getCarList decrements it again if
        // the page comes back empty or the request fails.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                pageNum++;
                getPresenter().getCarList(pageNum, false);
            }
        });

    }

    //该店铺全部选中了
    private boolean calculationCarItemCheck(int position) {
        // Counts the checked items of one shop and returns true when the count equals the item
        // count, so a shop with no items counts as fully checked (0 == 0).
        int num = 0;
        for (int i = 0; i < list.get(position).getShopCarItemBeans().size(); i++) {
            if (list.get(position).getShopCarItemBeans().get(i).isItemCheck()) {
                num++;
            }
        }
        if (num == list.get(position).getShopCarItemBeans().size()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when every shop's flag is set; an empty list also yields true, because 0 equals
     * 0.
     */
    private boolean calculationCarCheck() {
        int num = 0;
        boolean check = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                num++;
            }
        }
        if (num == list.size()) {
            check = true;
        }
        return check;
    }

    /**
     * Sets every shop and item to the same state and redraws; calculationCar is not called here,
     * so callers do that themselves.
     */
    private void selectCounter(boolean check) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(check);
            for (int j = 0; j < list.get(i).getShopCarItemBeans().size(); j++) {
                list.get(i).getShopCarItemBeans().get(j).setItemCheck(check);
            }
        }
        adapter.notifyDataSetChanged();
    }


    //计算显示总价格
    private void calculationCar() {
        // The total and the count are rebuilt from scratch, so the item check flags are their only
        // source.
        showLoading();
        totalPrice = 0;
        selectNum = 0;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getShopCarItemBeans().size(); j++) {
                if (list.get(i).getShopCarItemBeans().get(j).isItemCheck()) {
                    // The total is a double sum of price times amount over checked items, for
                    // example 12.5 × 3 + 4.0 × 2 = 45.5, and it is shown with two decimals (45.50).
                    totalPrice = totalPrice + (list.get(i).getShopCarItemBeans().get(j).getDrugPrice() * list.get(i).getShopCarItemBeans().get(j).getBuyAmount());
                    selectNum = selectNum + list.get(i).getShopCarItemBeans().get(j).getBuyAmount();
                }
            }
        }
        // double2Str formats the sum for display, and arrOrder uses the same format for prices.
        tvPrice.setText(StringUtils.double2Str(totalPrice));
        tvNum.setText("(" + selectNum + ")");
        hideLoading();
    }

    /**
     * Returns false if any checked item has a status other than 0; unchecked items are ignored, so
     * nothing checked yields true.
     */
    private boolean isStatus() {
        boolean isOrder = true;
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).getShopCarItemBeans().size(); j++) {
                if (list.get(i).getShopCarItemBeans().get(j).isItemCheck()) {
                    if (list.get(i).getShopCarItemBeans().get(j).getStatus() != 0) {
                        isOrder = false;
                    }
                }
            }
        }
        return isOrder;
    }

    //跳转结算
    private void arrOrder() {
        // Builds one order entry per shop containing only its checked items, and the order amount
        // is the latest totalPrice.
        ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();
        List<ConfirmOrderBean.MedicineInfoListBean> medicineInfoListBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ConfirmOrderBean.MedicineInfoListBean medicineInfoListBean = new ConfirmOrderBean.MedicineInfoListBean();
            List<ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean> drugInfoListBeans = new ArrayList<>();
            // Iterates over a separate list holding the same items as the shop's item list.
            List<ShopCarBean.ShopCarItemBean> dataBeanList = new ArrayList<>();
            dataBeanList.addAll(list.get(i).getShopCarItemBeans());
            for (int j = 0; j < dataBeanList.size(); j++) {
                ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean drugInfoListBean = new ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean();
                if (dataBeanList.get(j).isItemCheck()) {
                    // Stock and amount are stored as strings in the order bean, using plain string
                    // concatenation.
                    drugInfoListBean.setStock(dataBeanList.get(j).getStock() + "");
                    drugInfoListBean.setShoppingCartId(dataBeanList.get(j).getId());
                    drugInfoListBean.setDrugUrl(dataBeanList.get(j).getDrugUrl());
                    drugInfoListBean.setDrugSpecification(dataBeanList.get(j).getDrugSpecification());
                    drugInfoListBean.setDrugPrice(StringUtils.double2Str(dataBeanList.get(j).getDrugPrice()));
                    drugInfoListBean.setDrugNo(dataBeanList.get(j).getDrugNo());
                    drugInfoListBean.setDrugName(dataBeanList.get(j).getDrugName());
                    drugInfoListBean.setDrugAmount(dataBeanList.get(j).getBuyAmount() + "");
                    drugInfoListBeans.add(drugInfoListBean);

                }
            }
            // Shops with no checked item are left out, so the order contains no empty shop
            // entries.
            if (drugInfoListBeans.size() > 0) {
                medicineInfoListBean.setMedicineNo(list.get(i).getMedicineNo());
                medicineInfoListBean.setMedicineName(list.get(i).getMedicineName());
                medicineInfoListBean.setDrugInfoList(drugInfoListBeans);
                medicineInfoListBeans.add(medicineInfoListBean);
            }
        }
        confirmOrderBean.setMedicineInfoList(medicineInfoListBeans);
        confirmOrderBean.setOrderAmount(StringUtils.double2Str(totalPrice));
        // When no shop has a checked item, no screen is opened; the user gets the same toast as an
        // empty delete.
        if (medicineInfoListBeans.size() > 0) {
            //跳转页面
            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
            intent.putExtra("confirmOrderData", confirmOrderBean);
            intent.putExtra("from", 0);
            startActivity(intent);
        } else {
            ToastMgr.show("请选择商品");
        }
    }

    /**
     * Bottom delete-confirm popup built in initPop and shown from onViewClicked.
     */
    private EasyPopup deleteOrderPop;

    /**
     * Bottom popup shown when a checked item has a non-zero status; it only has a close button.
     */
    private EasyPopup statusPop;

    /**
     * Both popups fill the screen width at bottom, dim the background to 0.8 black, and close on
     * an outside touch.
     */
    private void initPop() {
        //删除
        deleteOrderPop = EasyPopup.create()
                .setContext(getActivity())
                .setContentView(R.layout.pop_delete_order)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setDimColor(Color.BLACK)
                .apply();
        TextView tv_cancel = deleteOrderPop.findViewById(R.id.tv_cancel);
        TextView tv_yes = deleteOrderPop.findViewById(R.id.tv_yes);
        tv_cancel.setOnClickListener(v -> {
            if (deleteOrderPop != null) {
                deleteOrderPop.dismiss();
            }
        });
        // Sends the ids gathered in onViewClicked. The popup stays open until deleteCarPro reports
        // success and dismisses it.
        tv_yes.setOnClickListener(v -> {
            showLoading();
            getPresenter().deleteCarPro(delList);
        });

        //校验商品
        statusPop = EasyPopup.create()
                .setContext(getActivity())
                .setContentView(R.layout.pop_car_status)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setOutsideTouchable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.8f)
                .setDimColor(Color.BLACK)
                .apply();
        TextView tvYes = statusPop.findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(view -> {
            if (statusPop != null) {
                statusPop.dismiss();
            }
        });

    }

    /**
     * Cart ids of the checked items, filled in onViewClicked, sent by the confirm button, and
     * cleared after a successful delete.
     */
    List<String> delList = new ArrayList<>();

    /**
     * Only code "200" counts as success, and then the cart count is refreshed too. A refresh
     * replaces the list and unchecks select-all. A load-more appends its records, but first
     * unchecks every item already loaded; when it returns no records the page is given back, so
     * page 3 empty leaves pageNum at 2.
     */
    @Override
    public void getCarList(ShopCarFatherBean bean, boolean isRefresh) {
        if (bean.getCode().equals("200")) {
            getPresenter().getCarNum();
            if (isRefresh) {
                list.clear();
                cbCheck.setChecked(false);
                list.addAll(bean.getData().getRecords());
                // Chooses between the content view and the empty view based on how many records
                // page 1 returned.
                if (bean.getData().getRecords().size() > 0 && bean.getData().getRecords() != null) {
                    stateLayout.showContent();
                } else {
                    stateLayout.showEmpty();
                }
                refreshLayout.finishRefresh();
            } else {
                if (bean.getData().getRecords().size() <= 0) {
                    pageNum--;
                } else {
                    selectCounter(false);
                    cbCheck.setChecked(false);
                    list.addAll(bean.getData().getRecords());
                }
                refreshLayout.finishLoadMore();
            }
            // Both success paths end by redrawing and recomputing the total, so the bottom bar
            // matches the new list.
            adapter.notifyDataSetChanged();
            calculationCar();
        } else {
            // A refused load-more gives its page back, so the next one asks for it again.
            if (!isRefresh) {
                pageNum--;
            }
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            ErrorToast.show(bean.getCode(), getActivity(), bean.getMessage());
        }
        hideLoading();
    }

    /**
     * The server returns the item's new buy amount as data, and it is written to the item at
     * clickPos/clickItemPos with status 0. Whether or not the amount reaches stock, the same two
     * fields are set, and then the total and the cart count are refreshed.
     */
    @Override
    public void changeCarNum(ChangeCarNumBean bean) {
        if (bean.getCode().equals("200")) {
            int num = list.get(clickPos).getShopCarItemBeans().get(clickItemPos).getStock();
            if (bean.getData() >= num) {
                list.get(clickPos).getShopCarItemBeans().get(clickItemPos).setStatus(0);
                list.get(clickPos).getShopCarItemBeans().get(clickItemPos).setBuyAmount(bean.getData());
            } else if (bean.getData() < num) {
                list.get(clickPos).getShopCarItemBeans().get(clickItemPos).setBuyAmount(bean.getData());
                list.get(clickPos).getShopCarItemBeans().get(clickItemPos).setStatus(0);
            }
            adapter.notifyDataSetChanged();
            calculationCar();
            getPresenter().getCarNum();
        } else {
            ErrorToast.show(bean.getCode(), getActivity(), bean.getMessage());
        }
        hideLoading();
    }

    /**
     * After a successful delete the list reloads from page 1, which clears all checks, the popup
     * closes, and the cart count is fetched again; on failure delList and the popup are kept.
     */
    @Override
    public void deleteCarPro(DefaultBean bean) {
        if (bean.getCode().equals("200")) {
            pageNum = 1;
            delList.clear();
            getPresenter().getCarList(pageNum, true);
            if (deleteOrderPop != null) {
                if (deleteOrderPop.isShowing()) {
                    deleteOrderPop.dismiss();
                }
            }
            getPresenter().getCarNum();
        } else {
            ErrorToast.show(bean.getCode(), getActivity(), bean.getMessage());
        }
        hideLoading();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    /**
     * Passes the cart count to the host activity, which must implement ShopNum or the cast throws
     * ClassCastException.
     */
    @Override
    public void getCarNum(CarNumBean bean) {
        // The data string is parsed with Integer.parseInt, so a non-numeric value throws
        // NumberFormatException.
        if (bean.getCode().equals("200")) {
            ((ShopNum) getActivity()).shopNumber(Integer.parseInt(bean.getData()));
        } else {
            ErrorToast.show(bean.getCode(), getActivity(), bean.getMessage());
        }
    }

    /**
     * Unregisters the receiver registered in initBroadCast, after the base class has run its own
     * onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        broadCastReceiverUtil.unRegisterBroadcastReceiver(getActivity());
    }

    @Override
    protected void onVisible(){
    }


    /**
     * Contract for the host activity, which receives the cart count after each load, amount change
     * or delete.
     */
    public interface ShopNum {
        void shopNumber(int num);
    }
}
