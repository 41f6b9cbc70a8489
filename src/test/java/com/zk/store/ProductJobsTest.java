/*
 * Robolectric tests of the product detail screen: its price and stock, quantity bounds, adding to
 * the cart, refusing sold-out stock, and buying now. Each test first calls open, which signs a
 * user in, sets the chest to M001 and starts ProductDetailActivity with a drugNo extra. open then
 * waits for the screen's requests to be answered. open fills the user and page fields that tests
 * use afterwards, so it must run first. Results are checked on the screen's views, on the intent
 * it starts next and on the shop server's cart count for that user.
 */
package com.zk.store;

import static com.zk.store.Harness.context;
import static com.zk.store.Harness.next;
import static com.zk.store.Harness.shop;
import static com.zk.store.Harness.tap;
import static com.zk.store.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.stx.xhb.androidx.XBanner;
import com.zk.store.module.ConfirmOrderBean;
import com.zk.store.view.mine.DoctorActivity;
import com.zk.store.view.shop.ConfirmOrderActivity;
import com.zk.store.view.shop.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {
    /**
     * The shop's user for the signed-in phone number; cartCount checks are asked about this user.
     */
    private String user;
    /**
     * The controller is kept so a test can move the screen through pause, stop, restart and
     * resume.
     */
    private ActivityController<ProductDetailActivity> page;

    private ProductDetailActivity open(String drugNo) {
        user = shop().user(Harness.signIn("13400000001"));
        Harness.atBeijing("M001");
        page = Harness.start(ProductDetailActivity.class,
                new Intent(context(), ProductDetailActivity.class).putExtra("drugNo", drugNo));
        // init and onResume each ask for the product and the cart count: all four answers are in
        Harness.quiet();
        return page.get();
    }

    /**
     * Reads the text of a TextView by id as a String; an id of another view type throws
     * ClassCastException.
     */
    private static String text(ProductDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /** J68, J69: the product with the chest's price and stock; the quantity stays within 1 and the stock, and starts again at 1 on coming back. */
    @Test
    public void productAndQuantity() {
        ProductDetailActivity detail = open("D014");
        // D014 at chest M001 shows price 8.80 and stock 3.
        assertEquals("中康价:¥ 8.80", text(detail, R.id.tv_price));
        assertEquals("库存: 3", text(detail, R.id.tv_stock));
        assertEquals("功能主治: 健胃消食，用于脾胃虚弱", text(detail, R.id.tv_function));
        assertEquals("当前规格: 0.8g*32片", text(detail, R.id.tv_spe));
        assertEquals(1, ((XBanner) detail.findViewById(R.id.banner)).getChildCount());
        // tv_num is the cart count, "0" before anything is added; the chosen quantity is in
        // ed_num.
        assertEquals("0", text(detail, R.id.tv_num));

        // The quantity starts at 1, the lower bound, so minus is disabled.
        assertFalse(detail.findViewById(R.id.tv_delete).isEnabled());
        // Two taps take the quantity from 1 to 3, which equals the stock, so plus stops taking
        // clicks.
        tap(detail.findViewById(R.id.tv_add));
        tap(detail.findViewById(R.id.tv_add));
        assertEquals("3", text(detail, R.id.ed_num));
        assertFalse(detail.findViewById(R.id.tv_add).isClickable());
        // One step down to 2 makes plus clickable again.
        tap(detail.findViewById(R.id.tv_delete));
        assertEquals("2", text(detail, R.id.ed_num));
        assertTrue(detail.findViewById(R.id.tv_add).isClickable());

        tap(detail.findViewById(R.id.tv_add));
        // The screen leaves and comes back through the full lifecycle. The assertion below expects
        // onResume to reset the quantity from 3 to 1.
        page.pause().stop().restart().start().resume();
        Harness.quiet();
        assertEquals("1", text(detail, R.id.ed_num));
        // Plus works again after the reset: 1 becomes 2.
        tap(detail.findViewById(R.id.tv_add));
        assertEquals("2", text(detail, R.id.ed_num));
    }

    /** J68: the detail pictures, and a product of one in stock whose quantity is locked. */
    @Test
    public void detailPicturesAndLastPiece() {
        // D005 has one detail picture and a stock of 1.
        ProductDetailActivity detail = open("D005");
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_detail)).getAdapter().getItemCount());
        // With stock 1 the quantity can neither rise nor fall.
        assertFalse(detail.findViewById(R.id.tv_add).isClickable());
        assertFalse(detail.findViewById(R.id.tv_delete).isClickable());
    }

    /** J70, J72, J73: added to the cart it counts there; the cart and the pharmacist are a tap away. */
    @Test
    public void addToCart() {
        ProductDetailActivity detail = open("D001");
        // One tap raises the quantity to 2 before it is added to the cart.
        tap(detail.findViewById(R.id.tv_add));
        tap(detail.findViewById(R.id.tv_add_car));
        // The count label updates once the add request is answered, so the test waits for it.
        waitFor("the count", () -> "2".equals(text(detail, R.id.tv_num)));
        // The server cart agrees: 2 pieces for this user.
        assertEquals(2, shop().cartCount(user));
        // The cart icon opens MainActivity, and the service button opens DoctorActivity.
        tap(detail.findViewById(R.id.iv_shop));
        assertEquals(MainActivity.class.getName(), next(detail).getComponent().getClassName());
        tap(detail.findViewById(R.id.tv_service));
        assertEquals(DoctorActivity.class.getName(), next(detail).getComponent().getClassName());
    }

    /** Nothing can be bought of a product out of stock. */
    @Test
    public void soldOutIsRefused() {
        ProductDetailActivity detail = open("D003");
        // D003 is out of stock; both buying paths give "库存不足".
        tap(detail.findViewById(R.id.tv_add_car));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.tv_buy_now));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        Harness.settle();
        // Neither path starts a screen, and the cart stays at 0.
        assertNull(next(detail));
        assertEquals(0, shop().cartCount(user));
    }

    /** J71: buying now makes one line for the amount and opens the order to confirm. */
    @Test
    public void buyNow() {
        ProductDetailActivity detail = open("D004");
        // Two taps give a quantity of 3.
        tap(detail.findViewById(R.id.tv_add));
        tap(detail.findViewById(R.id.tv_add));
        tap(detail.findViewById(R.id.tv_buy_now));
        // The order screen starts only after an asynchronous step. peekNextStartedActivity waits
        // for it without taking the intent, so next can still read it.
        waitFor("the order", () -> org.robolectric.Shadows.shadowOf(detail).peekNextStartedActivity() != null);
        Intent confirm = next(detail);
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Buy now passes from = 1 to the order screen.
        assertEquals(1, confirm.getIntExtra("from", 0));
        ConfirmOrderBean order = (ConfirmOrderBean) confirm.getSerializableExtra("confirmOrderData");
        // The order for three pieces of D004 totals 29.70.
        assertEquals("29.70", order.getOrderAmount());
        ConfirmOrderBean.MedicineInfoListBean group = order.getMedicineInfoList().get(0);
        assertEquals("M001", group.getMedicineNo());
        assertEquals("3", group.getDrugInfoList().get(0).getDrugAmount());
        // Buying now does not put anything in the cart.
        assertEquals(0, shop().cartCount(user));
    }
}
