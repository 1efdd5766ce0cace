/*
 * Holds only the list; each StrategyListBean item declares no fields.
 */
package com.ld.sdk.account.api.result;

import java.util.List;

/** Answer of the strategy (game guide) list. */
public class StrategyBean {
    public List<StrategyListBean> strategyList;

    public static class StrategyListBean {
    }
}
