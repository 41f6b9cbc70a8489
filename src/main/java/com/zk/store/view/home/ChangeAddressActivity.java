/*
 * Lets the user set the city and address used to find a chest in one of three ways: GPS
 * re-location, a province-and-city wheel picker, or a keyword POI search inside the chosen city.
 * onResume either shows a GPS dialog or runs initView. initView restores the saved location, asks
 * the presenter for a chest, and wires up the picker, the search and the edit box. Every path
 * calls presenter.homeCurrentChest, whose answer in currentChestSuccess toggles ivNoMedicine, and
 * that visibility decides whether a tapped search result may be saved. cityStr is shared by all
 * paths and limits every POI search.
 */
package com.zk.store.view.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.calmeto.base.BaseActivity;
import com.google.gson.Gson;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.zk.store.R;
import com.zk.store.inteface.ChangeAddressView;
import com.zk.store.module.CurrentChestInfoBean;
import com.zk.store.module.ShowLocation;
import com.zk.store.presenter.ChangeAddressPresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.GPSUtil;
import com.zk.store.util.NavBar;
import com.zk.store.util.SPUtils;
import com.zk.store.view.home.adapter.ChangAddressAdapter;

/**
 * Members used here but not declared here, such as presenter, TAG, getText, showLoading,
 * hideLoading and getLoadingDialog, come from its supertypes.
 */
public class ChangeAddressActivity extends BaseActivity<ChangeAddressView, ChangeAddressPresenter> implements ChangeAddressView {

