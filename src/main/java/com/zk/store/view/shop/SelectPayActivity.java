/*
 * Lets the user pay for an order. init reads an order bean, an already-created order bean, "from"
 * and "initOrderId" from the intent, shows the amount, and registers with PayListenerUtils for
 * payment results. Confirming either pays a created order directly or asks the presenter to create
 * one, whose reply comes back through pay. Success broadcasts a refresh and opens
 * PayStateActivity; failure or cancel goes back by "from", and the listener is removed in
 * onDestroy.
 */
package com.zk.store.view.shop;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.calmeto.utils.ToastMgr;
import com.google.gson.Gson;
import com.zk.store.MainActivity;
import com.zk.store.R;
import com.zk.store.api.PayResultListener;
import com.zk.store.inteface.SelectPayView;
import com.zk.store.module.ConfirmOrderBean;
import com.zk.store.module.CreatOrderBean;
import com.zk.store.presenter.SelectPayPresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.ClickUtil;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.PayListenerUtils;
import com.zk.store.wxapi.PayUtils;

public class SelectPayActivity extends BaseActivity<SelectPayView, SelectPayPresenter> implements SelectPayView, PayResultListener {


    @BindView(R.id.nb_bar)
    NavBar nbBar;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.rl_wx_pay)
    RelativeLayout rlWxPay;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.rl_ali_pay)
    RelativeLayout rlAliPay;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_confirm_pay)
    TextView tvConfirmPay;
    /**
     * Either extra may be absent; when both are present the created bean's money wins because its
     * text is set last.
     */
    private ConfirmOrderBean confirmOrderBean;
    private CreatOrderBean creatOrderBean;
    /**
     * 1 means the purchase came straight from the product page; any other value routes failures to
     * the cart.
     */
    private int from;
    /**
     * 0 or 1 is set by the two rows. The pay call below always passes PAY_TYPE_WX.
     */
    private int payType = 0;
    private final String filter = "com.zk.store.view.shop.PayStateActivity";
    /**
     * 1 means the order already exists, so confirm pays it without asking the presenter to create
     * one.
     */
    private int initOrderId;

    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        PayListenerUtils.getInstance(SelectPayActivity.this).addListener(this);
        nbBar.showBack();
        nbBar.setTitle("订单支付");
        confirmOrderBean = (ConfirmOrderBean) getIntent().getSerializableExtra("orderBean");
        creatOrderBean = (CreatOrderBean) getIntent().getSerializableExtra("createdBean");
        from = getIntent().getIntExtra("from", 0);


        if (confirmOrderBean != null) {
            tvPrice.setText("¥" + confirmOrderBean.getOrderAmount());
        }
        if (creatOrderBean != null) {
            tvPrice.setText("¥" + creatOrderBean.getData().getMoney());
        }

        initOrderId = getIntent().getIntExtra("initOrderId", 0);
        PayListenerUtils.getInstance(SelectPayActivity.this).addListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pay;
    }

    @Override
    protected SelectPayPresenter createPresenter() {
        return new SelectPayPresenter();
    }


    @OnClick({R.id.rl_wx_pay, R.id.rl_ali_pay, R.id.tv_confirm_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_wx_pay:
                ivWx.setBackgroundResource(R.mipmap.select);
                ivAli.setBackgroundResource(R.mipmap.no_select);
                payType = 0;
                break;
            case R.id.rl_ali_pay:
                ivAli.setBackgroundResource(R.mipmap.select);
                ivWx.setBackgroundResource(R.mipmap.no_select);
                payType = 1;
                break;
            case R.id.tv_confirm_pay:
                // Payment proceeds only when ClickUtil.isFastClick returns true; otherwise just a
                // log line is written.
                if (ClickUtil.isFastClick()) {
                // Without WeChat installed no payment starts and an error is reported through
                // PayListenerUtils instead.
                if (!PayUtils.isWxAppInstalled(SelectPayActivity.this)){
                    PayListenerUtils.getInstance(SelectPayActivity.this).addError("");
                    return;
                }
                // With initOrderId 1 the existing created bean is paid; if that bean is missing
                // only a toast shows; any other value creates the order first.
                if (initOrderId == 1 && creatOrderBean != null) {
                    Log.e(TAG, "onViewClicked: 1");
                    PayUtils.getInstance(SelectPayActivity.this).pay(PayUtils.PAY_TYPE_WX, new Gson().toJson(creatOrderBean));
                } else if (initOrderId == 1 && creatOrderBean == null) {
                    Log.e(TAG, "onViewClicked: 2");
                    ToastMgr.show("订单信息获取失败");
                } else {
                    // The created order comes back through pay, which starts the payment.
                    getPresenter().createOrder(confirmOrderBean);
                    Log.e(TAG, "onViewClicked: 3");
                }
                } else {
                    Log.e("click------", "点击了");
                }
                break;
        }
    }


    /**
     * 调起支付
     */
    @Override
    public void pay(CreatOrderBean payBean) {
        // On "200" the whole response is serialized to JSON and handed to PayUtils; other codes
        // show the server message.
        if (payBean.getCode().equals("200")) {
            PayUtils.getInstance(SelectPayActivity.this).pay(PayUtils.PAY_TYPE_WX, new Gson().toJson(payBean));
        } else {
            ErrorToast.show(payBean.getCode(), this, payBean.getMessage());
        }
    }


    @Override
    public void onPaySuccess(String payNum) {
        BroadCastReceiverUtil.sendBroadcast(SelectPayActivity.this, "refreshList");
        // The shown price text, with its ¥ sign, is passed on together with 0.
        startActivity(PayStateActivity.getLaunchIntent(SelectPayActivity.this, 0, tvPrice.getText().toString().trim()));
        finish();

    }

    @Override
    public void onPayError(String payNum) {
        //支付失败
        toPayFrom();
    }

    @Override
    public void onPayCancel(String payNum) {
        //支付取消
        toPayFrom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the PayListenerUtils instance so a finished page gets no more payment
        // callbacks.
        PayListenerUtils.getInstance(SelectPayActivity.this).removeListener(this);
    }

    /**
     * 跳转到购物车
     */
    private void toShopCar() {
        // Sends the same "selectPos" 3 broadcast the product page uses before opening
        // MainActivity, then closes.
        BroadCastReceiverUtil.sendBroadcast(SelectPayActivity.this, filter,
                "selectPos", 3);
        startActivity(new Intent(SelectPayActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 支付来源
     */
    private void toPayFrom() {
        if (from == 1) {
            //直接购买
            BroadCastReceiverUtil.sendBroadcast(SelectPayActivity.this, "finishThis");
            finish();
        } else {
            // The list refresh is broadcast before moving to the cart.
            BroadCastReceiverUtil.sendBroadcast(SelectPayActivity.this, "refreshList");
            //支付取消或支付失败 跳到购物车
            toShopCar();
        }
    }
}
