/*
 * Robolectric tests of the cart tab, run against the shop server from Harness.shop(). They cover
 * listing and totals, quantity changes, deleting lines, checkout and a refused reload. Each test
 * first calls openCart, which seeds one user's cart across two chests and sells out one line
 * through a second user's order. It then signs the first user back in and opens the cart tab. The
 * helper methods find a row by drug name and read values from the bottom bar.
 */
package com.zk.store;

import static com.zk.store.Harness.click;
import static com.zk.store.Harness.find;
import static com.zk.store.Harness.next;
import static com.zk.store.Harness.shop;
import static com.zk.store.Harness.tap;
import static com.zk.store.Harness.waitFor;
import static com.zk.store.Harness.windowShowing;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonParser;
import com.zk.store.module.ConfirmOrderBean;
import com.zk.store.view.shop.ConfirmOrderActivity;
import com.zk.store.view.shop.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import shopserver.Shop;

/**
 * A tall window lets the RecyclerView lay out more rows at once, and the find-by-text lookups
 * depend on those rows being laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class CartJobsTest {
    /**
     * The first user's id on the server, used to check cartCount after the app changes the cart.
     */
    private String user;
    private MainActivity main;
    private View cart;

    /** The user's cart in two chests, with one line whose last piece another user bought. */
    private void openCart() {
        Shop shop = shop();
        user = shop.user(Harness.signIn("13300000001"));
        // Four lines in M001 and one in M002, with 2 + 1 + 1 + 2 + 1 = 7 pieces, which is the
        // "(7)" that listSelectTotal expects.
        shop.addToCart(user, "M001", "D001", 2);
        shop.addToCart(user, "M001", "D004", 1);
        shop.addToCart(user, "M001", "D005", 1);
        shop.addToCart(user, "M001", "D015", 2);
        shop.addToCart(user, "M002", "D016", 1);
        String other = shop.user(Harness.signIn("13300000002"));
        shop.addToCart(other, "M001", "D005", 1);
        // The second user's cart holds only the D005 line, so
        // records[0].shoppingCartDrugList[0].id is that line's id.
        String line = (String) ((java.util.List<java.util.Map<String, Object>>) ((java.util.Map<String, Object>)
                ((java.util.List<?>) shop.cartPage(other, 1, 10).get("records")).get(0)).get("shoppingCartDrugList")).get(0).get("id");
        // Ordering that line takes D005's last piece, so the first user's D005 line shows as sold
        // out.
        shop.createOrders(other, JsonParser.parseString("{\"medicineInfoList\":[{\"drugInfoList\":[{\"shoppingCartId\":\"" + line + "\"}]}]}").getAsJsonObject());
        // Signs the first user in again so the app's stored token is theirs and not the second
        // user's.
        Harness.signIn("13300000001");
        Harness.atBeijing("M001");
        Harness.grantPermissions();
        main = Harness.launch(MainActivity.class);
        click(main.findViewById(R.id.navigation_bar), "购物车");
        cart = main.findViewById(R.id.rv_shop);
        // Waits until a chest group and the sold-out label are both drawn, which means the cart
        // has loaded.
        waitFor("the cart", () -> find(cart, "王府井智慧药柜") != null && find(cart, "暂已售空") != null);
    }

    /**
     * Climbs from the text that matched the drug name up to the row view directly under the
     * RecyclerView. It fails with a null view if the name is not shown.
     */
    private View line(String drugName) {
        View view = find(cart, drugName);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private String amount(String drugName) {
        return ((TextView) line(drugName).findViewById(R.id.ed_num)).getText().toString();
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(R.id.fl_bottom).findViewById(id)).getText().toString();
    }

    /** J24, J25, J29: lines grouped by chest with their state; choosing lines, chests or all totals them; a line opens its product. */
    @Test
    public void listSelectTotal() {
        openCart();
        assertTrue(find(cart, "天安门智慧药柜") != null);
        // Check-all selects every line: 7 pieces, totalling 105.40. The second tap deselects them
        // all, giving 0.00.
        tap(main.findViewById(R.id.fl_bottom).findViewById(R.id.cb_check));
        assertEquals("105.40", shown(R.id.tv_price));
        assertEquals("(7)", shown(R.id.tv_num));
        tap(main.findViewById(R.id.fl_bottom).findViewById(R.id.cb_check));
        assertEquals("0.00", shown(R.id.tv_price));
        View group = (View) find(cart, "王府井智慧药柜").getParent();
        // The group checkbox selects only that chest's single piece, 6.00. Adding the 板蓝根颗粒 line
        // makes 15.90, so that line is 9.90.
        tap(group.findViewById(R.id.cb_check));
        assertEquals("6.00", shown(R.id.tv_price));
        tap(line("板蓝根颗粒").findViewById(R.id.cb_check));
        assertEquals("15.90", shown(R.id.tv_price));

        // Tapping the row itself, not its checkbox, opens the product screen; this line's drug
        // number is D001.
        tap(line("感冒灵颗粒"));
        Intent product = next(main);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("D001", product.getStringExtra("drugNo"));
    }

    /** J26: + and − change a line within 1 and the stock, on the server too, and the total with it. */
    @Test
    public void changeQuantity() {
        openCart();
        // The line is selected first so the total follows its quantity.
        tap(line("板蓝根颗粒").findViewById(R.id.cb_check));
        tap(line("板蓝根颗粒").findViewById(R.id.tv_add));
        waitFor("two", () -> "2".equals(amount("板蓝根颗粒")));
        tap(line("板蓝根颗粒").findViewById(R.id.tv_add));
        waitFor("three", () -> "3".equals(amount("板蓝根颗粒")));
        // Two presses of + raise the server's count from 7 to 9, and the total is 3 × 9.90 =
        // 29.70.
        assertEquals(9, shop().cartCount(user));
        assertEquals("29.70", shown(R.id.tv_price));
        tap(line("板蓝根颗粒").findViewById(R.id.tv_delete));
        waitFor("two", () -> "2".equals(amount("板蓝根颗粒")));
        tap(line("板蓝根颗粒").findViewById(R.id.tv_delete));
        waitFor("one", () -> "1".equals(amount("板蓝根颗粒")));
        // At quantity 1 the minus button is disabled. The plus button on the 连花清瘟胶囊 line is
        // disabled too.
        assertTrue(!line("板蓝根颗粒").findViewById(R.id.tv_delete).isEnabled());
        assertTrue(!line("连花清瘟胶囊").findViewById(R.id.tv_add).isEnabled());
        // This line is already at its stock limit, so + only shows a toast. After the two
        // decreases the server count is back to 7.
        tap(line("奥美拉唑肠溶胶囊").findViewById(R.id.tv_add));
        assertEquals("已是最大库存数", ShadowToast.getTextOfLatestToast());
        assertEquals(7, shop().cartCount(user));
    }

    /** J27: in edit mode the chosen lines are deleted after confirming; with none chosen nothing is. */
    @Test
    public void deleteLines() {
        openCart();
        // 编辑 in the cart's nav bar switches the bottom button to 删除.
        click(cart.getRootView().findViewById(R.id.car_layout).findViewById(R.id.nav_bar), "编辑");
        assertEquals("删除", shown(R.id.tv_confirm_str));
        // With no line chosen, the delete button only shows a toast.
        tap(main.findViewById(R.id.tv_confirm_del));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        tap(line("感冒灵颗粒").findViewById(R.id.cb_check));
        tap(main.findViewById(R.id.tv_confirm_del));
        // Deleting the chosen 2-piece line asks for confirmation first. After 确定 the row is gone,
        // the server count drops from 7 to 5, and the dialog is closed.
        View confirm = windowShowing("确定删除吗？");
        assertNotNull(confirm);
        click(confirm, "确定");
        waitFor("the line gone", () -> find(cart, "感冒灵颗粒") == null);
        assertEquals(5, shop().cartCount(user));
        assertNull(windowShowing("确定删除吗？"));
    }

    /** J28: checkout takes the chosen lines to confirm; a line that cannot be ordered stops it. */
    @Test
    public void checkOut() {
        openCart();
        // Checking out with only this line chosen shows a warning and starts no screen. The line
        // is then unchosen before two orderable lines are picked.
        tap(line("连花清瘟胶囊").findViewById(R.id.cb_check));
        tap(main.findViewById(R.id.tv_confirm_del));
        View warning = windowShowing("知道了");
        assertNotNull(warning);
        click(warning, "知道了");
        tap(line("连花清瘟胶囊").findViewById(R.id.cb_check));
        tap(line("感冒灵颗粒").findViewById(R.id.cb_check));
        tap(line("藿香正气水").findViewById(R.id.cb_check));
        tap(main.findViewById(R.id.tv_confirm_del));
        Intent confirm = next(main);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        ConfirmOrderBean order = (ConfirmOrderBean) confirm.getSerializableExtra("confirmOrderData");
        // The two lines come from different chests, hence two groups. The total is 2 × 12.50 +
        // 6.00 = 31.00, where 6.00 is the other chest's single piece seen in listSelectTotal.
        assertEquals(2, order.getMedicineInfoList().size());
        assertEquals("12.50", order.getMedicineInfoList().get(0).getDrugInfoList().get(0).getDrugPrice());
        assertEquals("2", order.getMedicineInfoList().get(0).getDrugInfoList().get(0).getDrugAmount());
        assertEquals("31.00", order.getOrderAmount());
    }

    /** A refused reload of the cart stops the spinner. */
    @Test
    public void refusedReloadStopsTheSpinner() {
        openCart();
        // Ending the session on the server makes the cart's next request be refused.
        shop().logout(com.zk.store.util.SPUtils.getToken(Harness.context()));
        SwipeRefreshLayout refresh = Harness.pull(cart);
        // Lets pending work finish before the spinner is checked.
        Harness.quiet();
        assertFalse(refresh.isRefreshing());
    }
}
