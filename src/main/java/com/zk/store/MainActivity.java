/*
 * Serves as the app's main screen: an EasyNavigationBar hosts five fragments with a QR code
 * fragment as the center button, and other screens steer it by broadcast or by the MineFragment
 * and ShopFragment callbacks. On start, and again when reused with the location extra set, it
 * checks runtime permissions. Once storage and coarse location are granted and GPS is on, it runs
 * one location fix through LocationService and MyLocationListener. Missing permissions or GPS lead
 * to a blocking dialog that sends the user to system settings, and onActivityResult or
 * onRequestPermissionsResult then re-enter startLocation. The isLocation flag and the saved
 * address data decide whether locating happens at all.
 */
package com.zk.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.calmeto.base.BaseActivity;
import com.calmeto.base.BasePresenter;
import com.calmeto.views.LoadingDialog;
import com.next.easynavigation.view.EasyNavigationBar;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.GPSUtil;
import com.zk.store.util.SPUtils;
import com.zk.store.view.category.CategoryFragment;
import com.zk.store.view.home.ChangeAddressActivity;
import com.zk.store.view.home.HomeFragment;
import com.zk.store.view.home.MyLocationListener;
import com.zk.store.view.mine.MineFragment;
import com.zk.store.view.qrcode.QRCodeFragment;
import com.zk.store.view.shop.ShopFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * MineFragment switches tabs through notify, and ShopFragment updates the cart badge through
 * shopNumber.
 */
public class MainActivity extends BaseActivity implements MineFragment.MainActivityNotify, ShopFragment.ShopNum {

    @BindView(R.id.navigation_bar)
    EasyNavigationBar navigationBar;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Holds five fragments, one more than tabText and the icon arrays, with QRCodeFragment added
     * third for the center button.
     */
    private List<Fragment> fragments = new ArrayList<>();
    //未选中icon
    private int[] normalIcon = {R.mipmap.main_home_normal, R.mipmap.main_category_normal,
            R.mipmap.main_shop_normal, R.mipmap.main_mine_normal};
    //选中时icon
    private int[] selectIcon = {R.mipmap.main_home_select, R.mipmap.main_category_select,
            R.mipmap.main_shop_select,R.mipmap.main_mine_select};
    //tab名字
    private String[] tabText = {"首页", "分类", "购物车","我的"};
    //自定义的布局
    View customAddView;

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private BroadCastReceiverUtil broadCastReceiverUtil;
    /**
     * Only this action is listened for; senders put the target tab in the selectPos extra.
     */
    private String[] actions = {"com.zk.store.view.shop.PayStateActivity"};
    Animation animation;

    private static final int PERMISSIONS_REQUEST_CODE = 0;

    private LoadingDialog loadingDialog;
    /**
     * Set from the "location" extra; when true, startLocation locates even if an address is
     * already saved.
     */
    private boolean isLocation = false;
    /**
     * Serves both as the tip dialog type and as the request code handled in onActivityResult;
     * REQUEST_LOCATION_PERMISSION plays the same two roles.
     */
    public static final int REQUEST_GPS = 10;// 打开GPS
    private static final int REQUEST_LOCATION_PERMISSION = 10086;
    private MyLocationListener mListener;
    private LocationService locationService;
    @Override
    protected void init(Bundle savedInstanceState) {
        // Created first because requestPermissions can reach startLocation synchronously, and
        // startLocation shows this dialog.
        loadingDialog = new LoadingDialog(getViewContext());
        // Read before requestPermissions since startLocation consults it.
        isLocation = getIntent().getBooleanExtra("location", false);
        requestPermissions();
        initNavigationBar();

        broadCastReceiverUtil = new BroadCastReceiverUtil();
        broadCastReceiverUtil.registerBroadcastReceiver(this, actions, (context, intent) -> {//支付完返回 跳转到指定tab

            // selectPos defaults to 0, so a broadcast without it returns to the home tab; any
            // other value, such as 1, changes nothing.
            if (intent.getIntExtra("selectPos", 0) == 0) {//不传默认0
                navigationBar.selectTab(0, false);
            }else if (intent.getIntExtra("selectPos", 0) == 2) {
                navigationBar.selectTab(2, false);
            }
            else if (intent.getIntExtra("selectPos", 0) == 3) {
                navigationBar.selectTab(3, false);
            }
        });

    }

