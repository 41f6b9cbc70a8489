/*
 * Checks of MainActivity as a whole: bottom tabs and the cart badge, leaving with back, and
 * locating the user at start-up. Location comes from Robolectric's shadow LocationManager, where
 * fix() enables GPS and sets a last known position; the app's lookups then go to the loopback shop
 * server. State checked afterwards is read back through SPUtils or the views once waitFor sees it.
 */
package com.zk.store;

import static com.zk.store.Harness.click;
import static com.zk.store.Harness.context;
import static com.zk.store.Harness.shop;
import static com.zk.store.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zk.store.util.SPUtils;
import com.zk.store.view.home.ChangeAddressActivity;
import com.zk.store.view.qrcode.QRCodeFragment;
import com.zk.store.view.shop.ShopFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * The tabs are told apart by visibility: the first fragment not hidden is the page on show,
     * and null comes back if every fragment is hidden.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    /** J05, J08, J33: tabs switch the page, the cart tab shows the cart's count, "取药码" opens the centre page. */
    @Test
    public void tabsBadgeAndPickupJump() {
        String token = Harness.signIn("13900000001");
        // Two lines with quantities 2 and 1 make the badge show their sum, 3, not the line count.
        shop().addToCart(shop().user(token), "M001", "D001", 2);
        shop().addToCart(shop().user(token), "M001", "D004", 1);
        Harness.atBeijing("M001");
        Harness.grantPermissions();
        MainActivity main = Harness.launch(MainActivity.class);
        View bar = main.findViewById(R.id.navigation_bar);
        waitFor("the cart badge", () -> Harness.find(bar, "3") != null);
        assertEquals("HomeFragment", shown(main).getClass().getSimpleName());

        click(bar, "购物车");
        assertTrue(shown(main) instanceof ShopFragment);
        click(bar, "我的");
        assertEquals("MineFragment", shown(main).getClass().getSimpleName());
        // The entry lives in the mine page's own view, and tapping it switches main to the QR code
        // tab rather than opening a new screen.
        click(shown(main).requireView(), "取药码");
        assertTrue(shown(main) instanceof QRCodeFragment);
        click(bar, "首页");
        assertEquals("HomeFragment", shown(main).getClass().getSimpleName());
    }

    /** J07: the first back only warns; a second within 1.5 s leaves. */
    @Test
    public void backTwiceToLeave() {
        Harness.signIn("13900000002");
        Harness.atBeijing("M001");
        MainActivity main = Harness.launch(MainActivity.class);
        // Both presses happen at once in real time, well inside the 1.5 s window.
        main.onBackPressed();
        assertEquals("再按一次返回键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Only a last known GPS position is set; no live updates are delivered, so the app must use
     * this stored fix.
     */
    private static void fix(double lat, double lng) {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** J06: after login the app locates the user, saves the address and takes the nearest chest. */
    @Test
    public void startUpLocationFindsAddressAndChest() {
        Harness.signIn("13900000003");
        Harness.grantPermissions();
        // The same coordinates as the chest-without-activities test, so M002 is expected as the
        // nearest chest.
        fix(39.9149, 116.4108);
        Intent intent = new Intent(context(), MainActivity.class).putExtra("location", true);
        MainActivity main = Harness.start(MainActivity.class, intent).get();
        waitFor("the chest", () -> "M002".equals(SPUtils.getChestNo(context())));
        assertEquals("北京市", SPUtils.getCurrentAddInfo(context()).getCity());
        assertEquals("东城区东华门街道王府井大街255号", SPUtils.getAddressName(context()));
        TextView chestName = main.findViewById(R.id.tv_medicine_name);
        waitFor("the chest name", () -> "王府井智慧药柜".contentEquals(chestName.getText()));
        assertEquals("北京市", ((TextView) main.findViewById(R.id.tv_address)).getText().toString());
    }

    /** J06: signing in again while the main screen is open locates the user again. */
    @Test
    public void signingInAgainLocatesAgain() {
        Harness.signIn("13900000005");
        Harness.atBeijing("M001");
        Harness.grantPermissions();
        // Started without the location extra, and the fix is set only afterwards, so any chest
        // change has to come from the second intent.
        org.robolectric.android.controller.ActivityController<MainActivity> main = Harness.start(MainActivity.class, new Intent(context(), MainActivity.class));
        fix(39.9149, 116.4108);
        // start builds the relaunch intent; next() takes it from main, and newIntent delivers it
        // to the running activity as a sign-in with main open would.
        MainActivity.start(main.get(), true);
        main.newIntent(Harness.next(main.get()));
        waitFor("the chest", () -> "M002".equals(SPUtils.getChestNo(context())));
    }

    /** J06: without a position the user is sent to choose an address, and cannot leave that screen. */
    @Test
    public void startUpLocationFailureAsksForAddress() {
        Harness.signIn("13900000004");
        Harness.grantPermissions();
        // GPS is enabled but no last known position is set, so locating has nothing to return.
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        MainActivity main = Harness.start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("location", true)).get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ChangeAddressActivity.class.getName(), next.getComponent().getClassName());
        // The default is true, so false proves the address screen was opened with its back
        // explicitly turned off.
        assertFalse(next.getBooleanExtra("isBack", true));
    }
}
