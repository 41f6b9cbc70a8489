/*
 * Shows the shopping cart as groups, each row holding a group check box and a nested
 * ShopCarItemAdapter for that group's drugs. Clicks on a drug's check box, add or delete control
 * become calls on the registered AddDelSutClickInterface, carrying both the group and the drug
 * position, while tapping a drug row opens its product detail screen. The group check box is only
 * registered as a child-click id, so it is handled by whatever item-child listener the caller sets
 * on this adapter.
 */
package com.zk.store.view.shop.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zk.store.R;
import com.zk.store.module.ShopCarBean;
import com.zk.store.view.shop.ProductDetailActivity;

import java.util.List;

public class ShopCarAdapter extends BaseQuickAdapter<ShopCarBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Optional; until setOnclick supplies one, drug-level check, add and delete clicks do nothing.
     */
    private AddDelSutClickInterface addDelSutClickInterface;

    public void setOnclick(AddDelSutClickInterface addDelSutClickInterface) {
        this.addDelSutClickInterface = addDelSutClickInterface;
    }

    public ShopCarAdapter(int layoutResId, @Nullable List<ShopCarBean> data, Context context) {
        super(layoutResId, data);
        this.mContext = context;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ShopCarBean item) {
        helper.setText(R.id.chest_name, item.getMedicineName());
        helper.setChecked(R.id.cb_check, item.isCheck());

        RecyclerView rvDrugs = helper.getView(R.id.rv_car_drugs);
        // Rebuilt on each bind so a recycled row reflects the current group's drugs and its
        // listeners capture the current item and holder.
        final ShopCarItemAdapter itemAdapter = new ShopCarItemAdapter(R.layout.item_car_drugs, item.getShopCarItemBeans());
        rvDrugs.setLayoutManager(new LinearLayoutManager(mContext));
        rvDrugs.setAdapter(itemAdapter);
        helper.addOnClickListener(R.id.cb_check);
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_check:
                        if (addDelSutClickInterface != null) {
                            // Sends the bean's stored check flag and the group position, both read
                            // at click time rather than at bind; tapping the second drug of the
                            // first group sends positions 0 and 1.
                            addDelSutClickInterface.itemSutCheckClick(item.getShopCarItemBeans().get(position).isItemCheck(), helper.getPosition(), position);
                        }
                        break;

                    case R.id.tv_add:
                        if (addDelSutClickInterface != null) {
                            addDelSutClickInterface.itemSutAddClick(helper.getPosition(), position);
                        }
                        break;

                    case R.id.tv_delete:
                        if (addDelSutClickInterface != null) {
                            addDelSutClickInterface.itemSutDelClick(helper.getPosition(), position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                mContext.startActivity(ProductDetailActivity.getLaunchIntent(mContext,item.getShopCarItemBeans().get(position).getDrugNo()));
            }
        });
    }

    public interface AddDelSutClickInterface {
        void itemSutCheckClick(boolean checked, int groupPostion, int childPostion);

        void itemSutAddClick(int groupPostion, int childPostion);

        void itemSutDelClick(int groupPostion, int childPostion);
    }
}
