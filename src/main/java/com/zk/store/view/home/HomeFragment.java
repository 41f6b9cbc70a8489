/*
 * Drives the store home screen. init wires the widgets and starts two separate chains of presenter
 * requests, and the HomeView callbacks below handle each reply. The first chain runs banner, then
 * notices, then company info, and each later request is sent only when the previous reply carried
 * code "200". The second chain starts from the saved location or an address broadcast and asks for
 * the current chest; a chest-change broadcast then loads that chest's activity list.
 * loadingDialog, alertDialog, recommendAdapter and the broadcast receiver are created in init and
 * shared by the callbacks and the receiver, so init must finish before any reply or broadcast
 * arrives.
 */
package com.zk.store.view.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BaseFragment;
import com.calmeto.views.LoadingDialog;
import com.calmeto.views.NoScrollingRecyclerView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.androidx.XBanner;
import com.zk.store.R;
import com.zk.store.inteface.HomeView;
import com.zk.store.module.ChestInfoBean;
import com.zk.store.module.CompanyInfoBean;
import com.zk.store.module.CurrentChestInfoBean;
import com.zk.store.module.HomeActivityBean;
import com.zk.store.module.HomeNoticeBean;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.module.ModuleBanner;
import com.zk.store.module.ModuleMessageBean;
import com.zk.store.module.ShowLocation;
import com.zk.store.presenter.HomePresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.SPUtils;
import com.zk.store.view.home.adapter.HomeRecommendAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Home screen showing the banner, the notice ticker, the company image and the activity list of
 * the selected medicine chest. It reloads when either action in actions is broadcast.
 */
