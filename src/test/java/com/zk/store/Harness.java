package com.zk.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.calmeto.api.ApiFactory;
import com.google.gson.JsonParser;
import com.calmeto.utils.PreferencesHelper;
import com.zk.store.module.ChestInfoBean;
import com.zk.store.module.ShowLocation;
import com.zk.store.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import shopserver.Shop;
import shopserver.ShopServer;

/**
 * What the tests share: the stand-in shop server on loopback (the app pointed at it through
 * ApiFactory's setting), a signed-in user, the saved address and chest, and waiting for answers.
 */
public final class Harness {
    private static ShopServer server;
    private static Object application;
    /** The app's requests under way: each runs on Schedulers.io(), which is counted here. */
    private static final AtomicInteger requests = new AtomicInteger();
    private static final Executor io = Executors.newCachedThreadPool();

    static {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(task -> {
            requests.incrementAndGet();
            io.execute(() -> {
                try {
                    task.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        }));
    }

    private Harness() {
    }

    /** The stand-in server of this test: each test starts with the seed data alone. */
    public static synchronized Shop shop() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            if (server != null) {
                server.stop();
            }
            try {
                server = new ShopServer(0);
                // the screens of the test before stop hearing the app's broadcasts
                Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
                instance.setAccessible(true);
                instance.set(null, null);
                // ButterKnife lets the next click through once the last one's re-enable ran
                Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.set(null, true);
            } catch (IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(ApiFactory.SERVER_PROPERTY, server.url());
        }
        return server.shop();
    }

    /** An order the user placed for one product of a chest, waiting for payment; its id. */
    @SuppressWarnings("unchecked")
    public static String placeOrder(String user, String medicineNo, String drugNo, int amount) {
        Shop shop = shop();
        Map<String, Object> line = shop.buyNow(user, medicineNo, drugNo, amount);
        String lineId = (String) ((List<Map<String, Object>>) line.get("shoppingCartDrugList")).get(0).get("id");
        shop.createOrders(user, JsonParser.parseString("{\"medicineInfoList\":[{\"drugInfoList\":[{\"shoppingCartId\":\""
                + lineId + "\"}]}]}").getAsJsonObject());
        return (String) ((List<Map<String, Object>>) shop.orderPage(user, "", 1, 10).get("records")).get(0).get("orderId");
    }

    /** From now on the app's requests fail as with no network, until online(). */
    public static void offline() {
        System.setProperty(ApiFactory.SERVER_PROPERTY, "http://127.0.0.1:1");
    }

    public static void online() {
        System.setProperty(ApiFactory.SERVER_PROPERTY, server.url());
    }

    /** Pulls the list down to refresh it, as a finger would; the refresh layout around the list. */
    public static SwipeRefreshLayout pull(View list) {
        View layout = list;
        while (!(layout instanceof SwipeRefreshLayout)) {
            layout = (View) layout.getParent();
        }
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout) layout).setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return (SwipeRefreshLayout) layout;
    }

    /** Scrolls the list back a little and then to its end, which asks for more. */
    public static void toEnd(View list) {
        list.scrollBy(0, -400);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** WeChat Pay's notice to the server that the order's payment went through. */
    public static void billingPaid(String orderId) {
        shop().paid(shop().prepayId(orderId));
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main thread until the condition holds, while the requests run. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main thread until every request sent has been answered and its answer shown. */
    public static void quiet() {
        waitFor("the answers", () -> requests.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Lets the answers in flight arrive. */
    public static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs a new user in on the server and stores the sign-in as the login screen does. */
    public static String signIn(String phone) {
        Shop shop = shop();
        shop.sendCode(phone, "LOGIN");
        String token = (String) shop.login(phone, shop.lastCode(phone)).get("certificationTokenId");
        PreferencesHelper.saveData("tokenId", token);
        SPUtils.setToken(context(), token);
        SPUtils.setName(context(), "用户" + phone.substring(7));
        return token;
    }

    /** The saved address at Tiananmen, Beijing, and with a chest, that chest as the current one. */
    public static void atBeijing(String medicineNo) {
        SPUtils.setShowAddress(context(), new ShowLocation.Builder().setProvince("北京市").setCity("北京市")
                .setDistrict("东城区").setAddress("北京市东城区东长安街1号").setCurrentAddress("东城区东长安街1号")
                .setLatitude(39.9055).setLongitude(116.3976).build());
        if (medicineNo != null) {
            SPUtils.setChestInfo(context(), chest(medicineNo), false);
        }
    }

    public static ChestInfoBean chest(String medicineNo) {
        ChestInfoBean chest = new ChestInfoBean();
        chest.setMedicineNo(medicineNo);
        chest.setMedicineName("M001".equals(medicineNo) ? "天安门智慧药柜" : medicineNo);
        chest.setActivityFlag("M001".equals(medicineNo) ? "1" : "0");
        chest.setMedicineStatus("1");
        chest.setLat(39.9060);
        chest.setLng(116.3980);
        return chest;
    }

    public static <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        shop();
        return Robolectric.buildActivity(type, intent).setup();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return start(type, new Intent(context(), type)).get();
    }

    /** The texts shown under a view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The next screen the activity started (the system's permission requests left out). */
    public static Intent next(Activity activity) {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** The dialog on show that holds the text. */
    public static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** The window on show (a popup's, a dialog's) that holds the text. */
    @SuppressWarnings("unchecked")
    public static View windowShowing(String text) {
        try {
            Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
            Field views = global.getClass().getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>((List<View>) views.get(global));
            for (int i = roots.size() - 1; i >= 0; i--) {
                if (roots.get(i).isShown() && find(roots.get(i), text) != null) {
                    return roots.get(i);
                }
            }
            return null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view, and lets the main thread run what the tap posted. */
    public static void tap(View view) {
        assertTrue("cannot be tapped: " + view, view.isClickable() && view.isEnabled());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view that shows the text (or its nearest clickable parent). */
    public static void click(View root, String text) {
        View view = find(root, text);
        assertTrue("no view shows " + text, view != null);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The permissions MainActivity asks for, granted. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static String screen(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView()));
    }
}
