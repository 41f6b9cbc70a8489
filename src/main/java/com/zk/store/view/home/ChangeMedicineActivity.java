/*
 * Lets the user pick a medicine chest from those near the saved current location and store that
 * choice. init reads the saved location, asks the presenter for nearby chests and sets up a
 * one-column list. The presenter answers through medicineChestSuccess, which refills the list, and
 * collectionSuccess, which marks a chest as collected. Tapping a list item only remembers the
 * chest in chestInfoBean; the confirm button writes it through SPUtils and closes the screen. A
 * change-address broadcast, registered in init and unregistered in onDestroy, reloads the list for
 * the newly saved location.
 */
package com.zk.store.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.zk.store.R;
import com.zk.store.inteface.ChangeMedicineView;
import com.zk.store.module.ChestInfoBean;
import com.zk.store.module.CollectBean;
import com.zk.store.module.NearbyChestListBean;
import com.zk.store.module.ShowLocation;
import com.zk.store.presenter.ChangeMedicinePresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.SPUtils;
import com.zk.store.view.home.adapter.ChangeMedicineAdapter;

public class ChangeMedicineActivity extends BaseActivity<ChangeMedicineView, ChangeMedicinePresenter>
        implements ChangeMedicineView {
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.tv_change_address)
    TextView tvChangeAddress;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    /**
     * Location last read from SPUtils; its latitude, longitude and city form the nearby-chest
     * query, and it is re-read on each change-address broadcast.
     */
    private ShowLocation showLocation;
    private BroadCastReceiverUtil broadCastReceiverUtil;
    /**
     * The only action the receiver is registered for; the receiver lambda compares the incoming
     * action against the same string.
     */
    private String[] actions = {"com.zk.store.CHANGE_ADDRESS"};
    private ChangeMedicineAdapter adapter;
    private StaggeredGridLayoutManager manager;
    /**
     * Chest picked in the list. It stays null until an item is tapped, and only a non-null value
     * is saved when the user confirms.
     */
    private ChestInfoBean chestInfoBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("切换药柜");
        navBar.showBack();
        showLocation = SPUtils.getCurrentAddInfo(getViewContext());
        // With no saved location no request is sent and no loading indicator is shown, so the list
        // starts empty.
        if (showLocation != null) {
            showLoading();
            // When the stored address name is empty, the label keeps the text it has in the
            // layout.
            if (!TextUtils.isEmpty(SPUtils.getAddressName(getViewContext()))) {
                tvCurrentAddress.setText(SPUtils.getAddressName(getViewContext()));
            }
            presenter.medicineChestInfo(showLocation.getLatitude(), showLocation.getLongitude(),
                    showLocation.getCity());
        }
        // The adapter hands item actions back to this activity: selecting a chest, opening its
        // route, and collecting it.
        adapter = new ChangeMedicineAdapter(getViewContext(), new ChangeMedicineAdapter.ItemClick() {
            @Override
            public void onSelect(ChestInfoBean data) {
                chestInfoBean = data;
            }

            @Override
            public void onCheckRoute(double latitude, double longitude) {
                // The coordinates travel as strings, and CheckRouteActivity parses them back with
                // Double.valueOf.
                startActivity(new Intent(getViewContext(), CheckRouteActivity.class)
                        .putExtra("latitude", String.valueOf(latitude))
                        .putExtra("longitude", String.valueOf(longitude)));
            }

            @Override
            public void onCollect(int position, ChestInfoBean contact) {
                // An empty collect id means the chest is not collected yet. collectionSuccess
                // fills the id in after a successful add, so a second tap shows the toast instead
                // of sending another request.
                if (TextUtils.isEmpty(contact.getCollectId())) {
                    //进行收藏
                    presenter.addCollection(position, contact);
                } else {
                    ToastUtils.showShortToast(getViewContext(), "您已收藏过此药柜");
                }
            }
        });
        // A single span in vertical orientation makes the staggered grid act as a plain vertical
        // list.
        manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rcList.setLayoutManager(manager);
        rcList.setAdapter(adapter);
        broadCastReceiverUtil = new BroadCastReceiverUtil();
        // The receiver re-reads both the address name and the location from SPUtils, so the sender
        // must save the new address before it broadcasts.
        broadCastReceiverUtil.registerBroadcastReceiver(getViewContext(), actions, (context, intent) -> {
            if (TextUtils.equals(intent.getAction(), "com.zk.store.CHANGE_ADDRESS")) {
                tvCurrentAddress.setText(SPUtils.getAddressName(getViewContext()));
                showLoading();
                showLocation = SPUtils.getCurrentAddInfo(getViewContext());
                presenter.medicineChestInfo(showLocation.getLatitude(), showLocation.getLongitude(),
                        showLocation.getCity());
            }
        });
    }

    @Override
    protected ChangeMedicinePresenter createPresenter() {
        return new ChangeMedicinePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_medicine;
    }

    /**
     * Both views share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.tv_change_address, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_change_address:
                // ChangeAddressActivity is started without asking for a result; the new address
                // comes back through the broadcast registered in init.
                startActivity(new Intent(getViewContext(), ChangeAddressActivity.class));
                break;
            case R.id.tv_ok:
                // If nothing was selected, confirming just closes the screen and leaves the stored
                // chest unchanged.
                if (chestInfoBean != null) {
                    SPUtils.setChestInfo(getViewContext(), chestInfoBean, true);
                }
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in init so that later broadcasts no longer reach this
        // activity.
        broadCastReceiverUtil.unRegisterBroadcastReceiver(getViewContext());
    }

    @Override
    public void medicineChestSuccess(NearbyChestListBean nearbyChestListBean) {
        // Ends the loading state started in init or in the broadcast reload.
        hideLoading();
        // Only the code "200" counts as success. Any other code goes to ErrorToast together with
        // the server message.
        if (TextUtils.equals(nearbyChestListBean.getCode(), "200")) {
            // An empty result shows the empty layout and a toast, and empties the list. Either way
            // a chest chosen in the old list is dropped.
            chestInfoBean = null;
            layoutEmpty.setVisibility(nearbyChestListBean.getData().size() == 0 ? View.VISIBLE : View.GONE);
            if (nearbyChestListBean.getData().size() == 0) {
                ToastUtils.showLongToast(getViewContext(), "无数据");
                adapter.clear();
                adapter.notifyDataSetChanged();
            } else {
                adapter.clear();
                adapter.addAll(nearbyChestListBean.getData());
                adapter.notifyDataSetChanged();
            }
        } else {
            ErrorToast.show(nearbyChestListBean.getCode(), getViewContext(), nearbyChestListBean.getMessage());
        }
    }

    /**
     * 添加收藏后回调
     */
    @Override
    public void collectionSuccess(int position, ChestInfoBean contact, CollectBean collectBean) {
        // On success the returned data becomes the chest's collect id, and the item at the
        // position reported by the adapter is replaced so the list redraws it as collected.
        if (TextUtils.equals(collectBean.getCode(), "200")) {
            contact.setCollectId(collectBean.getData());
            adapter.set(position, contact);
            adapter.notifyDataSetChanged();
        } else {
            ErrorToast.show(collectBean.getCode(), getViewContext(), collectBean.getMessage());
        }
    }
}
