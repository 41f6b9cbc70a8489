/*
 * Robolectric checks of MainActivity's home page against the loopback shop server that Harness
 * starts. Each test stores a sign-in, an address and sometimes a chest, launches the activity, and
 * polls with waitFor until the server's answers show before asserting. Because Harness.shop()
 * makes a new server whenever Robolectric hands out a new application, every test reads the same
 * seed data. Taps go through Harness.tap or click, which idle the main looper, and the screens
 * they open are read with Harness.next, which skips permission-request intents.
 */
package com.zk.store;

import static com.zk.store.Harness.click;
import static com.zk.store.Harness.context;
import static com.zk.store.Harness.find;
import static com.zk.store.Harness.next;
import static com.zk.store.Harness.tap;
import static com.zk.store.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import com.stx.xhb.androidx.XBanner;
import com.zk.store.view.home.ChangeAddressActivity;
import com.zk.store.view.home.ChangeMedicineActivity;
import com.zk.store.view.home.NoticeDetailActivity;
import com.zk.store.view.home.SearchActivity;
import com.zk.store.util.SPUtils;
import com.zk.store.view.shop.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * All three steps come before launch, because Harness.start builds the activity through
     * setup(), which runs create through resume with this state already stored.
     */
    private static MainActivity home(String medicineNo) {
        Harness.signIn("13700000001");
        Harness.atBeijing(medicineNo);
        Harness.grantPermissions();
        return Harness.launch(MainActivity.class);
    }

    /** J09, J13, J15: the current chest with its activities, their grids spaced once after chest changes; a product and the entry points open their screens. */
    @Test
    public void currentChestOffersAndEntries() {
        // M001 is the chest that Harness.chest gives activity flag "1" and the chest name asserted
        // a few lines down.
        MainActivity main = home("M001");
        View page = main.findViewById(R.id.rc_recommend);
        // waitFor idles the main looper every 20 ms for up to 10 s, because the heading only
        // appears after the request on the io pool has been answered and its result posted back.
        waitFor("the activities", () -> find(page, "家庭常备") != null);
        assertTrue(find(page, "冬季感冒专区") != null);
        assertEquals("天安门智慧药柜", Harness.texts(main.findViewById(R.id.tv_medicine_name)).get(0));
        // click climbs from the text view to its nearest clickable parent, so the product's row
        // gets the tap rather than the label.
        click(page, "感冒灵颗粒");
        Intent product = next(main);
        assertEquals(ProductDetailActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("D001", product.getStringExtra("drugNo"));
        tap(main.findViewById(R.id.tv_change_medicine));
        assertEquals(ChangeMedicineActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main.findViewById(R.id.tv_search));
        Intent search = next(main);
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("搜索", search.getStringExtra("title"));
        tap(main.findViewById(R.id.tv_address));
        assertEquals(ChangeAddressActivity.class.getName(), next(main).getComponent().getClassName());

        // Switching to M002 and back makes the page rebuild its rows twice, so the loop below can
        // check that the rebuilds did not stack extra decorations.
        SPUtils.setChestInfo(context(), Harness.chest("M002"), true);
        waitFor("the other chest's suggestions", () -> find(page, "康康推荐") != null);
        SPUtils.setChestInfo(context(), Harness.chest("M001"), true);
        waitFor("the activities again", () -> find(page, "家庭常备") != null);
        // getChildCount counts only the rows laid out now, so only the visible rows are checked,
        // each for exactly one decoration on its inner list.
        RecyclerView rows = (RecyclerView) page;
        for (int i = 0; i < rows.getChildCount(); i++) {
            assertEquals(1, ((RecyclerView) rows.getChildAt(i).findViewById(R.id.rc_list)).getItemDecorationCount());
        }
    }

    /** J09: a chest without activities shows its top ten as 康康推荐. */
    @Test
    public void chestWithoutActivitiesShowsTopTen() {
        Harness.signIn("13700000002");
        Harness.atBeijing(null);
        // atBeijing(null) saved the Tiananmen address with no chest; this replaces it with a
        // position elsewhere, so the chest comes from the server's answer, which is M002 by the
        // final assert.
        com.zk.store.util.SPUtils.setShowAddress(context(), new com.zk.store.module.ShowLocation.Builder().setCity("北京市")
                .setProvince("北京市").setLatitude(39.9149).setLongitude(116.4108).setCurrentAddress("王府井").build());
        MainActivity main = Harness.launch(MainActivity.class);
        View page = main.findViewById(R.id.rc_recommend);
        waitFor("the suggestions", () -> find(page, "康康推荐") != null);
        assertTrue(find(page, "感冒灵颗粒") != null);
        assertEquals("M002", com.zk.store.util.SPUtils.getChestNo(context()));
    }

    /** J09: a chest under repair offers to change the chest. */
    @Test
    public void chestUnderRepairAsksToChange() {
        Harness.signIn("13700000003");
        // No chest is saved here, and for this position the test expects the server's chest to be
        // under repair.
        com.zk.store.util.SPUtils.setShowAddress(context(), new com.zk.store.module.ShowLocation.Builder().setCity("北京市")
                .setProvince("北京市").setLatitude(39.9842).setLongitude(116.3074).setCurrentAddress("中关村").build());
        MainActivity main = Harness.launch(MainActivity.class);
        waitFor("the repair dialog", () -> Harness.dialogShowing("当前药柜维修中，请切换其他药柜") != null);
        Dialog dialog = Harness.dialogShowing("当前药柜维修中，请切换其他药柜");
        // The dialog has its own window, so the search starts from the dialog's decor view, not
        // from main's.
        click(dialog.getWindow().getDecorView(), "切换药柜");
        assertEquals(ChangeMedicineActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** J10, J11, J12, J46: banners, notices and the company card open their pages. */
    @Test
    public void bannersNoticesCompanyCard() {
        MainActivity main = home("M001");
        XBanner banner = main.findViewById(R.id.banner_top);
        ViewFlipper notices = main.findViewById(R.id.view_flipper);
        // The banner count is read only after both notices arrived, so it relies on the banner
        // being filled by then.
        waitFor("the notices", () -> notices.getChildCount() == 2);
        assertEquals(2, banner.getChildCount());
        tap(banner.getChildAt(0));
        Intent page = next(main);
        assertEquals(NoticeDetailActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("冬季健康节", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("/files/page/banner-winter.html"));
        tap(notices);
        assertEquals("药柜取药指南：扫码即取", next(main).getStringExtra("title"));
        // The click is repeated on every poll until an activity start is recorded;
        // peekNextStartedActivity leaves it in the queue, so next() below still returns it.
        waitFor("the company card", () -> {
            main.findViewById(R.id.iv_company_information).performClick();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        Intent company = next(main);
        assertEquals("关于中康智慧药柜", company.getStringExtra("title"));

        // The detail screen is started with the exact intent main produced, so its title and
        // loaded URL are checked against what the card actually sent.
        NoticeDetailActivity detail = Harness.start(NoticeDetailActivity.class, company).get();
        assertTrue(Harness.texts(detail.findViewById(R.id.nav_bar)).contains("关于中康智慧药柜"));
        assertEquals(company.getStringExtra("url"), shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) detail.findViewById(R.id.web_view)).getSettings().getMixedContentMode());
    }
}
