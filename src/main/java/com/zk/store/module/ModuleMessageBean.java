package com.zk.store.module;

import java.util.List;

/**
 * The banners on the home screen; each item is shaped as a notice.
 */
public class ModuleMessageBean extends DefaultBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends HomeNoticeBean.DataBean {
    }
}
