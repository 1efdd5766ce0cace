/*
 * Forces vertical orientation in its only constructor, so a page's child views stack top to
 * bottom. Each subclass supplies its own title through getTitle.
 */
package com.ld.pay.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A page of the cashier (pay channel list, coupons, QR code scanning): a view group that lays out
 * its page and names it by its title.
 */
public abstract class BaseChargeView extends LinearLayout {

    public BaseChargeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** The title the cashier shows above this page. */
    public abstract String getTitle();
}
