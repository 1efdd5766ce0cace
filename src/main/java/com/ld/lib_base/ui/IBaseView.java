/*
 * Each set-up step is a default method that does nothing, and getLayoutId answers 0, which Android
 * never hands out as a resource id. initData comes in a plain form and a Bundle form, both empty
 * here.
 */
package com.ld.lib_base.ui;

import android.os.Bundle;

/**
 * The steps of a screen's set-up that BaseActivity and BaseFragment run in order; a screen overrides
 * the ones it needs.
 */
public interface IBaseView {
    default void initStatusBar() {
    }

    default int getLayoutId() {
        return 0;
    }

    default void initView() {
    }

    default void initParams() {
    }

    default void initListeners() {
    }

    default void initEvent() {
    }

    default void initExtras(Bundle savedInstanceState) {
    }

    default void initData() {
    }

    default void initData(Bundle savedInstanceState) {
    }

    default void loadData() {
    }
}
