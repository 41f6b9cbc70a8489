/*
 * Lists Baidu map POI search results with one row per PoiInfo, showing only its name. When a row
 * is tapped, it hands that row's whole PoiInfo to the ItemClick given to the constructor.
 */
package com.zk.store.view.home.adapter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.zk.store.R;

public class ChangAddressAdapter extends RecyclerAdapter<PoiInfo> {
    private ItemClick itemClick;

    public ChangAddressAdapter(Context context, ItemClick itemClick) {
        super(context, R.layout.item_address);
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PoiInfo bean, int position) {
        helper.setText(R.id.tv_address, bean.getName());
        // The lambda captures this bind's bean, so a recycled row reports the item it was last
        // bound to.
        helper.itemView.setOnClickListener(view -> {
            itemClick.onItemClick(bean);

        });
    }


    public interface ItemClick {
        void onItemClick(PoiInfo bean);
    }
}
