/*
 * Sends the SMS-code request and the login request for the login screen, each as a JSON body built
 * with org.json, and forwards the parsed reply to LoginView. The api field is set in onViewAttach,
 * which must come before getCode or login. Each subscriber is given the view, and the success
 * callbacks call view without a null check.
 */
package com.zk.store.presenter;

import com.calmeto.api.ResponseTransformer;
import com.calmeto.base.BasePresenter;
import com.calmeto.subscriber.ResponseSubscriber;
import com.zk.store.MainActivity;
import com.zk.store.api.UserApi;
import com.zk.store.inteface.LoginView;
import com.zk.store.module.DefaultBean;
import com.zk.store.module.LoginBean;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {
    private UserApi api;

    @Override
    protected void onViewAttach() {
        super.onViewAttach();
        api = getApi(UserApi.class);
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    public void getCode(String phone) {
        // The body has the form {"mobilePhone":phone,"smsType":"LOGIN"}, so this path requests
        // only login codes. If a put fails, the stack trace is printed and the possibly partial
        // object is still sent.
        JSONObject object = new JSONObject();
        try {
            object.put("mobilePhone", phone);
            object.put("smsType", "LOGIN");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.getCode(RequestBody.create(MainActivity.JSON, object.toString()))
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<DefaultBean>(view) {
                    @Override
                    public void success(DefaultBean message) {
                        // Unlike HomePresenter, view is used here without a null check.
                        view.getCodeResult(message);
                    }
                });
    }

    /**
     * 登录接口
     *
     * @param phone
     * @param code
     */
    public void login(String phone, String code) {
        // Pairs the phone number with the verification code the user received after getCode. As in
        // getCode, a failed put is only printed and the request still goes out.
        JSONObject object = new JSONObject();
        try {
            object.put("mobilePhone", phone);
            object.put("verificationCode", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.login(RequestBody.create(MainActivity.JSON, object.toString()))
                .compose(new ResponseTransformer<>())
                .compose(bindToLifeCycle())
                .subscribe(new ResponseSubscriber<LoginBean>(view) {
                    @Override
                    public void success(LoginBean message) {
                        view.loginResult(message);
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
