/*
 * Fills one medicine row inside an order card with the image, name, specification, price and
 * quantity from a DrugBean. OrderAdapter creates one of these adapters for each order row, over
 * that order's drug list.
 */
package com.zk.store.view.mine;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeto.utils.GlideLoadUtils;
import com.zk.store.R;
import com.zk.store.module.DrugBean;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<DrugBean, BaseViewHolder> {
    public OrderItemAdapter(int layoutResId, @Nullable List<DrugBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrugBean item) {
        // The image is loaded from drugUrl through GlideLoadUtils.loadWithDefault. The price gets
        // a "¥ " prefix and the quantity an "x" prefix.
        GlideLoadUtils.loadWithDefault(mContext, helper.getView(R.id.iv_medicine), item.getDrugUrl());
        helper.setText(R.id.tv_medicine_name, item.getDrugName());
        helper.setText(R.id.tv_medicine_style, item.getDrugSpecification());
        helper.setText(R.id.tv_medicine_price, "¥ " + item.getDrugPrice());
        helper.setText(R.id.tv_medicine_amount, "x\t" + item.getDrugAmount());
    }
}
