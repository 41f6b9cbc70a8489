/*
 * Binds one drug per grid cell, showing the drug's name, its price as text and an image loaded
 * from the drug's URL through GlideLoadUtils.
 */
package com.zk.store.view.category;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeto.utils.GlideLoadUtils;
import com.zk.store.R;
import com.zk.store.module.CategoryRightBean;

import java.util.List;

public class CategoryRightAdapter extends BaseQuickAdapter<CategoryRightBean.DataBean.RecordsBean, BaseViewHolder> {
    public CategoryRightAdapter(int layoutResId, List<CategoryRightBean.DataBean.RecordsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryRightBean.DataBean.RecordsBean item) {
        helper.setText(R.id.tv_medicine, item.getDrugName());
        // Appending "" passes a String, so setText never treats a numeric price as a string
        // resource id.
        helper.setText(R.id.tv_medicine_amount, item.getDrugPrice() + "");
        ImageView view = helper.getView(R.id.iv_medicine);
        GlideLoadUtils.loadWithDefault(mContext, view, item.getDrugUrl());
    }
}
