/*
 * Binds chest rows with name, distance, favourite label, status and activity badges, and sends
 * three kinds of taps to the caller's ItemClick. Single selection is held in currentPosition and
 * redrawn by rebinding every row.
 */
package com.zk.store.view.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.zk.store.R;
import com.zk.store.module.ChestInfoBean;

public class ChangeMedicineAdapter extends RecyclerAdapter<ChestInfoBean> {
    private ItemClick itemClick;
    /**
     * Index of the selected row; -1 means none, so no iv_btn shows as selected until the first row
     * tap.
     */
    private int currentPosition = -1;
    private Context context;

    public ChangeMedicineAdapter(Context context, ItemClick itemClick) {
        super(context, R.layout.item_medicine_collect);
        this.context = context;
        this.itemClick = itemClick;
    }

    @Override
    protected void convert(BaseAdapterHelper helper, ChestInfoBean bean, int position) {
        // Status "0" shows tv_medicine_state and marks the name selected; an empty collectId gives
        // the 收藏 label, otherwise 已收藏 with tv_collect selected.
        helper.setText(R.id.tv_medicine_name, bean.getMedicineName())
                .setText(R.id.tv_distance, bean.getKilometerZh())
                .setText(R.id.tv_collect, TextUtils.isEmpty(bean.getCollectId())?"收藏":"已收藏")

                .setVisible(R.id.tv_medicine_state, TextUtils.equals(bean.getMedicineStatus(),"0"))
                .setVisible(R.id.layout_iv, TextUtils.equals(bean.getActivityFlag(),"1"))

                .setSelected(R.id.tv_collect, !TextUtils.isEmpty(bean.getCollectId()))
                .setSelected(R.id.tv_medicine_name, TextUtils.equals(bean.getMedicineStatus(),"0"))


                .setSelected(R.id.iv_btn, currentPosition == position);

        Glide.with(context).load(bean.getMedicineUrl()).into((ImageView) helper.getView(R.id.iv_medicine_box));

        // setOnClickListener makes the row clickable, so the later setClickable call decides the
        // outcome: only rows whose status is "1" respond to taps.
        helper.itemView.setOnClickListener(view -> {
            itemClick.onSelect(bean);
            // Stores the tapped index, then notifyDataSetChanged rebinds all rows so only this
            // one's iv_btn stays selected; for example, tapping row 2 after row 0 deselects row 0.
            currentPosition = position;
            notifyDataSetChanged();
        });

        //设置按钮是否可点
        helper.itemView.setClickable(TextUtils.equals(bean.getMedicineStatus(),"1"));

        //查看路径
        helper.getView(R.id.tv_route).setOnClickListener(view -> {
            itemClick.onCheckRoute(bean.getLat(), bean.getLng());
        });
        //收藏
        helper.getView(R.id.tv_collect).setOnClickListener(view -> {

            itemClick.onCollect(position, bean);

        });

    }


    public interface ItemClick {
        void onSelect(ChestInfoBean bean);

        void onCheckRoute(double latitude, double longitude);

        void onCollect(int position, ChestInfoBean bean);
    }
}
