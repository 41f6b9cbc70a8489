/*
 * Sign-in checks: splash routing by stored token, asking for an SMS code, logging in, input
 * validation, and a token the server has dropped. Codes come from the server's lastCode, messages
 * from ShadowToast, and idleFor moves the main looper's clock without real waiting. Answers that
 * go through the server are awaited with waitFor, while checks that need no server answer are
 * asserted right after the click.
 */
package com.zk.store;

import static com.zk.store.Harness.context;
import static com.zk.store.Harness.shop;
import static com.zk.store.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.utils.PreferencesHelper;
import com.zk.store.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /** J01: the splash waits 3 s, then opens login without a stored token, main with one. */
    @Test
    public void splashRoutesByStoredToken() {
        // Harness.launch calls shop() first, so the server is running even though the splash may
        // send no request.
        SplashActivity splash = Harness.launch(SplashActivity.class);
        // At 2900 ms the 3 s delay has not ended, so no screen has started; the next 200 ms bring
        // the clock to 3100 ms, past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // signIn stores the token in both PreferencesHelper and SPUtils, so the second splash
        // finds one.
        Harness.signIn("13800000001");
        SplashActivity again = Harness.launch(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default passed is true, so a false result proves the extra was present and
        // explicitly false.
        assertFalse(next.getBooleanExtra("location", true));
    }

    /** J02: a valid phone gets a code from the server and the button counts down. */
    @Test
    public void getSmsCode() {
        LoginActivity login = Harness.launch(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        TextView getCode = login.findViewById(R.id.tv_get_code);
        getCode.performClick();
        // The code request runs on the io pool, so the toast is polled for instead of asserted
        // after the click.
        waitFor("the code", () -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(shop().lastCode("13800000002"));
        assertFalse(getCode.isEnabled());
        // 61 s of looper time is enough for the countdown to finish and the button to return to
        // its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());
    }

    /** J03, J04: with the SMS code the user is signed in, stored, and main opens with relocation. */
    @Test
    public void logInWithSmsCode() {
        LoginActivity login = Harness.launch(LoginActivity.class);
        assertNotNull(PreferencesHelper.getData("deviceId"));
        // The code is requested from the server directly, not through the button, so lastCode has
        // a value to type in.
        shop().sendCode("13800000003", "LOGIN");
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000003");
        ((EditText) login.findViewById(R.id.et_code)).setText(shop().lastCode("13800000003"));
        login.findViewById(R.id.login).performClick();
        waitFor("main", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default here is false, so true proves main was asked to relocate.
        assertTrue(next.getBooleanExtra("location", false));
        // The expected name is built from the last four digits: "13800000003".substring(7) gives
        // "0003".
        assertEquals("用户0003", SPUtils.getName(context()));
        assertEquals(SPUtils.getToken(context()), PreferencesHelper.getData("tokenId"));
        assertTrue(login.isFinishing());
    }

    /** The login checks, in order: empty phone, bad phone, empty code; a wrong code is refused. */
    @Test
    public void loginInputChecks() {
        LoginActivity login = Harness.launch(LoginActivity.class);
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);
        // Each click sees the fields left by the steps before it, so the order gives empty phone,
        // then short phone, then missing code.
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("12345");
        // Idling after each setText lets whatever the text change posted run before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_get_code).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000004");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("000000");
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.login).performClick();
        // The wrong code is refused by the server, so the toast arrives asynchronously.
        waitFor("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A sign-in the server no longer knows is dropped here too, and login opens. */
    @Test
    public void expiredSignInReturnsToLogin() {
        String token = Harness.signIn("13800000005");
        Harness.atBeijing("M001");
        // Logging out on the server makes the token stale while the app still holds it.
        shop().logout(token);
        // OrderActivity with tab 0 sends a request with the stale token, which should bring the
        // user back to login.
        com.zk.store.view.mine.OrderActivity orders = Harness.start(com.zk.store.view.mine.OrderActivity.class,
                com.zk.store.view.mine.OrderActivity.getLaunchIntent(context(), 0)).get();
        waitFor("login", () -> shadowOf(orders).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), Harness.next(orders).getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getToken(context()));
    }
}
