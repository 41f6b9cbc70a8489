package com.zk.store;

import static com.zk.store.Harness.click;
import static com.zk.store.Harness.context;
import static com.zk.store.Harness.find;
import static com.zk.store.Harness.next;
import static com.zk.store.Harness.tap;
import static com.zk.store.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.zk.store.module.ShowLocation;
import com.zk.store.util.BroadCastReceiverUtil;
import com.zk.store.util.SPUtils;
import com.zk.store.view.home.ChangeAddressActivity;
import com.zk.store.view.home.ChangeMedicineActivity;
import com.zk.store.view.home.CheckRouteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaceJobsTest {
    /**
     * Kept after setup so a test can give the shadowed service a last known fix that later
     * location requests will read.
     */
    private LocationManager manager;

    @Before
    public void gpsOn() {
        manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Harness.signIn("13600000001");
    }

    /**
     * Saves a Futian, Shenzhen address at 22.5431, 114.0579 as the shown address, so a screen that
     * reads SPUtils starts in Shenzhen without any locating.
     */
    private static void inShenzhen() {
        SPUtils.setShowAddress(context(), new ShowLocation.Builder().setProvince("广东省").setCity("深圳市").setDistrict("福田区")
                .setCurrentAddress("福田区深圳市民中心").setLatitude(22.5431).setLongitude(114.0579).build());
    }

    /** J36: relocating finds the user's city and chest, saves the address and goes back. */
    @Test
    public void relocate() {
        Harness.atBeijing("M001");
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5475);
        fix.setLongitude(114.0853);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ChangeAddressActivity screen = Harness.launch(ChangeAddressActivity.class);
        tap(screen.findViewById(R.id.tv_change_address));
        waitFor("the screen to close", screen::isFinishing);
        // The saved city changes from the Beijing address set above to the city of the fix.
        assertEquals("深圳市", SPUtils.getCurrentAddInfo(context()).getCity());
        assertEquals("福田区华强北街道华强北路1019号", SPUtils.getAddressName(context()));
    }

    /** J37: a picked city without chests marks the screen; cancelling says so. */
    @Test
    public void pickCity() {
        inShenzhen();
        ChangeAddressActivity screen = Harness.launch(ChangeAddressActivity.class);
        Harness.settle();
        View noChest = screen.findViewById(R.id.iv_no_medicine);
        // Shenzhen has chests, so the no-chest mark starts hidden.
        assertEquals(View.GONE, noChest.getVisibility());
        tap(screen.findViewById(R.id.tv_address_city));
        // Tapping the city label shows the picker dialog, which is taken as the latest dialog.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        pickCityNamed(picker, "广州市");
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Guangzhou has no chest, so the mark turns visible once that lookup answers.
        waitFor("no chest", () -> noChest.getVisibility() == View.VISIBLE);
        assertEquals("广州市", Harness.texts(screen.findViewById(R.id.tv_address_city)).get(0));
        // Picking a city only relabels the screen; the saved current address keeps Shenzhen.
        assertEquals("深圳市", SPUtils.getCurrentAddInfo(context()).getCity());

        tap(screen.findViewById(R.id.tv_address_city));
        // A second picker is opened and dismissed with its negative button, which should give the
        // "已取消" toast.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("已取消", ShadowToast.getTextOfLatestToast());
    }

    /** After a failed re-locate, a picked city with chests only looks them up and keeps the screen open. */
    @Test
    public void failedRelocateThenPickCity() {
        inShenzhen();
        ChangeAddressActivity screen = Harness.launch(ChangeAddressActivity.class);
        Harness.settle();
        tap(screen.findViewById(R.id.tv_change_address));
        tap(screen.findViewById(R.id.tv_address_city));
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        pickCityNamed(picker, "深圳市");
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        Harness.quiet();
        // A city with chests picked after the failure must not close the screen, unlike a
        // successful re-locate.
        assertFalse(screen.isFinishing());
    }

    /**
     * Sets the last NumberPicker found in the dialog, taken as the city wheel, to the index of the
     * displayed value equal to name. A name missing from the list leaves the wheel's value as it
     * was.
     */
    private static void pickCityNamed(AlertDialog picker, String name) {
        NumberPicker cities = null;
        // The loop keeps overwriting cities, so the wheel that comes last in depth-first order
        // wins.
        for (NumberPicker wheel : wheels(picker.getWindow().getDecorView())) {
            cities = wheel;
        }
        String[] names = cities.getDisplayedValues();
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                cities.setValue(i);
            }
        }
    }

    /**
     * Collects every NumberPicker under view depth-first, in child order. The search does not
     * descend into a picker's own children.
     */
    private static java.util.List<NumberPicker> wheels(View view) {
        java.util.List<NumberPicker> found = new java.util.ArrayList<>();
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** J38: a place searched in the city becomes the address; empty input is refused. */
    @Test
    public void searchAndChoosePlace() {
        inShenzhen();
        ChangeAddressActivity screen = Harness.launch(ChangeAddressActivity.class);
        Harness.settle();
        // The search field is still empty, so the search is refused with a toast.
        tap(screen.findViewById(R.id.iv_search));
        assertEquals("请输入地址", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_address)).setText("华强北");
        tap(screen.findViewById(R.id.iv_search));
        RecyclerView results = screen.findViewById(R.id.rc_list);
        // Search results arrive asynchronously; the test waits for the expected row before
        // clicking it.
        waitFor("the places", () -> find(results, "华强北商业街") != null);
        click(results, "华强北商业街");
        // Choosing a result closes the screen at once.
        assertTrue(screen.isFinishing());
        ShowLocation saved = SPUtils.getCurrentAddInfo(context());
        // The chosen place is saved as the current address with its own coordinates; latitude
        // 22.5475 is compared within 1e-6.
        assertEquals("福田区华强北商业街", saved.getCurrentAddress());
        assertEquals(22.5475, saved.getLatitude(), 1e-6);
    }

    /** J39: sent here for want of a chest, the user cannot go back; otherwise back closes. */
    @Test
    public void leaving() {
        inShenzhen();
        // Started with isBack false, as when the user is sent here because no chest was found.
        // Back must then show a toast and keep the screen open.
        ChangeAddressActivity stuck = Harness.start(ChangeAddressActivity.class,
                new Intent(context(), ChangeAddressActivity.class).putExtra("isBack", false)).get();
        stuck.onBackPressed();
        assertEquals("没有查询到药柜，请手动选择其他城市", ShadowToast.getTextOfLatestToast());
        assertFalse(stuck.isFinishing());
        // Without the extra, the back arrow closes the screen.
        ChangeAddressActivity free = Harness.launch(ChangeAddressActivity.class);
        tap(free.findViewById(R.id.iv_black_back));
        assertTrue(free.isFinishing());
    }

    /** J40, J41, J42, J44: nearby chests by distance; one is chosen and collected; the address can change. */
    @Test
    public void nearbyChestsChooseAndCollect() {
        Harness.atBeijing(null);
        ChangeMedicineActivity screen = Harness.launch(ChangeMedicineActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_list);
        // Three chests are expected near the Beijing address, with the Tiananmen chest first in
        // the first row.
        waitFor("the chests", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("天安门智慧药柜", Harness.texts(list.getChildAt(0)).get(0));
        // The third chest is under repair ("维修中"), and its row does not take clicks.
        assertTrue(Harness.texts(list.getChildAt(2)).contains("维修中"));
        assertFalse(list.getChildAt(2).isClickable());

        // Collecting turns the button into "已收藏". Clicking it again only gives the
        // already-collected toast.
        click(list.getChildAt(1), "收藏");
        waitFor("collected", () -> find(list.getChildAt(1), "已收藏") != null);
        click(list.getChildAt(1), "已收藏");
        assertEquals("您已收藏过此药柜", ShadowToast.getTextOfLatestToast());

        // Selecting the second row makes chest M002 the one that confirming saves.
        tap(list.getChildAt(1));
        tap(screen.findViewById(R.id.tv_change_address));
        // Changing the address opens ChangeAddressActivity, read from the intent the screen
        // started.
        assertEquals(ChangeAddressActivity.class.getName(), next(screen).getComponent().getClassName());
        // Confirming saves the selected chest number and closes the screen.
        tap(screen.findViewById(R.id.tv_ok));
        assertEquals("M002", SPUtils.getChestNo(context()));
        assertTrue(screen.isFinishing());
    }

    /** An address without chests near it empties the list, so no chest of the old place can be confirmed. */
    @Test
    public void addressWithoutChests() {
        Harness.atBeijing(null);
        ChangeMedicineActivity screen = Harness.launch(ChangeMedicineActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_list);
        waitFor("the chests", () -> list.getAdapter().getItemCount() == 3);
        // A chest of the Beijing list is selected before the address moves to Tianhe, Guangzhou.
        tap(list.getChildAt(1));
        SPUtils.setShowAddress(context(), new ShowLocation.Builder().setProvince("广东省").setCity("广州市").setDistrict("天河区")
                .setCurrentAddress("天河区体育西路").setLatitude(23.1374).setLongitude(113.3213).build());
        // The CHANGE_ADDRESS broadcast makes the screen reload chests for the newly saved address.
        BroadCastReceiverUtil.sendBroadcast(context(), "com.zk.store.CHANGE_ADDRESS");
        waitFor("no chests", () -> screen.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getItemCount());
        tap(screen.findViewById(R.id.tv_ok));
        // The selection from the old list is not kept, so confirming saves no chest.
        assertNull(SPUtils.getChestInfo(context()));
    }

    /** J43, J45: the route from the saved address to a chest is drawn on the map between two markers. */
    @Test
    public void routeToChest() {
        Harness.atBeijing(null);
        ChangeMedicineActivity screen = Harness.launch(ChangeMedicineActivity.class);
        RecyclerView list = screen.findViewById(R.id.rc_list);
        waitFor("the chests", () -> list.getAdapter().getItemCount() == 3);
        // The route button of the first chest starts an intent carrying that chest's coordinates
        // as strings.
        click(list.getChildAt(0), "路线");
        Intent route = next(screen);
        assertEquals("39.906", route.getStringExtra("latitude"));
        assertEquals("116.398", route.getStringExtra("longitude"));

        // The route screen is started with the very intent the list screen sent.
        CheckRouteActivity map = Harness.start(CheckRouteActivity.class, route).get();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.bmapView)).getMap();
        // Three overlays are expected; the first must be a marker and the third the route line.
        waitFor("the route", () -> baiduMap.getOverlays().size() == 3);
        assertTrue(baiduMap.getOverlays().get(0) instanceof MarkerOptions);
        assertTrue(baiduMap.getOverlays().get(2) instanceof PolylineOptions);
        // The map is centred on the chest's longitude, 116.398, within 1e-3.
        assertEquals(116.398, baiduMap.getMapStatus().target.longitude, 1e-3);
        assertNotNull(map.findViewById(R.id.nav_bar));
    }
}
