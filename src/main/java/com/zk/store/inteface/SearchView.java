/*
 * Receives suggestion data for the search screen, or notice that loading it failed.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.KKSuggestBean;

public interface SearchView extends BaseView {
    void kkSuggestSuccess(KKSuggestBean data);
    void kkSuggestFailed();
}
