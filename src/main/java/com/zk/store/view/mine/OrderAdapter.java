/*
 * Binds each order record to an item_order row: the header text, a nested list of its medicines,
 * and one button section chosen by getStatus(). The row buttons are registered as child clicks, so
 * the host's OnItemChildClickListener receives them. Taps on a medicine in the nested list go
 * through the OrderCallBack given to setCallBack. Statuses 1 to 5 each have a branch; any other
 * value keeps only the reset state set at the top of convert.
 */
package com.zk.store.view.mine;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;
import com.zk.store.inteface.OrderCallBack;
import com.zk.store.module.RecordsListBean;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<RecordsListBean, BaseViewHolder> {
    /**
     * May be null; the nested click handler checks it before use.
     */
    private OrderCallBack callBack;

    public void setCallBack(OrderCallBack callBack) {
        this.callBack = callBack;
    }

    public OrderAdapter(int layoutResId, @Nullable List<RecordsListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsListBean item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Each bind creates a new item adapter and layout manager for the nested list, which
        // replace the ones from the holder's last item.
        OrderItemAdapter adapter = new OrderItemAdapter(R.layout.item_medicine_order, item.getOrderDrugList());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Every status section is hidden first and the delete button shown, so a recycled holder
        // keeps nothing from a previous item. Each branch below then shows only its own section.
        helper.setGone(R.id.ll_order_finish, false);
        helper.setGone(R.id.ll_order_need_pay, false);
        helper.setGone(R.id.ll_order_need_bring, false);
        helper.setGone(R.id.ll_order_return, false);
        helper.setGone(R.id.tv_reason, false);
        helper.setGone(R.id.tv_finish_delete_order, true);
        helper.setTextColor(R.id.tv_order_money, Color.parseColor("#333333"));
        helper.setText(R.id.tv_order_code, "订单编号:\t" + item.getOrderNo());
        helper.setText(R.id.tv_order_create_time, "创建时间:\t" + item.getCreateDate());
        helper.setText(R.id.box_name, item.getMedicineName());
        // These ids match the cases in OrderActivity's child click switch. A new button needs an
        // entry here and a case there.
        helper.addOnClickListener(R.id.tv_finish_delete_order, R.id.tv_finish_buy_again, R.id.tv_pending_pay_cancel,
                R.id.tv_pending_pay_pay, R.id.tv_payed_cancel, R.id.tv_payed_find_way, R.id.tv_payed_code, R.id.tv_contact_service);
        // Status 1: the pay section shows, the deadline comes from surplusPayTime in blue, and the
        // amount is hidden.
        if (item.getStatus() == 1) {
            helper.setGone(R.id.ll_order_need_pay, true);
            helper.setText(R.id.tv_status_or_deadline, "保留时间至: \t" + item.getSurplusPayTime()).setTextColor(R.id.tv_status_or_deadline, Color.parseColor("#036EB7"));
            helper.setGone(R.id.tv_order_money, false);
        } else if (item.getStatus() == 2) {
            helper.setGone(R.id.ll_order_need_bring, true);
            helper.setText(R.id.tv_status_or_deadline, "保留时间至: \t" + item.getSurplusTakeMedicineTime()).setTextColor(R.id.tv_status_or_deadline, Color.parseColor("#036EB7"));
            helper.setGone(R.id.tv_order_money, true).setText(R.id.tv_order_money, "实付款:\t\t ¥ \t" + item.getActualPayment());
        } else if (item.getStatus() == 3) {
            helper.setGone(R.id.ll_order_finish, true);
            helper.setText(R.id.tv_status_or_deadline, item.getStatusName());
            helper.setTextColor(R.id.tv_status_or_deadline, Color.parseColor("#424656"));
            helper.setGone(R.id.tv_order_money, false);
            helper.setGone(R.id.tv_reason, !TextUtils.isEmpty(item.getCancelReason())).setText(R.id.tv_reason, item.getCancelReason());
        } else if (item.getStatus() == 4) {
            // orderTempStatus is compared as the string "1". A refund in progress shows the return
            // section. Any other value is treated as refunded, with the amount in red and the
            // finish section shown.
            if (item.getOrderTempStatus().equals("1")) {
                helper.setText(R.id.tv_status_or_deadline, "订单退款中...").setTextColor(R.id.tv_status_or_deadline, Color.parseColor("#F76260"));
                helper.setGone(R.id.tv_order_money, false);//隐藏实付款
                helper.setGone(R.id.ll_order_return, true);
            } else {
                helper.setText(R.id.tv_status_or_deadline, "已退款").setTextColor(R.id.tv_status_or_deadline, Color.parseColor("#424656"));
                helper.setGone(R.id.tv_reason, !TextUtils.isEmpty(item.getCancelReason())).setText(R.id.tv_reason, item.getCancelReason());
                helper.setText(R.id.tv_order_money, "已退款:\t\t ¥ \t" + item.getActualPayment()).setTextColor(R.id.tv_order_money, Color.parseColor("#F76260")).setGone(R.id.tv_order_money, true);
                helper.setGone(R.id.ll_order_finish, true);
            }
            // The delete button is hidden in both refund states.
            helper.setGone(R.id.tv_finish_delete_order, false);//隐藏删除按钮

        } else if (item.getStatus() == 5) {
            helper.setGone(R.id.ll_order_finish, true);
            helper.setText(R.id.tv_status_or_deadline, item.getStatusName()).setTextColor(R.id.tv_status_or_deadline, Color.parseColor("#424656"));
            helper.setText(R.id.tv_order_money, "实付款:\t\t ¥ \t" + item.getActualPayment()).setGone(R.id.tv_order_money, true);
        }
        // The listener captures this row's item, so position indexes that order's own drug list,
        // and its drugNo goes to the callback.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (callBack != null) {
                callBack.getClickMedicine(item.getOrderDrugList().get(position).getDrugNo());
            }
        });
    }
}
