/*
 * Shows the result after payment, with the paid price from the 'price' extra, and offers two ways
 * out: back to home or to the QR-code list. Both buttons send a 'selectPos' broadcast tagged with
 * this class's name, start MainActivity and finish this screen. The back key is swallowed, so it
 * cannot close the screen.
 */
package com.zk.store.view.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.zk.store.MainActivity;
import com.zk.store.R;
import com.zk.store.inteface.PayStateView;
import com.zk.store.presenter.PayStatePresenter;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.NavBar;

public class PayStateActivity extends BaseActivity<PayStateView, PayStatePresenter> implements PayStateView {

    @BindView(R.id.nb_bar)
    NavBar nbBar;
    @BindView(R.id.iv_pay_type)
    ImageView ivPayType;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_look_qrcode)
    TextView tvLookQrcode;
    @BindView(R.id.tv_back_home)
    TextView tvBackHome;
    /**
     * This class's full name, sent with each 'selectPos' broadcast.
     */
    private String filter = PayStateActivity.class.getName();


    @Override
    protected void init(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tvPayPrice.setText(getIntent().getStringExtra("price"));
    }

    @Override
    protected PayStatePresenter createPresenter() {
        return new PayStatePresenter();
    }

    /**
     * Builds the intent this screen expects; init reads only 'price', which is shown as given.
     */
    public static Intent getLaunchIntent(Context context, int status, String price) {
        Intent i = new Intent(context, PayStateActivity.class);
        i.putExtra("status", status);
        i.putExtra("price", price);
        return i;
    }

    @OnClick({R.id.tv_back_home, R.id.tv_look_qrcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_home:
                BroadCastReceiverUtil.sendBroadcast(PayStateActivity.this, filter, "selectPos", 0);
                startActivity(new Intent(PayStateActivity.this, MainActivity.class));
                finish();
                break;
            case R.id.tv_look_qrcode:
                BroadCastReceiverUtil.sendBroadcast(PayStateActivity.this, filter, "selectPos", 2);
                // The QR-code button also sends a 'refreshQrList' broadcast, which the home button
                // does not.
                BroadCastReceiverUtil.sendBroadcast(PayStateActivity.this, "refreshQrList");
                startActivity(new Intent(PayStateActivity.this, MainActivity.class));
                finish();
                break;
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Consumes both the down and up events of the back key, so back never reaches the activity
        // and cannot close it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_state;
    }


}
