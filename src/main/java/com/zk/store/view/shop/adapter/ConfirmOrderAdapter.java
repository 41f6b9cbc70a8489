/*
 * Lists confirm-order groups, each row showing the group's medicine name above a nested list of
 * that group's drugs rendered by ConfirmItemAdapter.
 */
package com.zk.store.view.shop.adapter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;
import com.zk.store.module.ConfirmOrderBean;

import java.util.List;

public class ConfirmOrderAdapter extends BaseQuickAdapter<ConfirmOrderBean.MedicineInfoListBean, BaseViewHolder> {

    public ConfirmOrderAdapter(int layoutResId, @Nullable List<ConfirmOrderBean.MedicineInfoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.MedicineInfoListBean item) {
        helper.setText(R.id.tv_order_chest, item.getMedicineName());

        RecyclerView rvDrugs = helper.getView(R.id.rv_drugs);
        // A fresh nested adapter and layout manager are built on every bind because row holders
        // are recycled, so a reused row must be pointed at the current group's drug list; mContext
        // here is the base adapter's context field.
        ConfirmItemAdapter itemAdapter = new ConfirmItemAdapter(R.layout.item_order_in, item.getDrugInfoList());
        rvDrugs.setLayoutManager(new LinearLayoutManager(mContext));
        rvDrugs.setAdapter(itemAdapter);
    }
}
