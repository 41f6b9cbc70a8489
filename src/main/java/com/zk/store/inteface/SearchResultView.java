/*
 * Receives drug search results, or notice that the search failed.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.SearchDrugBean;

public interface SearchResultView extends BaseView {
    void searchDrugSuccess(SearchDrugBean data);
    void searchDrugFailed();
}
