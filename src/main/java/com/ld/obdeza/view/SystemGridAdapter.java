/*
 * A binder-based list adapter that starts empty and draws each CardTypeOrder.TypesBean item with
 * SystemGridItemBinder.
 */
package com.ld.obdeza.view;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.ld.lib_common.bean.CardTypeOrder;

import binder.SystemGridItemBinder;

public final class SystemGridAdapter extends BaseBinderAdapter {

    public SystemGridAdapter() {
        super(null);
        addItemBinder(CardTypeOrder.TypesBean.class, new SystemGridItemBinder(), null);
    }
}
