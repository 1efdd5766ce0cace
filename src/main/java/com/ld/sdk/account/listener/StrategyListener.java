/*
 * Delivers only the inner StrategyListBean entries of a StrategyBean answer.
 */
package com.ld.sdk.account.listener;

import com.ld.sdk.account.api.result.StrategyBean;

import java.util.List;

/** Answers the strategy (guide) list; null on failure. */
public interface StrategyListener {
    void callback(List<StrategyBean.StrategyListBean> list);
}
