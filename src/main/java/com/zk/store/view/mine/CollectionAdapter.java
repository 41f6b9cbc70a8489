/*
 * Binds each favourited chest row for CollectionActivity, dimming the name and toggling tv_status
 * according to whether medicineStatus is empty. It also registers the two buttons whose taps the
 * activity handles.
 */
package com.zk.store.view.mine;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calmeto.utils.GlideLoadUtils;
import com.zk.store.R;
import com.zk.store.module.ChestInfoBean;

import java.util.List;

/**
 * @Package: com.zk.store.view.mine
 * @ClassName: CollectionAdapter
 */
public class CollectionAdapter extends BaseQuickAdapter<ChestInfoBean, BaseViewHolder> {
    private static final String TAG = "CollectionAdapter";

    public CollectionAdapter(int layoutResId, List<ChestInfoBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, ChestInfoBean item) {
        helper.setGone(R.id.tv_status, TextUtils.isEmpty(item.getMedicineStatus()));
        helper.setText(R.id.tv_medicine, item.getMedicineName());
        // An empty status gives grey #A1A4AB and any other value gives dark #424656, matching the
        // emptiness check CollectionActivity uses before switching chests.
        helper.setTextColor(R.id.tv_medicine, Color.parseColor(TextUtils.isEmpty(item.getMedicineStatus()) ? "#A1A4AB" : "#424656"));
        helper.setText(R.id.tv_distance, item.getKilometerZh());
        GlideLoadUtils.loadWithDefault(mContext, helper.getView(R.id.iv_medicine_box), item.getMedicineUrl());
        // Registers these ids so their taps reach the activity's OnItemChildClickListener together
        // with this row's position.
        helper.addOnClickListener(R.id.tv_medicine_change, R.id.tv_route);

    }
}
