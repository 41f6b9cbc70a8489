/*
 * Robolectric tests of the catalogue screens, run against the Harness test server: categories,
 * search, search results and an activity's goods list. Each test signs in its own phone number and
 * sets the location to Beijing at a given chest. It then drives the screens through Harness
 * helpers that tap, click by text, wait for a condition and read the intent started next. SPUtils
 * is used both to switch the chest with its CHANGE_CHEST broadcast and to check the stored search
 * history.
 */
package com.zk.store;

import static com.zk.store.Harness.click;
import static com.zk.store.Harness.context;
import static com.zk.store.Harness.find;
import static com.zk.store.Harness.next;
import static com.zk.store.Harness.tap;
import static com.zk.store.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calmeto.views.LoadingDialog;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.zk.store.util.SPUtils;
import com.zk.store.view.home.ACListActivity;
import com.zk.store.view.home.ChangeMedicineActivity;
import com.zk.store.view.home.SearchActivity;
import com.zk.store.view.home.SearchResultActivity;
import com.zk.store.view.shop.ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CatalogJobsTest {

    /** The main screen once the home page has settled on the chest (which every page then hears of). */
    private static MainActivity main(String medicineNo) {
        Harness.signIn("13500000001");
        Harness.atBeijing(medicineNo);
        Harness.grantPermissions();
        MainActivity main = Harness.launch(MainActivity.class);
        waitFor("the home page", () -> find(main.findViewById(R.id.rc_recommend), "家庭常备") != null);
        return main;
    }

    /**
     * Switches to the categories tab and waits for the first page of 10 goods; settle then lets
     * the layout finish.
     */
    private static void categories(MainActivity main) {
        click(main.findViewById(R.id.navigation_bar), "分类");
        RecyclerView right = main.findViewById(R.id.rv_right);
        waitFor("the goods", () -> right.getAdapter().getItemCount() == 10);
        Harness.settle();
    }

    /** J16, J17, J18: a chest's categories, the goods of each a page at a time, and the entries. */
    @Test
    public void categoriesAndTheirGoods() {
        MainActivity main = main("M001");
        categories(main);
        RecyclerView left = main.findViewById(R.id.rv_left);
        RecyclerView right = main.findViewById(R.id.rv_right);
        // M001 has 4 categories, and the chest's name heads the page.
        assertEquals(4, left.getAdapter().getItemCount());
        assertEquals("天安门智慧药柜", Harness.texts(main.findViewById(R.id.current_box)).get(0));
        // Scrolling far down triggers load-more, which brings the list from 10 to 12 goods.
        right.scrollBy(0, 100000);
        waitFor("the second page", () -> right.getAdapter().getItemCount() == 12);

        // Choosing another category reloads the right list with its 4 goods. Tapping 蒙脱石散 then
        // opens D013.
        click(left, "肠胃用药");
        waitFor("the other category", () -> right.getAdapter().getItemCount() == 4);
        click(right, "蒙脱石散");
        assertEquals("D013", next(main).getStringExtra("drugNo"));
        // The chest box opens the chest chooser, and the search box opens search.
        tap(main.findViewById(R.id.change_box));
        assertEquals(ChangeMedicineActivity.class.getName(), next(main).getComponent().getClassName());
        tap(main.findViewById(R.id.tv_search));
        assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** A new chest's categories open at its first one, whichever was chosen in the chest before. */
    @Test
    public void changedChestStartsAtFirstCategory() {
        MainActivity main = main("M001");
        categories(main);
        RecyclerView left = main.findViewById(R.id.rv_left);
        RecyclerView right = main.findViewById(R.id.rv_right);
        // Leaves the vitamins category (3 goods) chosen in the first chest before switching.
        click(left, "维生素");
        waitFor("vitamins", () -> right.getAdapter().getItemCount() == 3);
        // setChestInfo with notify true broadcasts CHANGE_CHEST, and the page reloads for M005. It
        // shows M005's 3 categories and its first category's goods, not the vitamins chosen in
        // M001.
        SPUtils.setChestInfo(context(), Harness.chest("M005"), true);
        waitFor("the new chest's goods", () -> left.getAdapter().getItemCount() == 3 && find(right, "板蓝根颗粒") != null);

        // M009 has no categories. After the page settles, the goods list stays empty, no loading
        // dialog is left showing, and a pull's spinner stops.
        SPUtils.setChestInfo(context(), Harness.chest("M009"), true);
        waitFor("a chest without goods", () -> left.getAdapter().getItemCount() == 0);
        Harness.quiet();
        assertEquals(0, right.getAdapter().getItemCount());
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("still loading", dialog instanceof LoadingDialog && dialog.isShowing());
        }
        assertFalse(Harness.pull(right).isRefreshing());
    }

    /** J47, J48, J49, J50: suggestions, a keyword search, the history newest first, and clearing it. */
    @Test
    public void searchPage() {
        Harness.signIn("13500000002");
        Harness.atBeijing("M001");
        // Opens the search screen directly with a title extra.
        SearchActivity search = Harness.start(SearchActivity.class,
                new Intent(context(), SearchActivity.class).putExtra("title", "搜索")).get();
        RecyclerView suggestions = search.findViewById(R.id.rc_list);
        // The page lists 10 suggestions, and a suggestion opens its product.
        waitFor("the suggestions", () -> suggestions.getAdapter().getItemCount() == 10);
        click(suggestions, "感冒灵颗粒");
        assertEquals("D001", next(search).getStringExtra("drugNo"));

        // With an empty box, searching only shows a toast and starts nothing.
        tap(search.findViewById(R.id.iv_search));
        assertEquals("请输入药名或适应症", ShadowToast.getTextOfLatestToast());
        EditText input = search.findViewById(R.id.et_search);
        input.setText("感冒");
        tap(search.findViewById(R.id.iv_search));
        assertEquals("感冒", next(search).getStringExtra("title"));
        input.setText("一个很长很长很长的药品名称");
        // The keyboard's search action works like the button. Both terms are stored oldest first.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("一个很长很长很长的药品名称", next(search).getStringExtra("title"));
        assertEquals(Arrays.asList("感冒", "一个很长很长很长的药品名称"), SPUtils.getHistoryListList(context()));

        // After the screen is recreated and launched again, the chips list the history newest
        // first. The 13-character term shows as its first nine characters followed by "...".
        search.recreate();
        ChipGroup chips = Harness.launch(SearchActivity.class).findViewById(R.id.chip_group);
        assertEquals("一个很长很长很长的...", ((Chip) chips.getChildAt(0)).getText().toString());
        assertEquals("感冒", ((Chip) chips.getChildAt(1)).getText().toString());
        SearchActivity again = (SearchActivity) chips.getContext();
        // Tapping a chip searches that term again and moves it to the end of the stored history,
        // through setHistoryListList's delete-then-insert.
        tap(chips.getChildAt(1));
        assertEquals("感冒", next(again).getStringExtra("title"));
        assertEquals(Arrays.asList("一个很长很长很长的药品名称", "感冒"), SPUtils.getHistoryListList(context()));

        // tv_delete empties the stored history and hides the history section.
        tap(again.findViewById(R.id.tv_delete));
        assertEquals(View.GONE, again.findViewById(R.id.layout_history).getVisibility());
        assertTrue(SPUtils.getHistoryListList(context()).isEmpty());
    }

    /** J51: the chest's goods matching the keyword by name or use; none found shows the empty view. */
    @Test
    public void searchResults() {
        Harness.signIn("13500000003");
        Harness.atBeijing("M001");
        SearchResultActivity results = Harness.start(SearchResultActivity.class,
                new Intent(context(), SearchResultActivity.class).putExtra("title", "感冒")).get();
        RecyclerView list = results.findViewById(R.id.rc_list);
        // The keyword 感冒 matches 4 goods in M001.
        waitFor("the results", () -> list.getAdapter().getItemCount() == 4);
        click(list, "感冒清热颗粒");
        assertEquals("D010", next(results).getStringExtra("drugNo"));

        SearchResultActivity none = Harness.start(SearchResultActivity.class,
                new Intent(context(), SearchResultActivity.class).putExtra("title", "没有这种药")).get();
        // When nothing matches, the empty view is shown and the list is hidden.
        waitFor("the empty view", () -> none.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.rc_list).getVisibility());
    }

    /** A page that failed to come stops the spinner, and the next pull asks for it again. */
    @Test
    public void searchResultsAfterAFailedPage() {
        Harness.signIn("13500000004");
        Harness.atBeijing("M001");
        SearchResultActivity results = Harness.start(SearchResultActivity.class,
                new Intent(context(), SearchResultActivity.class).putExtra("title", "用于")).get();
        RecyclerView list = results.findViewById(R.id.rc_list);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        // The load-more attempted while offline fails, and the list stays at 10.
        Harness.offline();
        Harness.toEnd(results.findViewById(R.id.scroll));
        Harness.quiet();
        Harness.online();
        // Back online, the same scroll fetches the second page; reaching 11 shows it was not
        // skipped.
        Harness.toEnd(results.findViewById(R.id.scroll));
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);

        Harness.offline();
        // A refresh that fails offline still stops the spinner.
        SwipeRefreshLayout refresh = Harness.pull(list);
        Harness.quiet();
        assertFalse(refresh.isRefreshing());
    }

    /** J14, J78: "more" on an activity lists all its goods in the chest. */
    @Test
    public void activityGoods() {
        MainActivity main = main("M001");
        View page = main.findViewById(R.id.rc_recommend);
        // 更多 in the 冬季感冒专区 section opens the activity list for activity A01.
        click(((View) find(page, "冬季感冒专区").getParent()), "更多");
        Intent more = next(main);
        assertEquals(ACListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("A01", more.getStringExtra("activityId"));

        // The list is started with the same intent and shows the activity's 6 goods, with its
        // title in the nav bar.
        ACListActivity list = Harness.start(ACListActivity.class, more).get();
        RecyclerView goods = list.findViewById(R.id.rc_list);
        waitFor("the goods", () -> goods.getAdapter().getItemCount() == 6);
        assertTrue(Harness.texts(list.findViewById(R.id.nav_bar)).contains("冬季感冒专区"));
        click(goods, "小柴胡颗粒");
        assertEquals(ProductDetailActivity.class.getName(), next(list).getComponent().getClassName());
        // Tapping a product starts exactly one screen, its detail, and nothing after it.
        assertNull(next(list));
    }
}
