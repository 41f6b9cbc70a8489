/*
 * Shows the user's personal page: the user's name, collection and code counts, badges for orders
 * awaiting payment and self pickup, and a two-column grid of suggested drugs. The data comes from
 * MinePresenter through three requests (suggest, orderQuantity, getStatus). These are fired each
 * time the fragment becomes visible and each time a DefaultBean event arrives on RxBus. The
 * presenter answers through the MineView callbacks, which update the views, or show an error toast
 * when the code is not "200". Clicks open other screens or, for the code entries, ask the hosting
 * activity to switch pages.
 */
package com.zk.store.view.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.LazyFragment;
import com.calmeto.utils.CircleImageView;
import com.calmeto.utils.rxbus.RxBus;
import com.calmeto.utils.rxbus.RxBusDisposable;
import com.calmeto.views.NoScrollingRecyclerView;
import com.zk.store.R;
import com.zk.store.inteface.MineView;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.HomeMedicineInfoBean;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.module.MineOrderQuantityBean;
import com.zk.store.module.MyStatusBean;
import com.zk.store.presenter.MinePresenter;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.RecyclerItemDecoration;
import com.zk.store.util.SPUtils;
import com.zk.store.view.shop.ProductDetailActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends LazyFragment<MineView, MinePresenter> implements MineView {
    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.civ_mine)
    CircleImageView civMine;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.mine_line)
    ImageView mineLine;
    @BindView(R.id.tv_collect_number)
    TextView tvCollectNumber;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.mine_doctor)
    ImageView mineDoctor;
    @BindView(R.id.mine_service)
    ImageView mineService;
    @BindView(R.id.recyclerView)
    NoScrollingRecyclerView recyclerView;
    @BindView(R.id.ll_all_order)
    LinearLayout llAllOrder;
    @BindView(R.id.ll_pay_order)
    RelativeLayout llPayOrder;
    @BindView(R.id.ll_bring_order)
    RelativeLayout llBringOrder;
    @BindView(R.id.ll_return_order)
    LinearLayout llReturnOrder;
    @BindView(R.id.tv_pay_tip)
    TextView tvPayTip;
    @BindView(R.id.tv_bring_tip)
    TextView tvBringTip;

    /**
     * The adapter is built on this same list instance, so results must be written into it in place
     * rather than by assigning a new list; the item click handler also reads it by position.
     */
    private List<HomeMedicineInfoBean> list = new ArrayList<>();
    private MineAdapter adapter;

    private Disposable refreshDisposable;
    /**
     * Read from SPUtils in init and again on each onVisible and passed to the suggest request; the
     * RxBus handler uses whichever value was read last.
     */
    private String medicineNo;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle(getResources().getString(R.string.mine));
        medicineNo = SPUtils.getChestNo(getViewContext());
        tvUser.setText(SPUtils.getName(getActivity()));
        adapter = new MineAdapter(R.layout.item_mine_suggest, list);
        // With no item animator, list refreshes are applied without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new RecyclerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.setAdapter(adapter);

        // position indexes straight into list, which stays in step with the adapter because both
        // share one instance.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            Log.e("TAG", "药品名称:" + list.get(position).getDrugName() + "\n" +
                    "药品编号:" + list.get(position).getDrugNo());

            startActivity(ProductDetailActivity.getLaunchIntent(getActivity(), list.get(position).getDrugNo()));
        });
        // Each DefaultBean event reruns all three requests with the current medicineNo, but unlike
        // onVisible it does not call showLoading.
        refreshDisposable = RxBus.getDefault().toObservableSticky(DefaultBean.class).subscribeWith(new RxBusDisposable<DefaultBean>() {
            @Override
            protected void onEvent(DefaultBean defaultBean) {
                getPresenter().suggest(medicineNo);
                getPresenter().orderQuantity();
                getPresenter().getStatus();
            }
        });
        RxBus.getDefault().add(refreshDisposable);
    }

    @Override
    protected void onVisible() {
        // Re-read before requesting, so a chest number saved while the page was hidden is used for
        // the suggestion list.
        medicineNo = SPUtils.getChestNo(getViewContext());
        getPresenter().suggest(medicineNo);
        getPresenter().orderQuantity();
        getPresenter().getStatus();
        // Hidden again in kkSuggestResult on both success and error.
        showLoading();
    }

    @Override
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    @OnClick({R.id.mine_service, R.id.mine_doctor, R.id.tv_collect, R.id.tv_code, R.id.iv_setting,
            R.id.ll_all_order, R.id.ll_pay_order, R.id.ll_bring_order, R.id.ll_return_order, R.id.tv_collect_number, R.id.tv_code_number})
    public void onViewClicked(View view) {
        // tv_collect_number shares the collect branch and tv_code_number shares the code branch,
        // so tapping a count acts like tapping its label.
        switch (view.getId()) {
            case R.id.mine_service:
                //客服页面
                startActivity(ServiceActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.mine_doctor:
                //我的医生页面
                startActivity(DoctorActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.tv_collect_number:
            case R.id.tv_collect:
                //药品收藏页面
                startActivity(CollectionActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.tv_code_number:
            case R.id.tv_code:
                // let the hosting activity switch to page 2
                if (getActivity() instanceof MainActivityNotify) {
                    ((MainActivityNotify) getActivity()).notify(2);
                }
                break;
            case R.id.iv_setting:
                //设置页面
                startActivity(SettingActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.ll_all_order:
                // The int passed to OrderActivity selects the order list: 0 for ll_all_order, then
                // 1 to 3 for the pay, pickup and return rows.
                startActivity(OrderActivity.getLaunchIntent(getActivity(), 0));
                break;
            case R.id.ll_pay_order:
                //待支付
                startActivity(OrderActivity.getLaunchIntent(getActivity(), 1));
                break;
            case R.id.ll_bring_order:
                //待自提
                startActivity(OrderActivity.getLaunchIntent(getActivity(), 2));
                break;
            case R.id.ll_return_order:
                //退货订单
                startActivity(OrderActivity.getLaunchIntent(getActivity(), 3));
                break;
        }
    }


    /**
     * Counts arrive as strings; null or empty counts as 0, and a non-numeric string makes
     * Integer.parseInt throw NumberFormatException. The raw string is shown, and each badge is
     * hidden when its count is 0. Example: pay "3", bring "" shows a pay badge reading 3 and hides
     * the pickup badge; pay "0" sets the text "0" but hides it.
     */
    private void setDots(String pay, String bring) {
        int payC = TextUtils.isEmpty(pay) ? 0 : Integer.parseInt(pay);
        int bringC = TextUtils.isEmpty(bring) ? 0 : Integer.parseInt(bring);
        tvPayTip.setText(pay);
        tvBringTip.setText(bring);
        tvPayTip.setVisibility(payC == 0 ? View.GONE : View.VISIBLE);
        tvBringTip.setVisibility(bringC == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void kkSuggestResult(KKSuggestBean reBean) {
        if (reBean.getCode().equals("200")) {
            // Clearing first replaces the old suggestions instead of appending to them.
            list.clear();
            list.addAll(reBean.getData());
            adapter.notifyDataSetChanged();
        } else {
            ErrorToast.show(reBean.getCode(), getActivity(), "我的页面:" + reBean.getMessage());
        }
        hideLoading();
    }

    @Override
    public void orderQuantityResult(MineOrderQuantityBean reBean) {
        if (reBean.getCode().equals("200")) {
            // Only the awaiting-payment and awaiting-self-pickup counts feed badges; the other
            // order rows show no count.
            setDots(reBean.getData().getAwaitPayment(), reBean.getData().getAwaitSelfMention());
        } else {
            ErrorToast.show(reBean.getCode(), getActivity(), "我的页面:" + reBean.getMessage());
        }
    }

    @Override
    public void statusAmountResult(MyStatusBean reBean) {
        if (reBean.getCode().equals("200")) {
            // String.valueOf turns each count into text, so a numeric value isn't taken by setText
            // as a string resource id.
            tvCodeNumber.setText(String.valueOf(reBean.getData().getMedicineCodeQuantity()));
            tvCollectNumber.setText(String.valueOf(reBean.getData().getCollectQuantity()));
        } else {
            ErrorToast.show(reBean.getCode(), getActivity(), "我的页面:" + reBean.getMessage());
        }
    }

    /**
     * Implemented by the hosting activity to receive a page index; this fragment only ever sends
     * 2, from the code entries.
     */
    public interface MainActivityNotify {
        void notify(int i);
    }
}
