/*
 * Shows one drug's detail page and lets the user add it to the cart or buy it at once. In init and
 * again in onResume it resets the quantity picker, asks the presenter for the detail and the cart
 * count, and shows loading. Each presenter callback (getDetail, getCarNum, addCar, getOrderList)
 * hides the loading, then fills the views or shows an error toast. The field stock, set by
 * getDetail, bounds the picker and gates the add and buy clicks, while drugsNum holds the cart
 * badge count. Buying turns the returned cart entry into a ConfirmOrderBean and opens
 * ConfirmOrderActivity.
 */
package com.zk.store.view.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;
import com.calmeto.utils.rxbus.RxBus;
import com.stx.xhb.androidx.XBanner;
import com.zk.store.MainActivity;
import com.zk.store.R;
import com.zk.store.inteface.ProductDetailView;
import com.zk.store.module.AddCarBean;
import com.zk.store.module.CarNumBean;
import com.zk.store.module.ConfirmOrderBean;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.DetailOrderListBean;
import com.zk.store.module.ProductDetailBean;
import com.zk.store.presenter.ProductDetailPresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.SPUtils;
import com.zk.store.util.StringUtils;
import com.zk.store.view.mine.DoctorActivity;
import com.zk.store.view.shop.adapter.DetailAdapter;
import com.zk.store.wight.AddDeleteView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity<ProductDetailView, ProductDetailPresenter> implements ProductDetailView {

    @BindView(R.id.nb_bar)
    NavBar nbBar;
    @BindView(R.id.banner)
    XBanner banner;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_drugs_name)
    TextView tvDrugsName;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.tv_usage)
    TextView tvUsage;
    @BindView(R.id.tv_spe)
    TextView tvSpe;
    @BindView(R.id.add_del)
    AddDeleteView addDel;
    @BindView(R.id.iv_shop)
    TextView ivShop;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_add_car)
    TextView tvAddCar;
    @BindView(R.id.tv_buy_now)
    TextView tvBuyNow;
    @BindView(R.id.ll_bottom)
    FrameLayout llBottom;
    @BindView(R.id.rv_detail)
    RecyclerView rvDetail;
    /**
     * Read from the "drugNo" extra that getLaunchIntent sets; sent with every detail, add-to-cart
     * and order request.
     */
    private String drugNo;
    /**
     * Stays 0 until getDetail succeeds, so clicks made before then fail the stock < 1 check and
     * show the stock toast.
     */
    private int stock;
    private DetailAdapter detailAdapter;
    //购买的商品数
    private int drugsNum = 0;
    /**
     * Broadcast action used with "selectPos" 3 before opening MainActivity; SelectPayActivity uses
     * the same string.
     */
    private String filter = "com.zk.store.view.shop.PayStateActivity";

    /**
     * Description image URLs parsed from the drug description, used as the list adapter's data.
     */
    private List<String> ivList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        nbBar.showBack();
        addDelListen();
        // Without a stored chest number the page finishes instead of loading detail; getCarNum is
        // still requested either way.
        drugNo = getIntent().getStringExtra("drugNo");
        if (TextUtils.isEmpty(SPUtils.getChestNo(this))) {
            finish();
        } else {
            getPresenter().getProductDetail(drugNo, SPUtils.getChestNo(this));
        }
        getPresenter().getCarNum();
        showLoading();
    }

    /**
     * Builds the intent carrying the "drugNo" extra that init reads, so callers should open the
     * page through here.
     */
    public static Intent getLaunchIntent(Context context, String drugNo) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("drugNo", drugNo);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected ProductDetailPresenter createPresenter() {
        return new ProductDetailPresenter();
    }

    @Override
    public void getDetail(ProductDetailBean detailBean) {
        hideLoading();
        // Success is the string code "200"; any other code shows the server message and closes the
        // page.
        if (detailBean.getCode().equals("200")) {
            ProductDetailBean.DataBean dataBean = detailBean.getData();
            //赋值
            stock = dataBean.getStock();
            tvPrice.setText("中康价:¥ " + dataBean.getDrugPrice());
            tvStock.setText("库存: " + dataBean.getStock());
            tvDrugsName.setText(dataBean.getDrugName());
            // Optional rows with empty text are hidden rather than showing a bare label.
            if (TextUtils.isEmpty(dataBean.getDrugEfficacy())) {
                tvFunction.setVisibility(View.GONE);
            } else {
                tvFunction.setText("功能主治: " + dataBean.getDrugEfficacy());
            }
            if (TextUtils.isEmpty(dataBean.getRemark())) {
                tvUsage.setVisibility(View.GONE);
            } else {
                tvUsage.setText("用法用量" + dataBean.getRemark());
            }
            if (TextUtils.isEmpty(dataBean.getDrugSpecification())) {
                tvSpe.setVisibility(View.GONE);
            } else {
                tvSpe.setText("当前规格: " + dataBean.getDrugSpecification());
            }
            initBanner(dataBean.getDrugUrl());
            nbBar.setTitle(detailBean.getData().getDrugName(), 8);

            // An empty description returns here, so neither the image list nor the low-stock
            // picker lock below is applied.
            if (TextUtils.isEmpty(dataBean.getDrugDescription())) {
                return;
            }
            ivList = StringUtils.String2List(dataBean.getDrugDescription());
            detailAdapter = new DetailAdapter(R.layout.item_detail, ivList, ProductDetailActivity.this);
            rvDetail.setLayoutManager(new LinearLayoutManager(ProductDetailActivity.this));
            rvDetail.setAdapter(detailAdapter);
            detailAdapter.notifyDataSetChanged();

            // With stock 0 or 1 both picker buttons are disabled, leaving the amount at the reset
            // value 1.
            if (detailBean.getData().getStock() <= 1) {
                addDel.setRightButton(false);
                addDel.setLeftButton(false);
            }
        } else {
            ErrorToast.show(detailBean.getCode(), ProductDetailActivity.this, "商品详情:" + detailBean.getMessage());
            finish();
        }
    }

    @Override
    public void addCar(AddCarBean bean) {
        hideLoading();
        if (bean.getCode().equals("200")) {
            Animation shake = AnimationUtils.loadAnimation(ProductDetailActivity.this, R.anim.shake);//加载动画资源文件
            ivShop.startAnimation(shake); //给组件播放动画效果
            // The badge shows the picked amount plus the previous count, e.g. 2 picked with 5
            // already gives "7"; drugsNum is then raised to match and "refreshList" is broadcast.
            tvNum.setText(addDel.getNumber() + drugsNum + "");
            drugsNum += addDel.getNumber();
            BroadCastReceiverUtil.sendBroadcast(ProductDetailActivity.this, "refreshList");
        } else {
            ErrorToast.show(bean.getCode(), ProductDetailActivity.this, bean.getMessage());
        }
    }

    @Override
    public void getCarNum(CarNumBean carNumBean) {
        hideLoading();
        if (carNumBean.getCode().equals("200")) {
            // The count string is shown as is and parsed into drugsNum, so a non-numeric value
            // throws from parseInt.
            tvNum.setText(carNumBean.getData());
            drugsNum = Integer.parseInt(carNumBean.getData());
        } else {
            ErrorToast.show(carNumBean.getCode(), ProductDetailActivity.this, carNumBean.getMessage());
        }
    }

    @Override
    public void getOrderList(DetailOrderListBean orderBean) {
        hideLoading();
        if (orderBean.getCode().equals("200")) {
            ConfirmOrderBean confirmOrderBean = new ConfirmOrderBean();
            ConfirmOrderBean.MedicineInfoListBean medicineInfoListBean = new ConfirmOrderBean.MedicineInfoListBean();
            ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean drugInfoListBean = new ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean();

            medicineInfoListBean.setMedicineName(orderBean.getData().getMedicineName());
            medicineInfoListBean.setMedicineNo(orderBean.getData().getMedicineNo());

            // Only the first cart entry of the response is used; an empty list throws here.
            DetailOrderListBean.DataBean.ShoppingCartDrugListBean shoppingCartDrugListBean = orderBean.getData().getShoppingCartDrugList().get(0);

            // Numeric fields become strings because the drug bean stores them as text.
            drugInfoListBean.setDrugAmount(shoppingCartDrugListBean.getBuyAmount() + "");
            drugInfoListBean.setDrugName(shoppingCartDrugListBean.getDrugName());
            drugInfoListBean.setDrugNo(shoppingCartDrugListBean.getDrugNo());
            drugInfoListBean.setDrugPrice(shoppingCartDrugListBean.getDrugPrice() + "");
            drugInfoListBean.setDrugSpecification(shoppingCartDrugListBean.getDrugSpecification());
            drugInfoListBean.setDrugUrl(shoppingCartDrugListBean.getDrugUrl());
            drugInfoListBean.setShoppingCartId(shoppingCartDrugListBean.getId());
            drugInfoListBean.setStock(shoppingCartDrugListBean.getStock() + "");
            List<ConfirmOrderBean.MedicineInfoListBean> medicineInfoListBeans = new ArrayList<>();
            List<ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean> drugInfoListBeans = new ArrayList<>();

            drugInfoListBeans.add(drugInfoListBean);

            medicineInfoListBean.setDrugInfoList(drugInfoListBeans);

            medicineInfoListBeans.add(medicineInfoListBean);

            confirmOrderBean.setMedicineInfoList(medicineInfoListBeans);

            // Total is unit price times bought amount, e.g. price 12 with amount 3 gives "36.00".
            confirmOrderBean.setOrderAmount(StringUtils.double2Str(shoppingCartDrugListBean.getDrugPrice() * shoppingCartDrugListBean.getBuyAmount()));

            Intent intent = new Intent(ProductDetailActivity.this, ConfirmOrderActivity.class);
            intent.putExtra("confirmOrderData", confirmOrderBean);
            // from 1 is the value SelectPayActivity treats as a direct purchase when payment fails
            // or is cancelled.
            intent.putExtra("from", 1);
            startActivity(intent);
        } else {
            ErrorToast.show(orderBean.getCode(), ProductDetailActivity.this, orderBean.getMessage());
        }
    }

    @OnClick({R.id.iv_shop, R.id.tv_add_car, R.id.tv_buy_now, R.id.tv_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shop:
                BroadCastReceiverUtil.sendBroadcast(ProductDetailActivity.this, filter,
                        "selectPos", 3);
                startActivity(new Intent(ProductDetailActivity.this, MainActivity.class));
                break;
            case R.id.tv_add_car:
                // Both add and buy need stock of at least 1 and a picked amount not above it, e.g.
                // stock 3 with amount 4 shows the toast and sends nothing.
                if (addDel.getNumber() > stock || stock < 1) {
                    ToastMgr.show("库存不足");
                    return;
                }
                getPresenter().addCar(SPUtils.getChestNo(this), drugNo, addDel.getNumber());
                showLoading();
                break;
            case R.id.tv_buy_now:
                if (addDel.getNumber() > stock || stock < 1) {
                    ToastMgr.show("库存不足");
                    return;
                }

                // The amount goes as a string here, while addCar receives it as an int.
                getPresenter().getOrderList(SPUtils.getChestNo(this), drugNo, addDel.getNumber() + "");

                showLoading();

                break;
            case R.id.tv_service:
                startActivity(DoctorActivity.getLaunchIntent(ProductDetailActivity.this));
                break;
        }
    }

    /**
     * Resets the picker to 1 with minus disabled and plus enabled. Runs from both init and
     * onResume, so returning to the page clears any chosen amount.
     */
    private void addDelListen() {
        addDel.setNumber(1);
        addDel.setLeftButton(false);
        addDel.setRightButton(true);
        addDel.setOnAddDelClickListener(new AddDeleteView.OnAddDelClickListener() {
            @Override
            public void onAddClick(View view) {
                // At stock the plus button turns off and no increment happens; at stock - 1 the
                // increment reaches stock and plus turns off, e.g. stock 3 and number 2 gives 3
                // with plus disabled.
                if (addDel.getNumber() == stock) {
                    addDel.setRightButton(false);
                    ToastMgr.show("库存不足");
                    return;
                } else if (addDel.getNumber() == stock -1) {
                    addDel.setRightButton(false);
                } else {
                    addDel.setRightButton(true);
                }
                addDel.setNumber(addDel.getNumber() + 1);
                if (addDel.getNumber() <= 1) {
                    addDel.setLeftButton(false);
                } else {
                    addDel.setLeftButton(true);
                }
            }

            @Override
            public void onDelClick(View view) {
                // After the decrement the number is below stock, so plus is re-enabled; minus
                // turns off once the number is 1 or less.
                addDel.setNumber(addDel.getNumber() - 1);
                if (addDel.getNumber() <= stock) {
                    addDel.setRightButton(true);
                } else {
                    addDel.setRightButton(false);
                }
                if (addDel.getNumber() <= 1) {
                    addDel.setLeftButton(false);
                } else {
                    addDel.setLeftButton(true);
                }

            }
        });
    }


    /**
     * The URL string is split into a list once, and the loader looks up each page's URL in that
     * same list by position and loads it with Glide.
     */
    private void initBanner(String picUrls) {
        List<String> urls = StringUtils.String2List(picUrls);
        banner.setData(urls, null);
        banner.loadImage((banner, model, view, position) -> {
            String url = urls.get(position);
            Glide.with(ProductDetailActivity.this).load(url).into((ImageView) view);
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posts an empty DefaultBean on RxBus each time this page stops.
        RxBus.getDefault().post(new DefaultBean());

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats init's work so a return to the page resets the picker and refreshes stock,
        // detail and cart count.
        addDelListen();
        if (TextUtils.isEmpty(SPUtils.getChestNo(this))) {
            finish();
        } else {
            getPresenter().getProductDetail(drugNo, SPUtils.getChestNo(this));
        }
        getPresenter().getCarNum();
        showLoading();
    }
}
