/*
 * Receives a page of collected items with a reload flag, and a removal result with its row
 * position.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.CollectListBean;
import com.zk.store.module.DefaultBean;

public interface CollectionView extends BaseView {
    void listResult(CollectListBean result, boolean isReload);

    void removeCollectResult(DefaultBean result,int pos);

}
