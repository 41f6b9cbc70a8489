/*
 * Binds each QR-code order record to a list row: order number, creation time, hold deadline and
 * paid amount with fixed Chinese labels, and a name. It then fills a nested RecyclerView with the
 * record's drug list through QRCodeDrugsAdapter. Taps on four row buttons are registered as child
 * clicks, so whoever owns this adapter handles them through its child-click listener, not here.
 */
package com.zk.store.view.qrcode.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;
import com.zk.store.module.QRCodeBean;

import java.util.List;

public class QRCodeAdapter extends BaseQuickAdapter<QRCodeBean.DataBean.RecordsBean, BaseViewHolder> {
    /**
     * Supplied by the caller and used only to build the nested list's LinearLayoutManager.
     */
    private Context mContext;

    public QRCodeAdapter(int layoutResId, @Nullable List<QRCodeBean.DataBean.RecordsBean> data, Context mContext) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QRCodeBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_order_num, item.getOrderNo());
        helper.setText(R.id.tv_creat_time,item.getCreateDate());
        helper.setText(R.id.tv_limit,"保留时间至: \t"+item.getSurplusPayTime());
        helper.setText(R.id.tv_order_price,"实付款:\t\t ¥ \t"+item.getActualPayment());
        helper.setText(R.id.tv_chest_name,item.getMedicineName());
        // A new drug adapter and layout manager are created on every bind, so a recycled row never
        // keeps the previous record's drugs.
        QRCodeDrugsAdapter drugsAdapter = new QRCodeDrugsAdapter(R.layout.item_qrcode_drugs,item.getOrderDrugList());
        RecyclerView rvDrugs = helper.getView(R.id.rv_qrcode_drugs);
        rvDrugs.setLayoutManager(new LinearLayoutManager(mContext));
        rvDrugs.setAdapter(drugsAdapter);
        helper.addOnClickListener(R.id.tv_take_qr).addOnClickListener(R.id.tv_look_qrcode).addOnClickListener(R.id.tv_order_cancel).addOnClickListener(R.id.tv_look_route);
        drugsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
}
