/*
 * Robolectric tests of the pickup code tab in MainActivity. They cover listing paid orders with
 * their codes and keep-until times, the QR popup, the route and cancel actions, and paging after
 * the server refuses the session. Orders are seeded on shop() and paid with billingPaid before
 * MainActivity is launched. The expected values are then read back from shop(), so nothing that
 * the shop generates is hard-coded.
 */
package com.zk.store;

import static com.zk.store.Harness.billingPaid;
import static com.zk.store.Harness.click;
import static com.zk.store.Harness.find;
import static com.zk.store.Harness.next;
import static com.zk.store.Harness.placeOrder;
import static com.zk.store.Harness.shop;
import static com.zk.store.Harness.tap;
import static com.zk.store.Harness.waitFor;
import static com.zk.store.Harness.windowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zk.store.view.home.CheckRouteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class PickupJobsTest {

    /** J19, J20, J21, J22: the paid orders' codes kept till the pickup deadline; one shows its QR code, one is cancelled, one's chest is found. */
    @Test
    @SuppressWarnings("unchecked")
    public void pickupCodes() {
        String user = shop().user(Harness.signIn("13000000001"));
        Harness.atBeijing("M001");
        String first = placeOrder(user, "M001", "D001", 1);
        String second = placeOrder(user, "M002", "D016", 2);
        placeOrder(user, "M001", "D004", 1);
        billingPaid(first);
        billingPaid(second);
        Harness.grantPermissions();
        MainActivity main = Harness.launch(MainActivity.class);
        click(main.findViewById(R.id.navigation_bar), "取药码");
        RecyclerView codes = main.findViewById(R.id.rv_qr_group);
        waitFor("the codes", () -> codes.getAdapter().getItemCount() == 3);
        // The card is the parent of the view showing M002's chest name, the chest of the second
        // order.
        View card = (View) find(codes, "王府井智慧药柜").getParent();
        // The expected keep-until text is the second order's surplusTakeMedicineTime from the "2"
        // listing, shown after a label and a tab.
        Object kept = ((List<Map<String, Object>>) shop().orderPage(user, "2", 1, 10).get("records")).stream()
                .filter(order -> second.equals(order.get("orderId"))).findFirst().get().get("surplusTakeMedicineTime");
        assertNotNull(find(card, "保留时间至: \t" + kept));
        assertNull(find(card, "查看二维码"));

        click(card, "取药码");
        // The code is fetched for the first code record's medicineId, and the popup title puts it
        // after the "取药码: " label.
        Map<String, Object> paid = ((List<Map<String, Object>>) shop().codePage(user, 1, 10).get("records")).get(0);
        String code = (String) shop().pickupCode(user, (String) paid.get("medicineId")).get("code");
        waitFor("the QR code", () -> windowShowing("取药码: " + code) != null);
        tap(windowShowing("取药码: " + code).findViewById(R.id.iv_qr_close));

        click(card, "查看路线");
        Intent route = next(main);
        assertEquals(CheckRouteActivity.class.getName(), route.getComponent().getClassName());
        // 39.915 is the latitude of M002, this card's chest.
        assertEquals("39.915", route.getStringExtra("latitude"));

        click(card, "取消订单");
        View popup = windowShowing("请选择取消原因");
        tap(find(popup, "药柜距离远"));
        click(popup, "确定");
        // Cancelling with a reason drops the item count from 3 to 2. It leaves one code record on
        // the shop side, and the M001 card is still shown.
        waitFor("cancelled", () -> codes.getAdapter().getItemCount() == 2);
        assertEquals(1, ((List<?>) shop().codePage(user, 1, 10).get("records")).size());
        assertNotNull(find(codes, "天安门智慧药柜"));
    }

    /** A refused page stops the spinner, and once signed in anew the next pull asks for that page again. */
    @Test
    public void codesAfterARefusedPage() {
        String token = Harness.signIn("13000000002");
        String user = shop().user(token);
        Harness.atBeijing("M001");
        // Eleven paid orders. The waits expect 11 items after the first load and 12 once the next
        // page arrives.
        for (int i = 0; i < 11; i++) {
            billingPaid(placeOrder(user, "M001", "D001", 1));
        }
        Harness.grantPermissions();
        MainActivity main = Harness.launch(MainActivity.class);
        click(main.findViewById(R.id.navigation_bar), "取药码");
        RecyclerView codes = main.findViewById(R.id.rv_qr_group);
        waitFor("the first page", () -> codes.getAdapter().getItemCount() == 11);
        // Logging out the token on the shop side makes the following requests be refused, while
        // the app still holds that token.
        shop().logout(token);
        SwipeRefreshLayout refresh = Harness.pull(codes);
        // quiet runs after each refused request, before the spinner state and the next scroll are
        // checked.
        Harness.quiet();
        assertFalse(refresh.isRefreshing());
        Harness.toEnd(codes);
        Harness.quiet();
        // Signing in again with the same phone number comes before the second scroll to the end,
        // which asks for the refused page again and grows the list to 12.
        Harness.signIn("13000000002");
        Harness.toEnd(codes);
        waitFor("the second page", () -> codes.getAdapter().getItemCount() == 12);
    }
}