    @BindView(R.id.nav_bar)
    NavBar navBar;

    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_current_address)
    TextView tvCurrentAddress;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_no_medicine)
    ImageView ivNoMedicine;


    /**
     * 城市选择
     */
    private CityPickerView mPicker;
    /**
     * Replaced on each initView through searchAddress, which destroys the previous instance first,
     * and destroyed again in onDestroy.
     */
    private PoiSearch mPoiSearch;
    /**
     * City that every POI search is limited to. It is set by the saved info, the GPS callback or
     * the picker, whichever ran last, and stays null until one of them runs.
     */
    private String cityStr;
    private InputMethodManager inputMethodManager;
    /**
     * Holds the POI results shown in rcList. It is emptied when the edit box is cleared and before
     * each new result is added.
     */
    private ChangAddressAdapter adapter;
    private LocationClientOption option;
    /**
     * Location read from SPUtils in initView. When it is null, no chest lookup starts on resume
     * and the city label stays empty.
     */
    private ShowLocation showLocation;

    //声明LocationClient类
    private LocationClient mLocationClient = null;


    /**
     * Set to true by the re-locate button, and back to false when the re-locate fails or finds no
     * chest. While it is true, a chest lookup that returns data also broadcasts and closes the
     * screen.
     */
    private boolean isRelocation = false;
    /**
     * Read once from the "isBack" intent extra, defaulting to true. When false, both the back key
     * and the back icon show a toast instead of closing.
     */
    private boolean isBack = true;//true：能返回  false:不能返回


    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navBar.setTitle("\u5207\u6362\u4f4d\u7f6e");

        // With false, the screen closes only through a successful re-location or a tapped search
        // result, since both of those call finish directly.
        isBack = getIntent().getBooleanExtra("isBack", true);


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so when the user returns from the settings screen opened by
        // tip(), this runs again and reaches initView once GPS is on.
        if (!GPSUtil.isOPen(getViewContext())) {
            tip();
        } else {
            initView();
        }
    }

    /**
     * Runs on every resume while GPS is on. Each call creates a new picker, adapter and POI search
     * (the old search released) and assigns them to the fields; the location client is made once.
     */
    private void initView() {

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        showLocation = SPUtils.getCurrentAddInfo(getViewContext());
        if (showLocation != null) {
            cityStr = showLocation.getCity();
            tvAddressCity.setText(cityStr);
            // Passes 0.0 for both coordinates together with the saved city name. The picker does
            // the same, while the GPS callback passes real coordinates.
            presenter.homeCurrentChest(0.0, 0.0, cityStr);
            tvCurrentAddress.setText(SPUtils.getAddressName(getViewContext()));
        }

        //地址选择
        mPicker = new CityPickerView();
        mPicker.init(getViewContext());
        // The client and its listener are created only on the first resume with GPS on, so later
        // resumes reuse them instead of registering another listener.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(getViewContext());
            setAddress();
        }

        searchAddress();


        etAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box hides both the result list and the empty view, so neither stale
                // results nor the no-result view stay on screen.
                if (s.length() == 0) {
                    scroll.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.GONE);
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                }
            }
        });

        etAddress.setOnEditorActionListener((v, actionId, event) -> {
            // IME_NULL is what an Enter key press reports, so hardware Enter searches too.
            // Returning true consumes the action even when validation stops the search.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                if (TextUtils.isEmpty(getText(tvAddressCity))) {
                    ToastUtils.showLongToast(getViewContext(), "\u8bf7\u9009\u62e9\u57ce\u5e02");
                    return true;
                }

                if (TextUtils.isEmpty(getText(etAddress))) {
                    ToastUtils.showLongToast(getViewContext(), "\u8bf7\u8f93\u5165\u5730\u5740");
                    return true;
                }

                // cityLimit(true) keeps results inside cityStr. The search icon builds the same
                // query, and results arrive later in onGetPoiResult.
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .cityLimit(true)
                        .scope(2)
                        .city(cityStr)
                        .keyword(getText(etAddress)));

                return true;
            }
            return false;
        });


        // However the loading dialog is dismissed, the location client is stopped, so a
        // re-location does not keep running after its spinner goes away.
        getLoadingDialog().setOnDismissListener(dialog -> {
            if (mLocationClient != null) {
                mLocationClient.stop();
            }
        });


    }


    @Override
    protected ChangeAddressPresenter createPresenter() {
        return new ChangeAddressPresenter();
    }

    /**
     * Single handler for the four views wired in ChangeAddressActivity_ViewBinding. The search
     * icon here and the keyboard action in initView run the same two checks before querying.
     */
    @OnClick({R.id.tv_change_address, R.id.tv_address_city, R.id.iv_search, R.id.iv_black_back})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_change_address:
                if (!GPSUtil.isOPen(getViewContext())) {
                    ToastUtils.showLongToast(getViewContext(), "\u60a8\u672a\u6253\u5f00GPS\uff0c\u8bf7\u624b\u52a8\u9009\u62e9\u5730\u5740");
                    return;
                }
                showLoading();
                // Set before the fix is requested, so that the chest lookup started by the
                // location callback closes the screen when it finds a chest.
                isRelocation = true;

                // An already running client is restarted rather than started twice, so each tap
                // asks for a fresh fix.
                if (mLocationClient.isStarted()) {
                    mLocationClient.restart();
                } else {
                    mLocationClient.start();
                }

                break;
            case R.id.tv_address_city:
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(etAddress.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Clearing the box fires afterTextChanged, which hides the old results before a
                // new city is picked.
                etAddress.setText("");
                address();
                break;
            case R.id.iv_search:
                if (TextUtils.isEmpty(getText(tvAddressCity))) {
                    ToastUtils.showLongToast(getViewContext(), "\u8bf7\u9009\u62e9\u57ce\u5e02");
                    return;
                }

                if (TextUtils.isEmpty(getText(etAddress))) {
                    ToastUtils.showLongToast(getViewContext(), "\u8bf7\u8f93\u5165\u5730\u5740");
                    return;
                }

                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .cityLimit(true)
                        .scope(2)
                        .city(cityStr)
                        .keyword(getText(etAddress)));

                break;

            case R.id.iv_black_back:
                // Same rule as onBackPressed, so the back icon and the back key behave alike.
                if (!isBack) {
                    ToastUtils.showLongToast(getViewContext(), "\u6ca1\u6709\u67e5\u8be2\u5230\u836f\u67dc\uff0c\u8bf7\u624b\u52a8\u9009\u62e9\u5176\u4ed6\u57ce\u5e02");
                    return;
                }
                finish();
                break;

            default:
                break;

        }

    }

    @Override
    public void onBackPressed() {
        if (!isBack) {
            ToastUtils.showLongToast(getViewContext(), "\u6ca1\u6709\u67e5\u8be2\u5230\u836f\u67dc\uff0c\u8bf7\u624b\u52a8\u9009\u62e9\u5176\u4ed6\u57ce\u5e02");
            return;
        }
        super.onBackPressed();
    }

    /**
     * 重新定位
     */
    private void setAddress() {

        //声明LocationClientOption对象
        option = new LocationClientOption();
        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true);
        //可选，设置是否使用gps
        option.setOpenGps(true);
        //可选，设置坐标类型
        option.setCoorType("BD09ll");

        //设置定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Options are applied before the client is first started. Coordinates come back as BD09ll,
        // and these are the latitude and longitude handed to the presenter.
        mLocationClient.setLocOption(option);

        //注册监听函数
        mLocationClient.registerLocationListener(new MyLocationListener(getViewContext(), new MyLocationListener.CustomListener() {
            @Override
            public void locationListenerSuccess(BDLocation location) {
                // A successful fix replaces cityStr and both labels, then asks for a chest at
                // these coordinates. The loading dialog stays up until currentChestSuccess hides
                // it.
                cityStr = location.getCity();
                tvAddressCity.setText(cityStr);
                tvCurrentAddress.setText(location.getDistrict() + location.getTown() + location.getStreet() + location.getStreetNumber());
                presenter.homeCurrentChest(location.getLatitude(), location.getLongitude(), location.getCity());
            }

            @Override
            public void locationListenerFailed(BDLocation location) {
                // On failure the spinner is hidden, the client is stopped and isRelocation is
                // cleared, so a later lookup from the picker will not close the screen.
                hideLoading();
                mLocationClient.stop();
                isRelocation = false;
                ToastUtils.showLongToast(getViewContext(), "\u6ca1\u6709\u83b7\u53d6\u5230\u4f4d\u7f6e\u4fe1\u606f\uff0c\u8bf7\u624b\u52a8\u9009\u62e9\u5176\u4ed6\u57ce\u5e02");
            }
        }));

    }

    private void address() {
        // Preselects the saved province and city, falling back to a fixed default when nothing is
        // saved. PRO_CITY shows only province and city wheels, and onSelected reads just the city.
        CityConfig cityConfig = new CityConfig.Builder()
                .title("  ")
                .titleBackgroundColor("#ffffff")
                .confirTextColor("#5AC171")
                .confirmText("\u786e\u5b9a")
                .confirmTextSize(16)
                .cancelTextColor("#A1A4AB")
                .cancelText("\u53d6\u6d88")
                .cancelTextSize(16)
                .setCityWheelType(CityConfig.WheelType.PRO_CITY)
                .showBackground(false)
                .visibleItemsCount(9)
                .province(SPUtils.getCurrentAddInfo(getViewContext()) != null ? SPUtils.getCurrentAddInfo(getViewContext()).getProvince() : "\u5317\u4eac\u5e02")
                .city(SPUtils.getCurrentAddInfo(getViewContext()) != null ? SPUtils.getCurrentAddInfo(getViewContext()).getCity() : "\u5317\u4eac\u5e02")
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .drawShadows(true)
                .setLineColor("#F4F4F4")
                .setLineHeigh(5)
                .setShowGAT(true)
                .build();
        mPicker.setConfig(cityConfig);
        mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Picking a city changes cityStr for later searches and looks up a chest by name
                // alone. It does not set isRelocation, so a found chest only hides ivNoMedicine.
                cityStr = city.getName();
                tvAddressCity.setText(cityStr);
                showLoading();
                presenter.homeCurrentChest(0.0, 0.0, city.getName());
            }

            @Override
            public void onCancel() {
                ToastUtils.showLongToast(getViewContext(), "\u5df2\u53d6\u6d88");
            }
        });

        mPicker.showCityPicker();


    }


    private void searchAddress() {
        // A result is accepted only if it has a uid and ivNoMedicine is hidden, meaning the last
        // lookup found a chest. It is then saved through SPUtils, the change is broadcast and the
        // screen closes. A result with no city takes the city shown in tvAddressCity.
        adapter = new ChangAddressAdapter(getViewContext(), info -> {
            if (!TextUtils.isEmpty(info.getUid())) {
                if (ivNoMedicine.getVisibility() == View.GONE) {
                    ShowLocation location = new ShowLocation.Builder().setDistrict(info.getArea())
                            .setCity(TextUtils.isEmpty(info.getCity()) ? getText(tvAddressCity) : info.getCity())
                            .setAddress(info.getAddress())
                            .setLatitude(info.getLocation().latitude)
                            .setLongitude(info.getLocation().longitude)
                            .setCurrentAddress(info.getArea() + info.getName()).build();
                    SPUtils.setShowAddress(getViewContext(), location);
                    BroadCastReceiverUtil.sendBroadcast(getViewContext(), "com.zk.store.CHANGE_ADDRESS");
                    finish();
                } else {
                    ToastUtils.showLongToast(getViewContext(), "\u5f53\u524d\u57ce\u5e02\u65e0\u836f\u67dc\uff0c\u8bf7\u5207\u6362\u57ce\u5e02");
                }
            } else {
                ToastUtils.showLongToast(getViewContext(), "\u6682\u65e0\u76f8\u5173\u5730\u5740\u4fe1\u606f");
            }

        });


        // A one-column StaggeredGridLayoutManager makes the results a plain vertical list.
        rcList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        rcList.setAdapter(adapter);


        // Destroying the previous instance keeps only one live search when initView runs on every
        // resume.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                Log.e(TAG, "onGetPoiResult: " + new Gson().toJson(poiResult));
                // The keyboard is hidden once results come back, so the list is not covered.
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(etAddress.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Cleared first, so a result with no POIs leaves the list empty and shows
                // layoutEmpty instead.
                adapter.clear();
                if (poiResult.getAllPoi() != null) {
                    scroll.setVisibility(View.VISIBLE);
                    layoutEmpty.setVisibility(View.GONE);
                    adapter.addAll(poiResult.getAllPoi());
                } else {
                    scroll.setVisibility(View.GONE);
                    layoutEmpty.setVisibility(View.VISIBLE);
                }


                adapter.notifyDataSetChanged();
            }

            // No detail or indoor search is started here. These callbacks only satisfy the
            // listener and log whatever arrives.
            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

                Log.e(TAG, "onGetPoiDetailResult:poiDetailSearchResult " + new Gson().toJson(poiDetailSearchResult));
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                Log.e(TAG, "onGetPoiDetailResult:poiIndoorResult " + new Gson().toJson(poiIndoorResult));
            }
        });


    }


    @Override
    public void currentChestSuccess(CurrentChestInfoBean bean) {
        hideLoading();
        if (TextUtils.equals(bean.getCode(), "200")) {
            if (bean.getData() != null) {
                if (ivNoMedicine.getVisibility() == View.VISIBLE) {
                    ivNoMedicine.setVisibility(View.GONE);
                }
                if (isRelocation) {
                    BroadCastReceiverUtil.sendBroadcast(getViewContext(), "com.zk.store.CHANGE_ADDRESS");
                    hideLoading();
                    finish();
                }

            } else {
                isRelocation = false;
                if (ivNoMedicine.getVisibility() == View.GONE) {
                    ivNoMedicine.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ToastUtils.showLongToast(getViewContext(), "\u5207\u6362\u5730\u5740" + bean.getMessage());
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }


    /**
     * The dialog cannot be cancelled and its cancel button is hidden, so its only exit is the
     * settings button. The GPS check repeats in onResume when the user returns.
     */
    private void tip() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getViewContext());
        View view = LayoutInflater.from(getViewContext()).inflate(R.layout.item_permission_dialog, null);
        builder.setView(view).setCancelable(false);
        AlertDialog dialog = builder.create();

        TextView tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText("\u672c\u5e94\u7528\u9700\u8981\u5f00\u542fGPS\u5b9a\u4f4d\uff0c\u91cd\u65b0\u5b9a\u4f4d\u529f\u80fd\u624d\u80fd\u6b63\u5e38\u4f7f\u7528\uff0c\u8bf7\u5230\u5e94\u7528\u8bbe\u7f6e\u9875\u66f4\u6539\u5e94\u7528\u7684\u6388\u6743");
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            GPSUtil.openSetGPS(this);
            dialog.dismiss();
        });
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        dialog.show();
    }


}
