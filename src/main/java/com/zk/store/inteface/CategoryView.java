/*
 * Receives categories and a product page, plus whether that page is a reload.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.CategoryLeftBean;
import com.zk.store.module.CategoryRightBean;

public interface CategoryView extends BaseView {
    void leftResult(CategoryLeftBean result);

    void rightResult(CategoryRightBean result,boolean isReload);
}
