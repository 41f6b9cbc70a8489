/*
 * Shows each drug type's name and marks the selected row by text colour. The row whose adapter
 * position equals thisPosition gets one colour and every other row gets another. thisPosition is
 * only stored, so after setThisPosition the caller must notify the adapter before rows already on
 * screen are rebound with the new colours.
 */
package com.zk.store.view.category;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;
import com.zk.store.module.CategoryLeftBean;

import java.util.List;

public class CategoryLeftAdapter extends BaseQuickAdapter<CategoryLeftBean.DataBean, BaseViewHolder> {
    public CategoryLeftAdapter(int layoutResId, List<CategoryLeftBean.DataBean> data) {
        super(layoutResId, data);
    }

    /**
     * Starts at 0, so the first row is highlighted until a selection is made.
     */
    private int thisPosition;

    public int getThisPosition() {
        return thisPosition;
    }

    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryLeftBean.DataBean item) {
        helper.setText(R.id.tv_type, item.getDrugType());
        // This compares adapter positions with the stored index, so it stays correct only while
        // the list and the index are updated together.
        if (helper.getAdapterPosition() == getThisPosition()) {
            helper.setTextColor(R.id.tv_type, Color.parseColor("#424656"));
        } else {
            helper.setTextColor(R.id.tv_type, Color.parseColor("#A1A4AB"));
        }

    }
}