    /**
     * With SINGLE_TOP and CLEAR_TOP, activities above an existing MainActivity are cleared and
     * that instance is reused instead of a new one being created; it gets the intent in
     * onNewIntent.
     */
    public static void start(Context context, boolean isLocation) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("location", isLocation);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance locates again when asked to, as a new one does in init.
        isLocation = intent.getBooleanExtra("location", false);
        if (isLocation) {
            requestPermissions();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the receiver does not outlive the activity.
        broadCastReceiverUtil.unRegisterBroadcastReceiver(this);
    }

    private long onBackPressedTime = 0L;

    @Override
    public void onBackPressed() {
        // The first press only shows a toast and records the time, and a second press within 1500
        // ms exits. E.g. presses at 10000 and 11200 ms differ by 1200, so the app closes; at 10000
        // and 12000 the gap is 2000, so the toast shows again. Since the stored time starts at 0,
        // the first press never exits.
        if (System.currentTimeMillis() - onBackPressedTime > 1500) {
            Toast.makeText(this, "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            onBackPressedTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void initNavigationBar() {
        //从资源中获取view
        customAddView = LayoutInflater.from(getViewContext()).inflate(R.layout.item_bottom_btn, null);
        //获取动画类
        animation= AnimationUtils.loadAnimation(getViewContext(), R.anim.bottom_btn);
        MineFragment mineFragment = new MineFragment();

        fragments.add(new HomeFragment());

        fragments.add(new CategoryFragment());
        //中间按钮是Fragment不是Activity
        fragments.add(new QRCodeFragment());

        fragments.add(new ShopFragment());
        fragments.add(mineFragment);

        navigationBar.defaultSetting()
                .titleItems(tabText)
                .fragmentList(fragments)
                .fragmentManager(getSupportFragmentManager())
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .normalTextColor(Color.parseColor("#A1A4AB"))
                .selectTextColor(Color.parseColor("#036EB7"))
                .setMsgPointColor(Color.parseColor("#036EB7"))
                .centerLayoutHeight(50)
                .navigationHeight(50)
                .mode(2)
                .addCustomView(customAddView)
                .centerAlignBottom(false)
                .centerAsFragment(true)
                .msgPointLeft(-13)
                .msgPointTop(-15)
                .build();
        // Plays the bottom_btn animation on the custom center view on each center tap.
        navigationBar.setOnCenterTabClickListener(v -> {
            //动画效果
            customAddView.setAnimation(animation);
            customAddView.startAnimation(animation);
            return false;
        });

    }

    @Override
    public void notify(int position) {
        // Called by MineFragment through MainActivityNotify to jump to another tab.
        navigationBar.selectTab(position, false);
    }


    /**
     * 检测权限
     */
    public void requestPermissions() {
        // On releases below API 23 nothing runs here, so startLocation is not reached from this
        // method.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();

            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // Any missing permission defers locating to onRequestPermissionsResult; with all four
            // granted it locates at once.
            if (permissions.size() > 0) {
                ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), PERMISSIONS_REQUEST_CODE);
            } else {
                startLocation();



            }
        }
    }


    /**
     * Shows a non-cancelable dialog naming what is missing. The text includes storage if it is
     * denied, location if coarse location is denied, and GPS if it is off, so with only GPS off it
     * names just GPS. OK opens GPS settings for REQUEST_GPS or this app's details page for
     * REQUEST_LOCATION_PERMISSION. For any other type OK only dismisses, and Cancel finishes the
     * activity.
     */
    private void tip(final int type) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getViewContext());
        final View dialogView = LayoutInflater.from(getViewContext()).inflate(R.layout.item_permission_dialog, null);
        builder.setView(dialogView).setCancelable(false);
        final AlertDialog dialog = builder.create();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((TextView)dialogView.findViewById(R.id.tv_tip)).setText("本应用需要" + (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED ? "存储、" : "") + (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED ? "位置权限，" : "") + (!GPSUtil.isOPen(getViewContext()) ? "开启GPS定位" : "") + "才能正常使用，请到应用设置页更改应用的授权");
        }
        dialogView.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if(type == REQUEST_GPS){
                GPSUtil.openSetGPS(this);
            } else if (type == REQUEST_LOCATION_PERMISSION) {
                // Started for result with type as the request code, so returning from settings
                // re-checks permissions in onActivityResult.
                startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", this.getPackageName(), null)), type);
            }
            dialog.dismiss();
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            finish();
            dialog.dismiss();
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_GPS:
                // startLocation checks GPS again and shows the tip once more if GPS is still off.
                startLocation();
                break;
            case REQUEST_LOCATION_PERMISSION:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only coarse location and storage gate locating; phone state and fine
                    // location may stay denied.
                    if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                        startLocation();
                    } else {
                        tip(REQUEST_LOCATION_PERMISSION);
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Ignores requestCode and grantResults and re-queries the two permissions that matter,
            // so the outcome is the same however the request ended; a denial shows the settings
            // dialog.
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_DENIED && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                startLocation();
            } else {
                tip(REQUEST_LOCATION_PERMISSION);
            }
        }
    }

    @Override
    public void shopNumber(int shopNum) {
        // Shows the cart count as the badge on index 2 of the navigation bar.
        navigationBar.setMsgPointCount(2, shopNum);
    }


    private void startLocation(){
        // Skips locating when not asked to and both a current address and chest info are saved.
        // E.g. the splash screen passes false, so a user with both saved gets no fix; with either
        // one missing, or with isLocation true, it goes on.
        if(!isLocation && null != SPUtils.getCurrentAddInfo(getViewContext()) && null != SPUtils.getChestInfo(getViewContext())){
            return;
        }
        if (GPSUtil.isOPen(getViewContext())) {
            // Both listener callbacks dismiss this.
            loadingDialog.show();
            mListener = new MyLocationListener(getViewContext(), new MyLocationListener.CustomListener() {
                @Override
                public void locationListenerSuccess(BDLocation location) {
                    //定位成功，刷新数据
                    BroadCastReceiverUtil.sendBroadcast(getViewContext(), "com.zk.store.CHANGE_ADDRESS");
                    // Stops the service after the first result, success or failure, so each
                    // startLocation yields one fix. Success broadcasts CHANGE_ADDRESS, and failure
                    // opens ChangeAddressActivity.
                    stopLocation();
                    loadingDialog.dismiss();
                }

                @Override
                public void locationListenerFailed(BDLocation location) {
                    //定位失败，激活定位页面
                    stopLocation();
                    loadingDialog.dismiss();
                    startActivity(new Intent(getViewContext(), ChangeAddressActivity.class).putExtra("isBack", false));
                }
            });
            // A new service is built on every call; isStart decides between requestLocation and
            // start.
            locationService = new LocationService(this);
            locationService.registerListener(mListener);// 注册定位监听接口
            if (locationService.isStart()) {
                locationService.requestLocation();
            } else {
                locationService.start();// 开始定位
            }
        } else {
            tip(REQUEST_GPS);
        }
    }

    private void stopLocation(){
        // Mirrors the early return in startLocation.
        if(!isLocation && null != SPUtils.getCurrentAddInfo(getViewContext()) && null != SPUtils.getChestInfo(getViewContext())){
            return;
        }
        // locationService stays null until startLocation has passed its checks with GPS on.
        if(null != locationService){
            locationService.unregisterListener(mListener);// 注销掉监听
            locationService.stop();// 停止定位服务
        }
    }
}
