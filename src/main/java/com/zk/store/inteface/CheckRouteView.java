/*
 * Declares no callbacks of its own beyond those of the base view.
 */
package com.zk.store.inteface;

import com.calmeto.base.BaseView;

public interface CheckRouteView extends BaseView {

}
