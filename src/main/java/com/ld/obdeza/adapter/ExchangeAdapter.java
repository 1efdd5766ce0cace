/*
 * Binder-based list adapter with a single registered binder, so ExchangeRecordBean is the one item
 * type it can render, through ExchangeRecordBinder.
 */
package com.ld.obdeza.adapter;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.ld.obdeza.bean.ExchangeRecordBean;

import binder.ExchangeRecordBinder;

public final class ExchangeAdapter extends BaseBinderAdapter {

    public ExchangeAdapter() {
        super(null, 1, null);
        addItemBinder(ExchangeRecordBean.class, new ExchangeRecordBinder(), null);
    }

}
