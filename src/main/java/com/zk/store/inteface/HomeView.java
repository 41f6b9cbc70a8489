/*
 * Receives home data through six separate success callbacks, one each for current chest, modules,
 * company info, notices, suggestions and activities. No failure callbacks are declared here.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;
import com.zk.store.module.CompanyInfoBean;
import com.zk.store.module.CurrentChestInfoBean;
import com.zk.store.module.HomeActivityBean;
import com.zk.store.module.HomeNoticeBean;
import com.zk.store.module.KKSuggestBean;
import com.zk.store.module.ModuleMessageBean;

public interface HomeView extends BaseView {

    void currentChestSuccess(CurrentChestInfoBean data);

    void moduleSuccess(ModuleMessageBean data);

    void companyInfoSuccess(CompanyInfoBean data);

    void noticeSuccess(HomeNoticeBean data);

    void kkSuggestSuccess(KKSuggestBean data);

    void homeActivitySuccess(HomeActivityBean data);
}
