/*
 * Binds one drug entry of a confirm-order group to an order row, filling its image, name,
 * specification, price and amount.
 */
package com.zk.store.view.shop.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;
import com.zk.store.module.ConfirmOrderBean;

import java.util.List;

public class ConfirmItemAdapter extends BaseQuickAdapter<ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean, BaseViewHolder> {
    public ConfirmItemAdapter(int layoutResId, @Nullable List<ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean item) {

        ImageView iv_order_drugs = helper.getView(R.id.iv_order_drugs);
        // Glide is given the row view's context, so the image load follows that context's
        // lifecycle.
        Glide.with(helper.getConvertView().getContext())
                .load(item.getDrugUrl())
                .into(iv_order_drugs);
        helper.setText(R.id.tv_drugs_name, item.getDrugName());
        helper.setText(R.id.tv_drugs_spe, item.getDrugSpecification());
        helper.setText(R.id.tv_drugs_price, item.getDrugPrice());
        // The amount gets a multiplication-sign prefix, so an amount of 2 reads as "× 2".
        helper.setText(R.id.tv_drugs_num, "× " + item.getDrugAmount());
    }
}
