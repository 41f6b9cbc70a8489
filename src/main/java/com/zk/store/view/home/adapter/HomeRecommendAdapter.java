/*
 * Renders home activity sections. Each row shows a title, an optional "more" link and a nested
 * two-column staggered grid of the activity's drugs, bound by a fresh HomeAdapter. "More" taps go
 * to ItemClick with the activity's name, id and banner, while drug taps open ProductDetailActivity
 * directly with a drugNo extra.
 */
package com.zk.store.view.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.zk.store.R;
import com.zk.store.module.HomeActivityBean;
import com.zk.store.module.HomeMedicineInfoBean;
import com.zk.store.util.RecyclerItemDecoration;
import com.zk.store.view.shop.ProductDetailActivity;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerAdapter<HomeActivityBean.DataBean> {
    private ItemClick itemClick;
    private Context context;

    public HomeRecommendAdapter(Context context, ItemClick itemClick) {
        super(context, R.layout.item_activity_list);
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, HomeActivityBean.DataBean bean, int i) {
        // The "more" view is first made visible, then given its listener, and the last setVisible
        // decides: it is hidden whenever activityId is empty.
        helper.setText(R.id.tv_activity_title,bean.getActivityName())
                .setVisible(R.id.tv_activity_more,true)

        .setOnClickListener(R.id.tv_activity_more,view -> {
            itemClick.onItemMoreClick(bean.getActivityName(),bean.getActivityId(),bean.getActivityBanner());
        })
                .setVisible(R.id.tv_activity_more,!TextUtils.isEmpty(bean.getActivityId()));
        listView(helper.getView(R.id.rc_list), bean.getWechatActivityDrugList());
    }

    private void listView(RecyclerView recyclerView, List<HomeMedicineInfoBean> drugs) {

        // A new adapter is built on every bind, replacing whatever the recycled inner RecyclerView
        // showed before.
        HomeAdapter adapter = new HomeAdapter(context, drugNo -> {
            context.startActivity(new Intent(context, ProductDetailActivity.class).putExtra("drugNo",drugNo));
        });
        adapter.addAll(drugs);
        adapter.notifyDataSetChanged();
        recyclerView.setLayoutManager( new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(adapter);
        //设置item分割线
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerItemDecoration(context));
        }

    }


    public interface ItemClick {
        void onItemMoreClick(String name,String id,String img);
    }
}
