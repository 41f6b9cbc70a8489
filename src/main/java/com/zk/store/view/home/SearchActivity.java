/*
 * Search entry screen with a keyword box, a chip list of past searches and a two-column grid of
 * recommended drugs. A keyword can be submitted from the keyboard action or the search icon.
 * Either way it is stored in the history through SPUtils, passed to SearchResultActivity as
 * "title", and the box is cleared. onResume rebuilds the chips from stored history each time the
 * screen returns, and tapping a chip runs that search again. Recommendations are requested from
 * the presenter in init and arrive through kkSuggestSuccess or kkSuggestFailed.
 */
package com.zk.store.view.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.calmeto.base.BaseActivity;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.zk.store.R;
import com.zk.store.inteface.SearchView;
import com.zk.store.module.HomeMedicineInfoBean;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.presenter.SearchPresenter;
import com.zk.store.util.ErrorToast;
import com.zk.store.util.NavBar;
import com.zk.store.util.RecyclerItemDecoration;
import com.zk.store.util.SPUtils;
import com.zk.store.view.home.adapter.HomeAdapter;
import com.zk.store.view.shop.ProductDetailActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity<SearchView, SearchPresenter> implements SearchView {


    @BindView(R.id.nav_bar)
    NavBar navBar;
    @BindView(R.id.et_search)
    EditText etSearch;

    @BindView(R.id.layout_history)
    RelativeLayout layoutHistory;
    @BindView(R.id.chip_group)
    ChipGroup chipGroup;
    /**
     * Each onResume replaces this list with the stored one and then reverses it in place for
     * display.
     */
    List<String> historyList = new ArrayList<>();

    @BindView(R.id.layout_activity)
    LinearLayout layoutActivity;
    @BindView(R.id.tv_activity_title)
    TextView tvActivityTitle;
    @BindView(R.id.tv_activity_more)
    TextView tvActivityMore;
    @BindView(R.id.rc_list)
    RecyclerView rcList;
    private HomeAdapter adapter;
    /**
     * Empty at init; only kkSuggestSuccess fills the grid.
     */
    List<HomeMedicineInfoBean> data = new ArrayList<>();

    private String typeName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        typeName = getIntent().getStringExtra("title");
        navBar.setTitle(typeName);
        navBar.showBack();


        tvActivityTitle.setText("康康推荐");
        tvActivityMore.setVisibility(View.GONE);
        // The recommendation section stays hidden until kkSuggestSuccess reports items, so a
        // failed request shows nothing.
        layoutActivity.setVisibility(View.GONE);

        // The request is sent before the adapter is built below. kkSuggestSuccess uses adapter, so
        // the reply must arrive after init returns.
        presenter.homeKKSuggest();
        rcList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        rcList.addItemDecoration(new RecyclerItemDecoration(getViewContext()));
        // Tapping a grid item passes its drugNo to ProductDetailActivity.
        adapter = new HomeAdapter(getViewContext(), drugNo -> {
            checkDoubleClick();
            startActivity(new Intent(getViewContext(), ProductDetailActivity.class)
                    .putExtra("drugNo", drugNo));

        });
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
        rcList.setAdapter(adapter);


        etSearch.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Both the search action and an unspecified action submit. Either one returns true,
            // consuming the action even when the box is empty; any other action is left to default
            // handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                if (TextUtils.isEmpty(getText(etSearch))) {
                    ToastUtils.showLongToast(getViewContext(), "请输入药名或适应症");

                } else {
                    // The text is read again for the intent, so clearing the box must come last.
                    SPUtils.setHistoryListList(getViewContext(), getText(etSearch));
                    startActivity(new Intent(getViewContext(), SearchResultActivity.class)
                            .putExtra("title", getText(etSearch)));
                    etSearch.setText("");
                }
                return true;
            }
            return false;
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Old chips are removed first; otherwise every return to the screen would add the history
        // again.
        chipGroup.removeAllViews();

        this.historyList = SPUtils.getHistoryListList(getViewContext());


        if (historyList != null && historyList.size() > 0) {
            // Reversing shows the stored list back to front, so the entry stored last comes first.
            Collections.reverse(historyList);
            layoutHistory.setVisibility(View.VISIBLE);
            for (int i = 0; i < historyList.size(); i++) {
                // n is the entry's position in stored order. For example, with 3 entries, i = 0
                // gives n = 2.
                chipGroup.addView(createTagTextView(historyList.get(i),
                        historyList.size() - 1 - i));
            }
        }


    }

    private Chip createTagTextView(String name, int n) {
        Chip chip = new Chip(getViewContext());
        chip.setChipBackgroundColorResource(R.color.color_transparent);
        chip.setTextColor(ContextCompat.getColor(getViewContext(), R.color.color_424656));
        chip.setTextSize(12);
        chip.setCheckedIconVisible(false);
        if (!TextUtils.isEmpty(name)) {
            // Names of up to 10 characters show whole. Longer names keep their first 9 characters
            // and gain "...", so a 12-character name shows 9 characters plus the dots.
            if (name.length() <= 10) {
                chip.setText(name);
            } else {
                chip.setMaxEms(9);
                chip.setText(name.substring(0, 9) + "...");
            }

        }

        // The listener captures the full name rather than the shortened label, so the search uses
        // the whole text.
        chip.setOnClickListener(view -> {
            checkDoubleClick();
            // The result screen starts before the name is stored again. An empty name does
            // neither.
            if (!TextUtils.isEmpty(name)) {
                startActivity(new Intent(getViewContext(), SearchResultActivity.class)
                        .putExtra("title", name));
                SPUtils.setHistoryListList(getViewContext(), name);
            }

        });
        return chip;
    }


    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @OnClick({R.id.iv_search, R.id.tv_delete})
    public void onViewClicked(View view) {
        checkDoubleClick();
        switch (view.getId()) {
            case R.id.iv_search:

                // Follows the same rules as the keyboard action in init: empty text only shows a
                // toast.
                if (TextUtils.isEmpty(getText(etSearch))) {
                    ToastUtils.showLongToast(getViewContext(), "请输入药名或适应症");

                } else {
                    SPUtils.setHistoryListList(getViewContext(), getText(etSearch));
                    startActivity(new Intent(getViewContext(), SearchResultActivity.class)
                            .putExtra("title", getText(etSearch)));
                    etSearch.setText("");
                }
                break;

            case R.id.tv_delete:

                // Hides the whole history section and deletes the stored list. The next onResume
                // finds no history and adds no chips.
                layoutHistory.setVisibility(View.GONE);
                SPUtils.clearHistoryListList(getViewContext());

                break;
        }
    }

    @Override
    public void kkSuggestSuccess(KKSuggestBean bean) {


        layoutActivity.setVisibility(bean.getData().size() > 0 ? View.VISIBLE : View.GONE);

        // Only code "200" replaces the grid; clearing before addAll keeps a repeated reply from
        // showing its items twice. Any other code leaves the previous items in place and shows
        // ErrorToast.
        if (TextUtils.equals(bean.getCode(),"200")) {
            adapter.clear();
            adapter.addAll(bean.getData());
            adapter.notifyDataSetChanged();

        } else {
            ErrorToast.show(bean.getCode(), getViewContext(), bean.getMessage());
        }
    }

    @Override
    public void kkSuggestFailed() {
        layoutActivity.setVisibility(View.GONE);
    }

}
