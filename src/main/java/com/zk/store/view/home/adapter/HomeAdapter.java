/*
 * Binds one drug card with its name, a price prefixed by the home_price string, a struck-through
 * original-price view and a Glide-loaded image. Tapping the card reports the drug number to
 * ItemClick.
 */
package com.zk.store.view.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.calmeto.utils.adapter.BaseAdapterHelper;
import com.calmeto.utils.adapter.recycler.RecyclerAdapter;
import com.zk.store.R;
import com.zk.store.module.HomeMedicineInfoBean;

public class HomeAdapter extends RecyclerAdapter<HomeMedicineInfoBean> {
    private ItemClick onClick;
    private Context context;

    public HomeAdapter(Context context, ItemClick onClick) {
        super(context, R.layout.item_medicine_mine);
        this.context = context;
        this.onClick = onClick;
    }


    @Override
    protected void convert(BaseAdapterHelper helper, HomeMedicineInfoBean bean, int i) {

        // Rows are recycled, and OR-ing the flag again on a rebind leaves it unchanged, so
        // repeated binds are harmless.
        TextView textView = helper.getView(R.id.tv_original_price);
        // Strikes through the original price, keeping the paint's other flags.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_medicine_name, bean.getDrugName())
                .setText(R.id.tv_price, context.getString(R.string.home_price)+bean.getDrugPrice());
        // dontTransform clears earlier transformations and centerInside then adds one, so the
        // image is scaled to fit inside the view without cropping; DiskCacheStrategy.ALL caches
        // both the source and the resized result on disk.
        RequestOptions options = new RequestOptions()
                .dontTransform()
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(bean.getDrugUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_medicine));
        helper.itemView.setOnClickListener(view -> {
            onClick.onItemClick(bean.getDrugNo());
        });
    }

    public interface ItemClick {
        void onItemClick(String drugNo);
    }
}
