/*
 * Robolectric tests of OrderActivity across its tabs: which orders each tab lists, which buttons
 * each order state offers, and cancelling with a reason, buying again, deleting and paying. Each
 * test seeds orders through placeOrder, billingPaid and cancel on shop(). It then calls open,
 * which starts the screen on one tab and waits for a given row count. The card and order helpers
 * pair a row on screen with its record in shop().orderPage, so assertions check both the list and
 * the stored status. The screen and list fields are replaced by every open call and are only
 * meaningful after one.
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zk.store.module.CreatOrderBean;
import com.zk.store.view.home.CheckRouteActivity;
import com.zk.store.view.mine.OrderActivity;
import com.zk.store.view.mine.ServiceActivity;
import com.zk.store.view.shop.SelectPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class OrderJobsTest {
    /**
     * Set by signedIn. Every shop() call in these tests passes it.
     */
    private String user;
    private OrderActivity screen;
    private RecyclerView list;

    private void signedIn() {
        user = shop().user(Harness.signIn("13200000001"));
        Harness.atBeijing("M001");
    }

    /**
     * Starts OrderActivity on the given tab index and waits until the adapter holds exactly rows
     * items. settle runs after that count is reached and before any card is looked up.
     */
    private void open(int tab, int rows) {
        screen = Harness.start(OrderActivity.class, OrderActivity.getLaunchIntent(Harness.context(), tab)).get();
        list = screen.findViewById(R.id.recyclerView);
        waitFor(rows + " orders", () -> list.getAdapter().getItemCount() == rows);
        Harness.settle();
    }

    /** The order's card in the list. */
    private View card(String text) {
        // Starting from a view that shows the text, the loop climbs parents until it reaches the
        // list's direct child, which is the whole card.
        View view = find(list, text);
        assertNotNull("no order shows " + text, view);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> order(String orderId) {
        // Only page 1 of size 10 is scanned, with "" as the second argument. An order beyond the
        // first ten records would come back null, just as a deleted one does.
        for (Map<String, Object> order : (List<Map<String, Object>>) shop().orderPage(user, "", 1, 10).get("records")) {
            // equals is called on the stored id, so a record without an orderId throws
            // NullPointerException.
            if (order.get("orderId").equals(orderId)) {
                return order;
            }
        }
        return null;
    }

    /**
     * Opens the cancel popup from the card's button, taps a reason and checks that its radio
     * button became checked, then confirms. The caller waits for the outcome.
     */
    private void cancelWith(View card, String button, String reason) {
        click(card, button);
        View popup = windowShowing("请选择取消原因");
        tap(find(popup, reason));
        assertTrue(((RadioButton) find(popup, reason)).isChecked());
        click(popup, "确定");
    }

    /** J58, J63, J64, J65: each tab lists its orders with the actions of their state. */
    @Test
    public void ordersByTab() {
        signedIn();
        // Three orders in three states: unpaid, paid and waiting for pickup, and paid then
        // cancelled, which the all tab shows as refunding.
        String unpaid = placeOrder(user, "M001", "D001", 2);
        String paid = placeOrder(user, "M001", "D004", 1);
        billingPaid(paid);
        String refunding = placeOrder(user, "M002", "D016", 1);
        billingPaid(refunding);
        shop().cancel(user, refunding, "药柜距离远");
        open(0, 3);
        assertTrue(Harness.texts(card("感冒灵颗粒")).contains("立即支付"));
        // The expected string includes the tabs and spaces exactly as the card renders them. 9.90
        // belongs to the paid D004 order.
        assertTrue(Harness.texts(card("板蓝根颗粒")).contains("实付款:\t\t ¥ \t9.90"));
        assertTrue(Harness.texts(card("藿香正气水")).contains("订单退款中..."));

        click(card("板蓝根颗粒"), "查看路线");
        Intent route = next(screen);
        assertEquals(CheckRouteActivity.class.getName(), route.getComponent().getClassName());
        // The latitude extra is a string. 39.906 belongs to M001, the chest of the paid order.
        assertEquals("39.906", route.getStringExtra("latitude"));
        click(card("板蓝根颗粒"), "取药码");
        // The expected code is read from the shop by the order's medicineId, so the popup is found
        // by that value rather than by a fixed one.
        String code = (String) shop().pickupCode(user, (String) order(paid).get("medicineId")).get("code");
        waitFor("the pickup code", () -> windowShowing(code) != null);
        // The popup is found by its close glyph and closed, so later clicks reach the list.
        tap(windowShowing("×").findViewById(R.id.iv_qr_close));
        click(card("藿香正气水"), "联系客服");
        assertEquals(ServiceActivity.class.getName(), next(screen).getComponent().getClassName());

        // Tabs 1 to 3 each hold exactly one of the seeded orders, checked by both row count and
        // drug name.
        click(screen.findViewById(R.id.order_tab), "待付款");
        waitFor("the unpaid tab", () -> list.getAdapter().getItemCount() == 1 && find(list, "感冒灵颗粒") != null);
        click(screen.findViewById(R.id.order_tab), "待自提");
        waitFor("the pickup tab", () -> list.getAdapter().getItemCount() == 1 && find(list, "板蓝根颗粒") != null);
        click(screen.findViewById(R.id.order_tab), "退款/售后");
        waitFor("the refund tab", () -> list.getAdapter().getItemCount() == 1 && find(list, "藿香正气水") != null);
        assertEquals(unpaid, order(unpaid).get("orderId"));
    }

    /** J59: an unpaid order is cancelled with a reason; a paid one goes to refund. */
    @Test
    public void cancelOrder() {
        signedIn();
        String unpaid = placeOrder(user, "M001", "D001", 2);
        String paid = placeOrder(user, "M001", "D004", 1);
        billingPaid(paid);
        open(0, 2);
        click(card("感冒灵颗粒"), "取消订单");
        // Confirming with no reason selected only shows a toast. The order stays at status 1.
        click(windowShowing("请选择取消原因"), "确定");
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertEquals(1, order(unpaid).get("status"));
        cancelWith(card("感冒灵颗粒"), "取消订单", "药品价格高");
        waitFor("cancelled", () -> "订单取消成功".equals(ShadowToast.getTextOfLatestToast()));
        // The unpaid order moves to status 3 and keeps the chosen reason.
        assertEquals(3, order(unpaid).get("status"));
        assertEquals("药品价格高", order(unpaid).get("cancelReason"));
        // The paid order uses the same button but moves to status 4. The wait then expects the all
        // tab to show zero rows.
        cancelWith(card("板蓝根颗粒"), "取消订单", "不想买了");
        waitFor("both gone from the list", () -> list.getAdapter().getItemCount() == 0);
        assertEquals(4, order(paid).get("status"));
    }

    /** J60, J61: a closed order, reached below refunds, can be bought again into the cart, then deleted after confirming. */
    @Test
    public void buyAgainAndDelete() {
        signedIn();
        // The closed order has three units of D013, which is why the cart count later reads 3.
        String closed = placeOrder(user, "M001", "D013", 3);
        shop().cancel(user, closed, "不想买了");
        // Seven paid-then-cancelled orders follow it, so the list must be scrolled to reach the
        // closed one. Eight records still fit on page 1 of size 10 for order().
        for (int i = 0; i < 7; i++) {
            String refunded = placeOrder(user, "M001", "D001", 1);
            billingPaid(refunded);
            shop().cancel(user, refunded, "不想买了");
        }
        open(0, 8);
        // Scrolls 200 pixels at a time until the list cannot move further down, so the last card
        // is laid out and card can find it.
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 200);
        }
        Harness.settle();
        assertTrue(Harness.texts(card("蒙脱石散")).contains("已取消"));
        click(card("蒙脱石散"), "再次购买");
        waitFor("in the cart", () -> "已成功加入到购物车".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, shop().cartCount(user));
        click(card("蒙脱石散"), "删除订单");
        // Deleting needs a second confirmation in a popup that asks the question.
        click(windowShowing("确定删除吗？"), "确定");
        waitFor("deleted", () -> "订单删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(order(closed));
        // The seven refunded orders remain.
        assertEquals(7, list.getAdapter().getItemCount());
    }

    /** J62: paying an unpaid order opens the payment with its amount. */
    @Test
    public void payUnpaidOrder() {
        signedIn();
        placeOrder(user, "M001", "D002", 2);
        // Tab 1 lists the single unpaid order.
        open(1, 1);
        click(card("布洛芬缓释胶囊"), "立即支付");
        waitFor("the payment", () -> org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = next(screen);
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("initOrderId", 0));
        // The created-order bean carries the amount as a string, here for two units of D002.
        assertEquals("36.00", ((CreatOrderBean) pay.getSerializableExtra("createdBean")).getData().getMoney());
    }
}
