/*
 * Binds one drug line of an order row: the image loaded through GlideLoadUtils with a default,
 * then name, specification, and the price and quantity with a yen sign and an 'x' prefix.
 */
package com.zk.store.view.qrcode.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeto.utils.GlideLoadUtils;
import com.zk.store.R;
import com.zk.store.module.QRCodeBean;

import java.util.List;

public class QRCodeDrugsAdapter extends BaseQuickAdapter<QRCodeBean.DataBean.RecordsBean.OrderDrugListBean, BaseViewHolder> {
    public QRCodeDrugsAdapter(int layoutResId, @Nullable List<QRCodeBean.DataBean.RecordsBean.OrderDrugListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QRCodeBean.DataBean.RecordsBean.OrderDrugListBean item) {
        ImageView imageView = helper.getView(R.id.iv_drugs);
        // mContext is not declared in this class, so it comes from BaseQuickAdapter.
        GlideLoadUtils.loadWithDefault(mContext, imageView, item.getDrugUrl());
        helper.setText(R.id.tv_chest_name, item.getDrugName());
        helper.setText(R.id.tv_drugs_name, item.getDrugSpecification());
        helper.setText(R.id.tv_drugs_price, "¥ " + item.getDrugPrice());
        // An amount of 3 is shown as 'x\t3'; the tab separates the sign from the count.
        helper.setText(R.id.tv_drugs_num, "x\t" + item.getDrugAmount());
    }
}
