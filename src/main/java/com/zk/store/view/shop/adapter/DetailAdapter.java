/*
 * Shows a list of images, each string item being the source handed to Glide for the row's image
 * view.
 */
package com.zk.store.view.shop.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;

import java.util.List;

public class DetailAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Shadows the base adapter's mContext, so Glide uses the context passed to the constructor.
     */
    private Context mContext;

    public DetailAdapter(int layoutResId, @Nullable List<String> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivDrugs = helper.getView(R.id.iv_drugs);
        Glide.with(mContext)
                .load(item)
                .into(ivDrugs);
    }
}