public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements HomeView {

    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.banner_top)
    XBanner bannerTop;
    @BindView(R.id.tv_medicine_name)
    TextView tvMedicineName;
    @BindView(R.id.rc_recommend)
    NoScrollingRecyclerView rcRecommend;
    /**
     * Holds the banner items rebuilt by moduleSuccess, and the same list is handed to XBanner.
     */
    private List<ModuleBanner> moduleBannerList = new ArrayList<>();//轮播数据集
    @BindView(R.id.view_flipper)
    ViewFlipper vfNotice;
    @BindView(R.id.iv_company_information)
    RoundedImageView ivCompanyInformation;
    private String cityName;
    private static final String TAG = "HomeFragment";
    /**
     * Chest read back from SPUtils when a chest-change broadcast arrives; its activity flag
     * selects which activity list is loaded.
     */
    private ChestInfoBean currentMedicineBean;
    private HomeRecommendAdapter recommendAdapter;
    private AlertDialog alertDialog;
    private ShowLocation showLocation;
    /**
     * Holds the notices in the same order as the flipper's children, so the displayed child index
     * picks the clicked notice.
     */
    private List<HomeNoticeBean.DataBean> notices = new ArrayList<>();
    /**
     * Stays null until companyInfoSuccess receives data, so the company image click does nothing
     * until then.
     */
    private CompanyInfoBean.DataBean companyInfo;
    private LoadingDialog loadingDialog;
    private BroadCastReceiverUtil broadCastReceiverUtil;
    /**
     * Both actions are registered in addressChest and handled by its switch, so an action added
     * here also needs a matching case there.
     */
    private String[] actions = {"com.zk.store.CHANGE_ADDRESS", "com.zk.store.CHANGE_CHEST"};
    private AlertDialog.Builder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("中康智慧商城");
        // Order matters here. repairMedicine must build alertDialog, and loadingDialog must exist,
        // before addressChest runs, because addressChest may show the loading dialog at once and
        // registers a receiver that uses both.
        repairMedicine();
        loadingDialog = new LoadingDialog(getViewContext());
        // Starts the banner, notice and company chain, whose replies arrive in moduleSuccess,
        // noticeSuccess and companyInfoSuccess.
        presenter.homeModuleMessage();
        market();
        // activityList must create recommendAdapter before currentChestSuccess or
        // homeActivitySuccess can run, since both clear it.
        activityList();
        addressChest();
    }

    private void market() {
            bannerTop.loadImage((banner, model, view, position) -> {
                // Each slide loads the item's banner URL through Glide into the slide's ImageView.
                Glide.with(getContext()).load(((ModuleBanner)model).getXBannerUrl()).into((ImageView)view);
            });
        bannerTop.setAllowUserScrollable(false);//设置不能手动影响
        bannerTop.setAutoPalyTime(3000);//设置轮播时间
        //轮播图的点击事件
        bannerTop.setOnItemClickListener((banner, model, view, position) -> {
            BaseActivity.checkDoubleClick();
            // The clicked ModuleBanner supplies the title, the banner image URL and the notice URL
            // for the detail page.
            NoticeDetailActivity.start(getViewContext(), ((ModuleBanner)model).getXBannerTitle(),((ModuleBanner)model).getXBannerUrl(),((ModuleBanner)model).getNoticeUrl());
        });
    }

    private void viewNotice() {
        // Adds one flipper child per notice in list order, so child index i shows notices.get(i).
        for (int i = 0; i < notices.size(); i++) {
            View view = LayoutInflater.from(getViewContext()).inflate(R.layout.item_home_notice, null);
            TextView tv_notice = view.findViewById(R.id.tv_notice);
            tv_notice.setText(notices.get(i).getTitle());
            vfNotice.addView(view);
            vfNotice.setInAnimation(AnimationUtils.loadAnimation(getViewContext(), R.anim.view_flipper_top_in));
            vfNotice.setOutAnimation(AnimationUtils.loadAnimation(getViewContext(), R.anim.view_flipper_top_out));
        }
        vfNotice.startFlipping();
        vfNotice.setOnClickListener(v -> {
            BaseActivity.checkDoubleClick();
            // getDisplayedChild gives the index of the visible child, which maps straight to
            // notices because of the order the loop added the children.
            HomeNoticeBean.DataBean bean = notices.get(vfNotice.getDisplayedChild());
            NoticeDetailActivity.start(getViewContext(),bean.getTitle(), bean.getBannerUrl(), bean.getNoticeUrl());
        });
    }

    private void activityList() {
        // The adapter's callback passes the clicked activity's title, id and banner, which are
        // forwarded to ACListActivity as extras of the same names.
        recommendAdapter = new HomeRecommendAdapter(getContext(), (title, activityId, activityBanner) -> {
            BaseActivity.checkDoubleClick();
            startActivity(new Intent(getContext(), ACListActivity.class).putExtra("title", title).putExtra("activityId", activityId).putExtra("activityBanner",activityBanner));
        });
        rcRecommend.setLayoutManager(new LinearLayoutManager(getViewContext()));
        rcRecommend.setAdapter(recommendAdapter);
    }

    private void repairMedicine() {
        // Builds the chest dialog once, and addressChest's receiver later shows or dismisses this
        // same alertDialog.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_repairing_dialog, null);
        //更换药柜
        view.findViewById(R.id.iv_btn).setOnClickListener(v -> {
            BaseActivity.checkDoubleClick();
            // The dialog's main button opens the chest picker but leaves the dialog itself open.
            startActivity(new Intent(getContext(), ChangeMedicineActivity.class));
        });
        //取消
        view.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            BaseActivity.checkDoubleClick();
            alertDialog.dismiss();
        });
        builder = new AlertDialog.Builder(getContext());
        builder.setView(view);//view放在对话框
        builder.setCancelable(true);
        alertDialog = builder.create();
        Window dialogWindow = alertDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // A transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setAttributes(lp);
    }
    private void addressChest() {
        // Reads the saved location from SPUtils. When none is stored, nothing loads here and the
        // screen waits for a CHANGE_ADDRESS broadcast.
        showLocation = SPUtils.getCurrentAddInfo(getViewContext());
        if (showLocation != null) {
            // The loading dialog stays up across the chest request and is dismissed by whichever
            // reply ends the chain.
            loadingDialog.show();
            Log.e("TAG", "显示init: 使用保存的地址触发");
            cityName = showLocation.getCity();
            // A city whose trimmed name has up to four characters is shown whole; a five-character
            // name shows its first three characters followed by "...".
            tvAddress.setText(cityName.trim().length() <= 4 ? cityName :  cityName.substring(0, 3) + "...");
            // Clears the old chest name until a CHANGE_CHEST broadcast sets the new one.
            tvMedicineName.setText("");
            presenter.homeCurrentChest(showLocation.getLatitude(), showLocation.getLongitude(), showLocation.getCity());
        }
        broadCastReceiverUtil = new BroadCastReceiverUtil();
        // The receiver stays registered until onDestroy, so address and chest changes made on
        // other screens reload this one.
        broadCastReceiverUtil.registerBroadcastReceiver(getContext(), actions, (context, intent) -> {
            switch (intent.getAction()) {
                case "com.zk.store.CHANGE_ADDRESS":
                    showLocation = SPUtils.getCurrentAddInfo(getViewContext());
                    if (showLocation != null) {
                        // The loading dialog may already be up from the start-up request, so it is
                        // shown only when it is hidden.
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                            Log.e("TAG", "显示init: 广播接收地址触发");
                        }
                        cityName = showLocation.getCity();
                        tvAddress.setText(cityName.trim().length() <= 4 ? cityName : cityName.substring(0, 3) + "...");
                        tvMedicineName.setText("");
                        // Repeats the start-up request with the new location, and the reply goes
                        // to currentChestSuccess.
                        presenter.homeCurrentChest(showLocation.getLatitude(), showLocation.getLongitude(), showLocation.getCity());
                    }
                    break;
                case "com.zk.store.CHANGE_CHEST":
                    // The chest is read back from storage; this handler takes no data from the
                    // intent itself.
                    currentMedicineBean = SPUtils.getChestInfo(getContext());
                    if (currentMedicineBean != null) {
                        if (!loadingDialog.isShowing()) {
                            loadingDialog.show();
                            Log.e("TAG", "显示init: 广播接收药柜触发");
                        }
                        tvMedicineName.setText(currentMedicineBean.getMedicineName());
                        // The chest's activity flag selects which activity list the presenter
                        // fetches, and the reply arrives in homeActivitySuccess.
                        presenter.homeActivityList(currentMedicineBean.getActivityFlag());
                        // A medicine status of "0" opens the dialog built in repairMedicine, and
                        // any other value closes it if it is open. The chest is read from SPUtils
                        // again here instead of reusing currentMedicineBean.
                        if (TextUtils.equals(SPUtils.getChestInfo(getContext()).getMedicineStatus(), "0")) {
                            alertDialog.show();
                        } else {
                            if (alertDialog.isShowing()) {
                                alertDialog.dismiss();
                            }
                        }
                    }
                    break;
            }
        });
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @OnClick({R.id.tv_address, R.id.tv_change_medicine, R.id.tv_search, R.id.iv_company_information})
    public void onViewClicked(View view) {
        // Every click goes through checkDoubleClick before the switch.
        BaseActivity.checkDoubleClick();
        switch (view.getId()) {
            case R.id.tv_address://选择地址
                startActivity(new Intent(getContext(), ChangeAddressActivity.class));
                break;
            case R.id.tv_change_medicine://选择药柜
                startActivity(new Intent(getContext(), ChangeMedicineActivity.class));
                break;
            case R.id.tv_search://搜索药品
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("title", "搜索"));
                break;
            case R.id.iv_company_information:
                // companyInfo is null until companyInfoSuccess stores it, so clicks before then do
                // nothing.
                if (companyInfo != null) {
                    NoticeDetailActivity.start(getViewContext(), companyInfo.getGroupTitle(),companyInfo.getGroupBanner(),companyInfo.getGroupUrl());
                }
                break;
        }
    }

    /**
     * 获取轮播后台链接
     */
    @Override
    public void moduleSuccess(ModuleMessageBean bean) {
        // Only code "200" rebuilds the banner and asks for notices. Any other code shows the
        // error, and the notice and company requests are never sent.
        if (TextUtils.equals(bean.getCode(), "200")) {
            // Clearing first keeps a repeated reply from appending duplicate slides.
            moduleBannerList.clear();
            for (ModuleMessageBean.DataBean dataBean : bean.getData()) {
                moduleBannerList.add(new ModuleBanner(dataBean.getTitle(), dataBean.getBannerUrl(), dataBean.getNoticeUrl()));
            }
            bannerTop.setBannerData(moduleBannerList);
            presenter.homeNoticeMessage();
        } else {
            ErrorToast.show(bean.getCode(), getViewContext(), bean.getMessage());
        }



    }

    /**
     * 获取公告
     */
    @Override
    public void noticeSuccess(HomeNoticeBean bean) {
        if (TextUtils.equals(bean.getCode(), "200")) {
            // Replaces notices wholesale so its order matches the new flipper children.
            notices.clear();
            notices.addAll(bean.getData());
            viewNotice();
            // Company info is requested only after the notices succeed.
            presenter.homeCompanyInfo();
        } else {
            ErrorToast.show(bean.getCode(), getViewContext(), bean.getMessage());
        }

    }

    /**
     * 获取当前药柜
     */
    @Override
    public void currentChestSuccess(CurrentChestInfoBean bean) {
        // The old activity list is cleared before the code is checked, so even a failed reply
        // leaves the list empty.
        recommendAdapter.clear();
        recommendAdapter.notifyDataSetChanged();
        if (TextUtils.equals(bean.getCode(), "200")) {
            // A successful reply with no data means the city has no chest. Loading stops, and the
            // address picker opens with isBack set to false.
            if (bean.getData() == null) {
                loadingDialog.dismiss();
                Log.e("TAG", "取消init: 无当前药柜");
                startActivity(new Intent(getViewContext(),ChangeAddressActivity.class).putExtra("isBack",false));
                showToastMessage("当前城市无药柜信息");
                return;
            }
            // Stores the chest and leaves the loading dialog up; the CHANGE_CHEST handler checks
            // isShowing before showing it.
            SPUtils.setChestInfo(getViewContext(), bean.getData(), true);
        } else {
            loadingDialog.dismiss();
            ErrorToast.show(bean.getCode(), getViewContext(), bean.getMessage());
        }
    }

    /**
     * 获取当前药柜活动列表
     */
    @Override
    public void homeActivitySuccess(HomeActivityBean bean) {
        Log.e("TAG", "取消init: 活动列表完成");
        if (TextUtils.equals(bean.getCode(), "200")) {
            // Makes the list visible again in case an earlier error hid it.
            rcRecommend.setVisibility(View.VISIBLE);
            recommendAdapter.clear();
            // An empty or missing list triggers another request with flag "0", and the loading
            // dialog stays up until that reply arrives.
            if (bean.getData() == null || bean.getData().size() <= 0) {
                presenter.homeActivityList("0");
            } else {
                loadingDialog.dismiss();
                recommendAdapter.addAll(bean.getData());
                recommendAdapter.notifyDataSetChanged();
            }
        } else {
            // On an error code the list is hidden and the loading dialog is closed.
            loadingDialog.dismiss();
            if (rcRecommend.getVisibility() == View.VISIBLE){
                rcRecommend.setVisibility(View.GONE);
            }
            ErrorToast.show(bean.getCode(), getViewContext(), bean.getMessage());
        }
    }

    /**
     * 获取康康首页推荐
     */
    @Override
    public void kkSuggestSuccess(KKSuggestBean bean) {
        // Loading is dismissed first, so it closes whatever the code or data.
        loadingDialog.dismiss();
        Log.e("TAG", "取消init: 推荐列表完成");
        if (TextUtils.equals(bean.getCode(), "200")) {
            if (bean.getData().size() > 0){
                rcRecommend.setVisibility(View.VISIBLE);
                // Wraps the suggestion list in one activity entry titled 康康推荐 with an empty id and
                // banner, so the adapter that shows activities can show it as a single section.
                HomeActivityBean.DataBean dataBean = new HomeActivityBean.DataBean()
                        .setActivityBanner("")
                        .setActivityId("")
                        .setActivityName("康康推荐")
                        .setWechatActivityDrugList(bean.getData()).build();
                List<HomeActivityBean.DataBean> list = new ArrayList<>();
                list.add(dataBean);
                recommendAdapter.clear();
                recommendAdapter.addAll(list);
                recommendAdapter.notifyDataSetChanged();
            }else{
                if (rcRecommend.getVisibility() == View.VISIBLE){
                    rcRecommend.setVisibility(View.GONE);
                }
            }
        } else {
            if (rcRecommend.getVisibility() == View.VISIBLE){
                rcRecommend.setVisibility(View.GONE);
            }
            ErrorToast.show(bean.getCode(), getViewContext(), bean.getMessage());
        }
    }

    @Override
    public void companyInfoSuccess(CompanyInfoBean bean) {
        if (TextUtils.equals(bean.getCode(), "200")) {
            // The company banner is loaded and companyInfo stored only when data is present, so a
            // "200" reply without data leaves both unchanged.
            if (bean.getData() != null) {
                Glide.with(getContext()).load(bean.getData().getGroupBanner()).into(ivCompanyInformation);
                companyInfo = bean.getData();
            }
        } else {
            ErrorToast.show(bean.getCode(), getViewContext(), bean.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Executors.newCachedThreadPool();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in addressChest, so broadcasts no longer reach the
        // destroyed fragment.
        broadCastReceiverUtil.unRegisterBroadcastReceiver(getContext());
    }
}
