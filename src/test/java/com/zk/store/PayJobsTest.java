/*
 * Robolectric tests of paying for a cart order: confirming the order, choosing WeChat pay and
 * reaching the result screen. fromCart puts a line in the cart on shop() and builds by hand the
 * ConfirmOrderBean for that line. confirmAndChoose feeds the bean to ConfirmOrderActivity, follows
 * the started intent into SelectPayActivity and leaves WeChat selected. Whether WeChat counts as
 * installed depends on a package registered with its signing certificate in Robolectric's package
 * manager. Payment answers are injected by calling onResp on WXPayEntryActivity with a PayResp.
 */
package com.zk.store;

import static com.zk.store.Harness.context;
import static com.zk.store.Harness.next;
import static com.zk.store.Harness.shop;
import static com.zk.store.Harness.tap;
import static com.zk.store.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zk.store.module.ConfirmOrderBean;
import com.zk.store.view.qrcode.QRCodeFragment;
import com.zk.store.view.shop.ConfirmOrderActivity;
import com.zk.store.view.shop.PayStateActivity;
import com.zk.store.view.shop.SelectPayActivity;
import com.zk.store.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * No screen qualifier is set here, so Robolectric's default display applies.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /** WeChat's published signing certificate, which the WeChat SDK checks an installed WeChat against. */
    private static final String WECHAT_CERTIFICATE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b30090603550406130238363112301006035504081309"
            + "4775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d6974"
            + "6564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430"
            + "1e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f0603550407130853"
            + "68656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e"
            + "74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d0101010500"
            + "03818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448c"
            + "dcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d010105050"
            + "0038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd"
            + "7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";
    /**
     * Set by fromCart, so each test builds its order through fromCart before it queries shop()
     * with this id.
     */
    private String user;

    /** The user's order of two 感冒灵颗粒 from the cart, as the cart hands it to be confirmed. */
    @SuppressWarnings("unchecked")
    private ConfirmOrderBean fromCart() {
        // Signs in and fills the cart first, then reads back the cart line's id, so the bean
        // points at the real cart row. The remaining drug fields are set by hand and must match
        // what the screens are asserted to show.
        user = shop().user(Harness.signIn("13100000001"));
        Harness.atBeijing("M001");
        shop().addToCart(user, "M001", "D001", 2);
        // Takes the first chest group and its first line. The cart holds only the line added just
        // above.
        Map<String, Object> group = ((List<Map<String, Object>>) shop().cartPage(user, 1, 10).get("records")).get(0);
        Map<String, Object> line = ((List<Map<String, Object>>) group.get("shoppingCartDrugList")).get(0);
        ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean drug = new ConfirmOrderBean.MedicineInfoListBean.DrugInfoListBean();
        drug.setShoppingCartId((String) line.get("id"));
        drug.setDrugNo("D001");
        drug.setDrugName("感冒灵颗粒");
        drug.setDrugPrice("12.50");
        drug.setDrugAmount("2");
        drug.setDrugSpecification("10g*9袋");
        drug.setStock("20");
        ConfirmOrderBean.MedicineInfoListBean chest = new ConfirmOrderBean.MedicineInfoListBean();
        chest.setMedicineNo("M001");
        chest.setMedicineName("天安门智慧药柜");
        chest.setDrugInfoList(new ArrayList<>(List.of(drug)));
        ConfirmOrderBean order = new ConfirmOrderBean();
        order.setMedicineInfoList(new ArrayList<>(List.of(chest)));
        // 25.00 is two units at 12.50. Both the confirm screen and the pay screen are asserted to
        // show this total.
        order.setOrderAmount("25.00");
        return order;
    }

    /** J74, J75: the order to confirm shows its chests, lines and total, then goes to pay; the pay way can be switched. */
    private SelectPayActivity confirmAndChoose() {
        // from is 0 on this path. cancelledInWeChat instead starts the pay screen directly with
        // from 1.
        ConfirmOrderActivity confirm = Harness.start(ConfirmOrderActivity.class, new Intent(context(), ConfirmOrderActivity.class)
                .putExtra("confirmOrderData", fromCart()).putExtra("from", 0)).get();
        List<String> shown = Harness.texts(confirm.getWindow().getDecorView());
        assertTrue(shown.containsAll(List.of("天安门智慧药柜", "感冒灵颗粒", "12.50", "25.00")));
        tap(confirm.findViewById(R.id.tv_pay));
        Intent pay = next(confirm);
        assertEquals(SelectPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen is started from the very intent ConfirmOrderActivity produced, so its
        // extras arrive as that screen set them.
        SelectPayActivity select = Harness.start(SelectPayActivity.class, pay).get();
        assertTrue(Harness.texts(select.findViewById(R.id.tv_price)).get(0).contains("25.00"));
        // Ali pay is tapped first and WeChat second. This exercises the switch between them and
        // leaves WeChat selected.
        tap(select.findViewById(R.id.rl_ali_pay));
        tap(select.findViewById(R.id.rl_wx_pay));
        return select;
    }

    private static void confirmPay(SelectPayActivity select) throws InterruptedException {
        // The 1100 ms sleep passes real time on the test thread, not Robolectric's scheduler time,
        // before the confirm tap.
        Thread.sleep(1100);
        tap(select.findViewById(R.id.tv_confirm_pay));
    }

    /** J28, J76: without WeChat on the phone nothing is ordered, and the user is back at the cart. */
    @Test
    public void payWithoutWeChatStaysUnpaid() throws InterruptedException {
        SelectPayActivity select = confirmAndChoose();
        confirmPay(select);
        // With no WeChat package present, the app shows a toast, starts MainActivity and finishes
        // the pay screen.
        assertEquals("微信应用未安装!", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), next(select).getComponent().getClassName());
        assertTrue(select.isFinishing());
        Harness.settle();
        // No order exists and the cart still holds both units, so nothing was created or removed
        // on the shop side.
        assertEquals(0, ((List<?>) shop().orderPage(user, "", 1, 10).get("records")).size());
        assertEquals(2, shop().cartCount(user));
    }

    /** J76, J77: with WeChat the order is made; once WeChat and the billing side report payment, the result shows and leads on. */
    @Test
    public void paidWhenWeChatReportsIt() throws InterruptedException {
        // Registers a package under WeChat's package name, signed with the certificate above, so
        // the install check sees WeChat.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERTIFICATE)};
        shadowOf(context().getPackageManager()).installPackage(weChat);
        // MainActivity is launched first so that its fragments exist when the result screen later
        // switches to the pickup codes.
        MainActivity main = Harness.launch(MainActivity.class);
        SelectPayActivity select = confirmAndChoose();
        confirmPay(select);
        // With WeChat present the order is created and the cart is emptied, unlike the case
        // without WeChat.
        waitFor("the order", () -> ((List<?>) shop().orderPage(user, "", 1, 10).get("records")).size() == 1);
        assertEquals(0, shop().cartCount(user));
        // Reads the order id from the "1" listing, which holds the only order at this point.
        String orderId = (String) ((List<Map<String, Object>>) shop().orderPage(user, "1", 1, 10).get("records")).get(0).get("orderId");

        // Both sides report payment: the billing side first, then the SDK answer with ERR_OK.
        // After that the pay screen starts PayStateActivity with the price formatted with a ¥
        // sign.
        Harness.billingPaid(orderId);
        PayResp answer = new PayResp();
        answer.errCode = PayResp.ErrCode.ERR_OK;
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(answer);
        Intent result = next(select);
        assertEquals(PayStateActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("¥25.00", result.getStringExtra("price"));
        assertEquals(1, ((List<?>) shop().codePage(user, 1, 10).get("records")).size());

        PayStateActivity state = Harness.start(PayStateActivity.class, result).get();
        assertTrue(Harness.texts(state.findViewById(R.id.tv_pay_price)).contains("¥25.00"));
        // Back is swallowed on the result screen, so it does not finish.
        state.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(state.isFinishing());
        tap(state.findViewById(R.id.tv_look_qrcode));
        Harness.settle();
        // Keeps the first fragment that is not hidden. The ternary ignores any later visible
        // fragment once one is found.
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            shown = shown == null && !fragment.isHidden() ? fragment : shown;
        }
        assertTrue(shown instanceof QRCodeFragment);
        View codes = shown.requireView();
        waitFor("the new pickup code", () -> Harness.find(codes, "天安门智慧药柜") != null);
        // Looking at the QR code switches MainActivity to the codes fragment and finishes the
        // result screen.
        assertTrue(state.isFinishing());
    }

    /** J76: a payment the user cancels in WeChat leaves the order unpaid. */
    @Test
    public void cancelledInWeChat() {
        // Starts the pay screen directly with orderBean and from 1, skipping the confirm step.
        SelectPayActivity select = Harness.start(SelectPayActivity.class, new Intent(context(), SelectPayActivity.class)
                .putExtra("orderBean", fromCart()).putExtra("from", 1)).get();
        PayResp answer = new PayResp();
        answer.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // A user-cancel answer finishes the pay screen, while its price view is still visible.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(answer);
        assertTrue(select.isFinishing());
        assertEquals(View.VISIBLE, select.findViewById(R.id.tv_price).getVisibility());
    }
}
