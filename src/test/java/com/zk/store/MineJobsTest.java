/*
 * Robolectric tests for the signed-in user's own pages: the mine tab of MainActivity, the list of
 * collected chests, the pharmacist and service web pages, and the settings screen with logout.
 * Each test first calls signedIn, which stores the user id taken from shop() in the user field. It
 * then seeds orders or collections through shop() before launching any activity, so each screen
 * loads the seeded data. Navigation is checked by reading the intent that next returns right after
 * each tap or click; the target screens are not started.
 */
package com.zk.store;

import static com.zk.store.Harness.billingPaid;
import static com.zk.store.Harness.click;
import static com.zk.store.Harness.context;
import static com.zk.store.Harness.find;
import static com.zk.store.Harness.next;
import static com.zk.store.Harness.placeOrder;
import static com.zk.store.Harness.shop;
import static com.zk.store.Harness.tap;
import static com.zk.store.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.utils.PreferencesHelper;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.zk.store.util.SPUtils;
import com.zk.store.view.home.CheckRouteActivity;
import com.zk.store.view.mine.CollectionActivity;
import com.zk.store.view.mine.DoctorActivity;
import com.zk.store.view.mine.OrderActivity;
import com.zk.store.view.mine.ServiceActivity;
import com.zk.store.view.mine.SettingActivity;
import com.zk.store.view.shop.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The w360dp-h1000dp qualifier gives every test here the same screen size, so layouts measure
 * alike in each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MineJobsTest {
    /**
     * User id that shop().user returns for the signed-in phone number. Only signedIn sets it, so
     * each test calls signedIn before it seeds anything.
     */
    private String user;

    /**
     * Signs in with a fixed phone number and keeps the resulting user id. It then calls atBeijing
     * with chest M001 and grants permissions, before any screen is launched.
     */
    private void signedIn() {
        user = shop().user(Harness.signIn("13900000001"));
        Harness.atBeijing("M001");
        Harness.grantPermissions();
    }

    /**
     * Reads a view's text by id under root. It throws ClassCastException if the id names a view
     * that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** J30, J31, J32, J34, J35: the user's name, order badges, counters and suggestions; every entry opens its screen. */
    @Test
    public void minePage() {
        signedIn();
        // One order stays unpaid and one is marked paid, so the counters and badges checked below
        // each expect the value 1.
        String unpaid = placeOrder(user, "M001", "D001", 1);
        billingPaid(placeOrder(user, "M001", "D004", 1));
        shop().addCollect(user, "M002");
        MainActivity main = Harness.launch(MainActivity.class);
        click(main.findViewById(R.id.navigation_bar), "我的");
        // The mine page's root is taken as the parent of the first recyclerView found after
        // switching tabs. The suggestions list is then looked up inside that root.
        View mine = (View) main.findViewById(R.id.recyclerView).getParent();
        RecyclerView suggestions = mine.findViewById(R.id.recyclerView);
        // All conditions must hold at the same moment: one collection (M002), counters of 1 from
        // the two seeded orders, and ten suggestion rows.
        waitFor("the counters, badges and suggestions", () -> "1".equals(text(mine, R.id.tv_collect_number))
                && "1".equals(text(mine, R.id.tv_code_number)) && "1".equals(text(mine, R.id.tv_bring_tip))
                && suggestions.getAdapter().getItemCount() == 10);
        assertEquals("用户0001", text(mine, R.id.tv_user));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_pay_tip).getVisibility());
        click(suggestions, "感冒灵颗粒");
        assertEquals(ProductDetailActivity.class.getName(), next(main).getComponent().getClassName());

        // The array order matches the orderType extra the loop checks: all gives 0, pay 1, bring 2
        // and return 3. Reordering the array breaks the assertion.
        int[] entries = {R.id.ll_all_order, R.id.ll_pay_order, R.id.ll_bring_order, R.id.ll_return_order};
        for (int tab = 0; tab < entries.length; tab++) {
            // next is read right after each tap, so each check sees the intent started by that
            // entry.
            tap(mine.findViewById(entries[tab]));
            Intent orders = next(main);
            assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
            assertEquals(tab, orders.getIntExtra("orderType", -1));
        }
        tap(mine.findViewById(R.id.tv_collect));
        assertEquals(CollectionActivity.class.getName(), next(main).getComponent().getClassName());
        tap(mine.findViewById(R.id.mine_doctor));
        assertEquals(DoctorActivity.class.getName(), next(main).getComponent().getClassName());
        tap(mine.findViewById(R.id.mine_service));
        assertEquals(ServiceActivity.class.getName(), next(main).getComponent().getClassName());
        tap(mine.findViewById(R.id.iv_setting));
        assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());

        // leaving the orders screen refreshes the counters
        shop().cancel(user, unpaid, "不想买了");
        // The unpaid order is cancelled on the shop side first, so the refresh triggered by
        // pausing OrderActivity finds no unpaid order and hides the pay badge.
        ActivityController<OrderActivity> orders = Harness.start(OrderActivity.class, OrderActivity.getLaunchIntent(context(), 0));
        orders.pause();
        waitFor("the badge gone", () -> mine.findViewById(R.id.tv_pay_tip).getVisibility() == View.GONE);
    }

    /** J52, J53, J54, J55: collected chests with their distance; one becomes the current chest, one shows its route, one is uncollected. */
    @Test
    public void collections() {
        signedIn();
        // Row 0 holds M002, as the chest number saved after switching row 0 shows. Row 1 therefore
        // holds M003.
        shop().addCollect(user, "M002");
        shop().addCollect(user, "M003");
        CollectionActivity screen = Harness.launch(CollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor("the chests", () -> list.getAdapter().getItemCount() == 2);
        // 1.6km is the distance shown for one of the chests from the location that atBeijing set.
        assertNotNull(find(list, "1.6km"));
        // Row 1's chest is under maintenance, so the switch is refused with a toast.
        click(list.getChildAt(1), "切换");
        assertEquals("该药柜维护中,暂时无法切换", ShadowToast.getTextOfLatestToast());
        click(list.getChildAt(0), "路线");
        Intent route = next(screen);
        assertEquals(CheckRouteActivity.class.getName(), route.getComponent().getClassName());
        // Switching to row 0 saves M002 through SPUtils, shows a success toast and then starts
        // MainActivity.
        click(list.getChildAt(0), "切换");
        assertEquals("M002", SPUtils.getChestNo(context()));
        assertEquals("药柜切换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(screen).getComponent().getClassName());

        // No swipe gesture is performed. The menu is found in the row's view tree, and tapping its
        // first item uncollects the chest in row 1.
        View menu = swipeMenu(list.getChildAt(1));
        tap(((ViewGroup) menu).getChildAt(0));
        waitFor("uncollected", () -> list.getAdapter().getItemCount() == 1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // One record left in collectPage shows that the uncollect reached the shop side, not only
        // the on-screen list.
        assertEquals(1, ((java.util.List<?>) shop().collectPage(user, 1, 10, 0, 0).get("records")).size());
    }

    /** The row's right swipe menu, as the user reveals it by swiping. */
    private static View swipeMenu(View row) {
        // Depth-first search. A SwipeMenuView with at least one child counts as the menu, and an
        // empty one is searched past.
        if (row instanceof SwipeMenuView && ((ViewGroup) row).getChildCount() > 0) {
            return row;
        }
        if (row instanceof ViewGroup) {
            // Children are walked from last to first, so when several matches exist, the one
            // latest in child order is returned.
            for (int i = ((ViewGroup) row).getChildCount() - 1; i >= 0; i--) {
                View menu = swipeMenu(((ViewGroup) row).getChildAt(i));
                if (menu != null) {
                    return menu;
                }
            }
        }
        // null means the subtree holds no non-empty SwipeMenuView. The caller's getChildAt on that
        // result would then throw NullPointerException.
        return null;
    }

    /** J56, J57: the pharmacist and service pages show their page and dial their number. */
    @Test
    public void advisoryPages() {
        signedIn();
        DoctorActivity doctor = Harness.launch(DoctorActivity.class);
        WebView page = doctor.findViewById(R.id.web_view);
        // The wait lets the page load before its URL is read. Only the path suffix is asserted, so
        // any base address passes.
        waitFor("the page", () -> org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl() != null);
        assertTrue(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl().endsWith("/files/page/pharmacist.html"));
        tap(doctor.findViewById(R.id.connect_service));
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in, without placing
        // the call.
        Intent dial = next(doctor);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001001", dial.getDataString());

        ServiceActivity service = Harness.launch(ServiceActivity.class);
        WebView servicePage = service.findViewById(R.id.web_view);
        waitFor("the service page", () -> org.robolectric.Shadows.shadowOf(servicePage).getLastLoadedUrl() != null);
        // The service page's WebView must refuse mixed content, meaning http resources loaded
        // inside an https page.
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, servicePage.getSettings().getMixedContentMode());
        tap(service.findViewById(R.id.connect_service));
        assertEquals("tel:4008001002", next(service).getDataString());
    }

    /** J66, J67: the version is shown; logging out ends the sign-in on the server and here, and opens login. */
    @Test
    public void versionAndLogout() {
        signedIn();
        // The token is captured before logout so it can be compared afterwards with the server and
        // with both preference stores.
        String token = SPUtils.getToken(context());
        SettingActivity settings = Harness.launch(SettingActivity.class);
        assertEquals("当前版本 Ver 1.0", text(settings.getWindow().getDecorView(), R.id.tv_version));
        tap(settings.findViewById(R.id.quit));
        // Logout finishes through a callback, so the test waits until an activity has been started
        // before asserting.
        waitFor("login", () -> org.robolectric.Shadows.shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), next(settings).getComponent().getClassName());
        // SPUtils now holds an empty token, and userOrNull returning null shows the server no
        // longer accepts the old one.
        assertEquals("", SPUtils.getToken(context()));
        assertNull(shop().userOrNull(token));
        assertEquals("账号退出成功", ShadowToast.getTextOfLatestToast());
        // PreferencesHelper is a store separate from SPUtils. Its tokenId entry still holds the
        // old token after logout, and this assertion pins exactly that.
        assertEquals(token, PreferencesHelper.getData("tokenId"));
    }
}
