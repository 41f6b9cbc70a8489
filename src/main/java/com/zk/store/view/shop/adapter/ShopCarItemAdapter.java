/*
 * Binds one cart drug row's text, check state, amount and image, then styles the row by its status
 * and amount. Statuses 1 to 3 show a tip, mute the texts and disable both amount controls; any
 * other status hides the tip, restores the normal text color and sets the controls from stock. A
 * final amount check then sets the delete control for every status. The check box, delete and add
 * controls are registered as child-click ids so the outer cart adapter's listener receives them.
 */
package com.zk.store.view.shop.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;
import com.zk.store.module.ShopCarBean;

import java.util.List;

public class ShopCarItemAdapter extends BaseQuickAdapter<ShopCarBean.ShopCarItemBean, BaseViewHolder> {


    public ShopCarItemAdapter(int layoutResId, @Nullable List<ShopCarBean.ShopCarItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ShopCarBean.ShopCarItemBean item) {
        helper.setText(R.id.tv_drugs_name, item.getDrugName());
        helper.setText(R.id.tv_drugs_spe, item.getDrugSpecification());
        // String concatenation adds the currency sign, so a price of 12.5 shows as "¥12.5".
        helper.setText(R.id.tv_drugs_price, "¥" + item.getDrugPrice());
        helper.setChecked(R.id.cb_check, item.isItemCheck());
        // Appending an empty string turns the amount into text, so setText does not treat the
        // number as a string resource id.
        helper.setText(R.id.ed_num, item.getBuyAmount() + "");

        ImageView ivDrugs = helper.getView(R.id.iv_order_drugs);
        Glide.with(helper.getConvertView().getContext()).load(item.getDrugUrl()).into(ivDrugs);

        //1:已失效
        //2：已售空
        //3:库存不足
        //其他：正常
        // The tip shows for statuses 1 to 3; the normal status hides it again below.
        helper.setGone(R.id.tv_tip, true);
        // Holders are recycled, so every branch sets text colors and control states explicitly to
        // keep a row reused from another status from showing stale styling.
        switch (item.getStatus()) {
            case 1:
                helper.setText(R.id.tv_tip, "已失效");
                helper.setTextColor(R.id.tv_tip, Color.parseColor("#a1a4ab"));
                helper.setEnabled(R.id.tv_delete, false);
                helper.setBackgroundRes(R.id.iv_del, R.mipmap.noclick_del);
                helper.setEnabled(R.id.tv_add, false);
                helper.setBackgroundRes(R.id.iv_add, R.mipmap.noclick_add);
                helper.setTextColor(R.id.tv_drugs_name, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.tv_drugs_spe, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.tv_drugs_price, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.ed_num, Color.parseColor("#a1a4ab"));
                break;
            case 2:
                helper.setText(R.id.tv_tip, "暂已售空");
                helper.setTextColor(R.id.tv_tip, Color.parseColor("#F76260"));
                helper.setEnabled(R.id.tv_delete, false);
                helper.setBackgroundRes(R.id.iv_del, R.mipmap.noclick_del);
                helper.setEnabled(R.id.tv_add, false);
                helper.setBackgroundRes(R.id.iv_add, R.mipmap.noclick_add);
                helper.setTextColor(R.id.tv_drugs_name, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.tv_drugs_spe, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.tv_drugs_price, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.ed_num, Color.parseColor("#a1a4ab"));
                break;
            case 3:
                helper.setText(R.id.tv_tip, "当前库存不足，请修改购买数量");
                helper.setTextColor(R.id.tv_tip, Color.parseColor("#F76260"));
                helper.setEnabled(R.id.tv_delete, false);
                helper.setBackgroundRes(R.id.iv_del, R.mipmap.noclick_del);
                helper.setEnabled(R.id.tv_add, false);
                helper.setBackgroundRes(R.id.iv_add, R.mipmap.noclick_add);
                helper.setTextColor(R.id.tv_drugs_name, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.tv_drugs_spe, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.tv_drugs_price, Color.parseColor("#a1a4ab"));
                helper.setTextColor(R.id.ed_num, Color.parseColor("#a1a4ab"));
                break;
            default:
                // Amount controls are enabled only while stock exceeds the amount: stock 5 with
                // amount 3 enables them, while stock 3 with amount 3 swaps both icons to the
                // unclickable ones and disables delete.
                if (item.getStock() > item.getBuyAmount()) {
                    helper.setEnabled(R.id.tv_delete, true);
                    helper.setBackgroundRes(R.id.iv_del, R.mipmap.del);
                    helper.setEnabled(R.id.tv_add, true);
                    helper.setBackgroundRes(R.id.iv_add, R.mipmap.add);
                } else {
                    helper.setEnabled(R.id.tv_delete, false);
                    helper.setBackgroundRes(R.id.iv_del, R.mipmap.noclick_del);
                    helper.setBackgroundRes(R.id.iv_add, R.mipmap.noclick_add);
                }
                helper.setGone(R.id.tv_tip, false);
                helper.setTextColor(R.id.tv_drugs_name, Color.parseColor("#424656"));
                helper.setTextColor(R.id.tv_drugs_spe, Color.parseColor("#424656"));
                helper.setTextColor(R.id.tv_drugs_price, Color.parseColor("#424656"));
                helper.setTextColor(R.id.ed_num, Color.parseColor("#424656"));
                break;
        }

        // Runs after the switch, so it decides the delete control's state and icon for every
        // status: an amount of 1 or less disables it, and an amount of 2 or more enables it.
        if (item.getBuyAmount() <= 1) {
            helper.setEnabled(R.id.tv_delete, false);
            helper.setBackgroundRes(R.id.iv_del, R.mipmap.noclick_del);
        } else {
            helper.setEnabled(R.id.tv_delete, true);
            helper.setBackgroundRes(R.id.iv_del, R.mipmap.del);
        }

        // These ids route clicks to the item-child listener, which ShopCarAdapter sets and maps to
        // its interface callbacks.
        helper.addOnClickListener(R.id.cb_check)
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.tv_add);
    }
}
