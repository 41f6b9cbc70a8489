/*
 * Binds each HomeMedicineInfoBean into one cell of the suggestion grid. Its drug name and price go
 * into two text views, and its image URL is loaded with Glide into the cell's image view.
 */
package com.zk.store.view.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;
import com.zk.store.module.HomeMedicineInfoBean;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<HomeMedicineInfoBean, BaseViewHolder> {

    public MineAdapter(int layoutResId, List<HomeMedicineInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMedicineInfoBean item) {

        helper.setText(R.id.tv_medicine, item.getDrugName());
        helper.setText(R.id.tv_medicine_amount, item.getDrugPrice());
        // dontTransform clears any default transformation, then centerInside fits the whole image
        // inside the view without cropping; DiskCacheStrategy.ALL keeps both source and resized
        // data on disk.
        Glide.with(mContext).load(item.getDrugUrl())
                .dontTransform()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into((ImageView) helper.getView(R.id.iv_medicine));

    }
}
