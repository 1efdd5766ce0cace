/*
 * Builds the payment screen for one order: it shows the product, bill number and price, offers
 * payment ways in a grid, and manages coupon selection before handing the chosen way to
 * ChargeCallback. The constructor runs init, which reads the coin balance and coin cost, trims way
 * 5 (listed as 雷币支付) from the list when needed, and picks a default way. setChargeView then binds
 * the views and runs the first checkCoupons. Only after that does init build the ChargeAdapter.
 * Tapping a grid item updates the adapter's selection, the coin panel and the coupon state. The
 * host feeds coupon choices back through setCouponCoupon and reads them through getCurrentCoupons.
 * mCurrentPayWay, availableCount, currentCouponsItem and isCashcoupon are shared by these steps
 * and decide what setPayAmount shows and what the pay button sends.
 */
package com.ld.pay.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ld.pay.entry.ChargeInfo;

import pay.callback.ChargeCallback;

import util.AppUtil;
import util.MoneyUtil;
import util.PayWayUtil;
import util.ResUtil;

import java.util.ArrayList;
import java.util.List;

public class ChargeListView extends BaseChargeView {
    /**
     * Last way passed to checkCoupons. While it is 5, setPayAmount shows the price as a coin count
     * instead of money.
     */
    public int mCurrentPayWay;

    public TextView couponsView;

    public View couponsClickView;

    public ChargeAdapter mAdapter;

    public ChargeInfo mChargeInfo;

    public Button cashcoupon_pay;

    /**
     * Grows by the number of available coupons each time checkCoupons runs with its count flag
     * set, which only the first call from setChargeView does.
     */
    public int availableCount = 0;

    public TextView ldbit_charge_desc;

    public TextView ldbit_charge_btn;

    public TextView ldbit_and_charge_amount;

    /**
     * Way chosen in init. It must be set before the ChargeAdapter is built, because the adapter's
     * constructor reads it for the first selection.
     */
    public int payDedaultWay;

    /**
     * For this game id, coupons are reported as unsupported, the coupon row gets no click handler,
     * and the coin way is hidden in the grid.
     */
    public static final String LDQ_GAME_ID = "10086";

    public float amountMoney;

    /**
     * Order price in yuan with two decimals, e.g. "12.34" for a chargeInfo.amount of "1234".
     * setPayAmount falls back to this whenever a coupon is dropped.
     */
    public String amount;

    public String productDesc;

    public String productName;

    public ChargeInfo.Coupons currentCouponsItem;

    /**
     * Raw chargeInfo.amount, which resetView compares with a coupon's realAmount to get the
     * deduction.
     */
    public String mOriginalAmount;

    public Context context;

    /**
     * Set by setCouponCoupon. While true, every later checkCoupons clears the coupon instead of
     * reapplying or choosing one.
     */
    public boolean isClearCoupon;

    public int totalCoins;

    public String gameId = "";

    /**
     * True only while the applied coupon is type 4 with a realAmount of "0". The pay button then
     * sends CASHCOUPON_PAY instead of the grid way.
     */
    public boolean isCashcoupon = false;

    public ChargeListView(Context context) {
        // Only calls super: init is not run, so no child views are bound and all fields keep their
        // defaults.
        super(context);
    }

    public ChargeListView(Activity activity, ChargeInfo chargeInfo, ChargeCallback callback) {
        super(activity);
        init(activity, chargeInfo, callback);
    }

    @Override
    public String getTitle() {
        // Checks run in this order, so a description containing 福豆 wins over one containing 雷币.
        // The 云手机 product uses its own description as the title.
        if (productDesc.contains("福豆")) {
            return "福豆充值";
        } else if (productDesc.contains("雷币")) {
            return "雷币充值";
        } else if (gameId.equals(LDQ_GAME_ID)) {
            return "雷币充值";
        } else if (productName.equals("云手机")) {
            return productDesc;
        }
        return "游戏支付";
    }

    private void init(Activity activity, ChargeInfo chargeInfo, final ChargeCallback callback) {
        // Returns before any field is set, leaving the view empty.
        if (null == chargeInfo || null == callback) {
            return;
        }
        this.context = activity;
        gameId = chargeInfo.gameId;
        productDesc = chargeInfo.productDesc;
        productName = chargeInfo.productName;
        mChargeInfo = chargeInfo;
        mOriginalAmount = chargeInfo.amount;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        // Passing this as the root attaches the layout to this view, so the returned view is this
        // view and later lookups search it.
        View view = layoutInflater.inflate(ResUtil.getResourceId(activity, "layout", "ld_charge_list"), this);

        GridView gridView = (GridView) view.findViewById(getResources().getIdentifier("listView", "id", activity.getPackageName()));
        boolean isLd = false;
        //玩家当前雷币金额
        totalCoins = 0;
        //需要支付雷币金额
        int coinAmount = 0;
        try {
            // A parse failure is only printed. Values parsed before the failure are kept, and the
            // rest stay 0.
            if (null != chargeInfo.order.totalCoins && !chargeInfo.order.totalCoins.equals("")) {
                totalCoins = Integer.valueOf(chargeInfo.order.totalCoins);
            }
            if (null != chargeInfo.amount && !chargeInfo.amount.equals("")) {
                coinAmount = Integer.valueOf(MoneyUtil.toCoinAmount(chargeInfo.amount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Way 5 stays in the list only when the order allows it (isldpay 1) and the game is not
        // LDQ_GAME_ID. Otherwise the first 5 is removed from chargeInfo.chargeList itself, and the
        // coin recharge controls are hidden below.
        if (1 == chargeInfo.order.isldpay && !gameId.equals(LDQ_GAME_ID)) {
            isLd = false;
        } else {
            isLd = true;
            for (int i = 0; i < chargeInfo.chargeList.size(); i++) {
                if (5 == chargeInfo.chargeList.get(i)) {
                    chargeInfo.chargeList.remove(i);
                    break;
                }
            }
        }
        // Coin payment becomes the default when offered and affordable, e.g. a balance of 500 with
        // a cost of 300.
        if (chargeInfo.chargeList.contains(5) && coinAmount <= totalCoins) {
            payDedaultWay = 5;
        } else {
            // A stored default of 5 or -1 is replaced by the first way in the list that is not 5.
            // If the list is empty or holds only 5, the stored default is kept.
            payDedaultWay = PayWayUtil.getDefaultPayWay(activity);
            if ((payDedaultWay == 5 || payDedaultWay == -1) && !chargeInfo.chargeList.isEmpty()) {
                //当前为雷币支付，则默认选择第二位
                if (chargeInfo.chargeList.get(0) == 5) {
                    // If the list holds only 5, this condition fails and the stored default is
                    // kept.
                    if (chargeInfo.chargeList.size() > 1) {
                        payDedaultWay = chargeInfo.chargeList.get(1);
                    }
                } else {
                    payDedaultWay = chargeInfo.chargeList.get(0);
                }
            }
        }
        setChargeView(activity, view, chargeInfo, callback);
        if (isLd) {
            ldbit_charge_btn.setVisibility(GONE);
            ldbit_charge_desc.setVisibility(GONE);
        }
        mAdapter = new ChargeAdapter(activity, chargeInfo.chargeList, totalCoins, coinAmount);
        int orientation = activity.getResources().getConfiguration().orientation;
        // In landscape, more than three ways get four columns and the rest get three. Portrait
        // keeps the column count from the layout.
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            if (null != chargeInfo.chargeList && chargeInfo.chargeList.size() > 3) {
                gridView.setNumColumns(4);
            } else {
                gridView.setNumColumns(3);
            }
        }
        gridView.setAdapter(mAdapter);
    }

    private void setChargeView(Activity activity, View view, ChargeInfo chargeInfo, final ChargeCallback callback) {
        TextView orderView = (TextView) view.findViewById(ResUtil.getResourceId(activity, "id", "orderView"));
        couponsView = (TextView) view.findViewById(ResUtil.getResourceId(activity, "id", "couponsView"));
        cashcoupon_pay = (Button) view.findViewById(ResUtil.getResourceId(activity, "id", "cashcoupon_pay"));
        TextView commodityView = (TextView) ResUtil.findViewByName(activity, "commodity_name", view);
        TextView amountView = (TextView) ResUtil.findViewByName(activity, "assemble_amount", view);
        ldbit_charge_desc = (TextView) ResUtil.findViewByName(activity, "ldbit_charge_desc", view);
        ldbit_charge_btn = (TextView) ResUtil.findViewByName(activity, "ldbit_charge_btn", view);
        // 下划线
        ldbit_charge_btn.getPaint().setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
        ldbit_charge_btn.getPaint().setAntiAlias(true);
        ldbit_charge_btn = (TextView) ResUtil.findViewByName(activity, "ldbit_charge_btn", view);
        ldbit_charge_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the coin shortfall stored by showLdBitCharge, which is the only place
                // that shows this link.
                callback.onLdBitChargeClick((Integer) v.getTag());
            }
        });
        ldbit_and_charge_amount = (TextView) ResUtil.findViewByName(activity, "ldbit_and_charge_amount", view);
        couponsClickView = view.findViewById(ResUtil.getResourceId(activity, "id",
                "couponsClickView"));
        commodityView.setText(chargeInfo.productName);
        if (null != orderView && null != chargeInfo.order) {
            orderView.setText(chargeInfo.order.billNo);
        }
        // chargeInfo.amount is read as cents, e.g. "1234" becomes 12.34.
        amountMoney = Float.parseFloat(chargeInfo.amount) * 0.01f;
        if (null != cashcoupon_pay) {
            amount = String.format("%.2f", amountMoney);
            // mCurrentPayWay is still 0 here, so this shows money, not coins.
            setPayAmount(amount);
        }
        amountView.setText("¥ " + amount);
        if (gameId.equals(LDQ_GAME_ID)) {
            // For LDQ_GAME_ID, a nonzero realamount below the amount is shown instead, e.g. amount
            // "1000" and realamount "800" display "¥ 8.00". The amount field keeps the full price.
            if (null != chargeInfo.order.realamount && !chargeInfo.order.realamount.equals("0") && !chargeInfo.order.realamount.equals("") && Integer.parseInt(chargeInfo.order.realamount) < Integer.parseInt(chargeInfo.amount)) {
                String amounttr = String.format("%.2f", Float.valueOf(chargeInfo.order.realamount) * 0.01f);
                setPayAmount(amounttr);
            }
        }
        // 优惠券选择
        if (null != couponsClickView) {
            if (!gameId.equals(LDQ_GAME_ID)) {
                couponsClickView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The host is expected to open coupon selection and report the result back
                        // through setCouponCoupon.
                        callback.onCouponsClick(106);
                    }
                });
            }
        }

        cashcoupon_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mAdapter is created after this listener, so a tap before init finishes sends
                // nothing.
                if (null != mAdapter) {
                    if (isCashcoupon) {
                        callback.pay(ChargeAdapter.CASHCOUPON_PAY);
                    } else {
                        callback.pay(mAdapter.getPayWay());
                    }
                }
            }
        });

        couponsView.setText("无可用优惠券");

        // 检查优惠券使用
        checkCoupons(payDedaultWay, true);
    }

    private void checkCoupons(int payWay, boolean isCheckAavilableCount) {
        // Stored first so that every setPayAmount call below formats for this way.
        mCurrentPayWay = payWay;
        if (isCheckAavilableCount) {
            boolean isLdCoinRecharge = false;
            try {
                // A missing or non-numeric flag counts as not a coin recharge.
                isLdCoinRecharge = Integer.parseInt(mChargeInfo.isLdCoinRecharge) == 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
            //是否为雷币充值
            if (isLdCoinRecharge) {
                couponsClickView.setClickable(false);
            } else {
                if (null != mChargeInfo.order && null != mChargeInfo.order.couponsList && !
                        mChargeInfo.order.couponsList.isEmpty()) {
                    // 可用优惠券数量
                    for (int i = 0; i < mChargeInfo.order.couponsList.size(); i++) {
                        if (mChargeInfo.order.couponsList.get(i).isAvailable) {
                            availableCount++;
                        }
                    }
                }
            }
        }
        // Clickability is reset on every call; the branches below turn it off again when coupons
        // cannot be used.
        couponsClickView.setClickable(true);
        // Coupons apply only outside LDQ_GAME_ID and never to coin payment. Otherwise the chosen
        // coupon is dropped, the price resets to the original and the method stops.
        if (!gameId.equals(LDQ_GAME_ID) && payWay != 5) {
            if (availableCount > 0) {
                couponsView.setText(availableCount + "张可用");
                couponsView.setTextColor(Color.parseColor("#F96C40"));
            } else {
                couponsView.setTextColor(Color.parseColor("#8B8B8B"));
                couponsView.setText("无可用优惠券");
                couponsClickView.setClickable(false);
            }
        } else {
            couponsView.setTextColor(Color.parseColor("#8B8B8B"));
            couponsView.setText("不支持使用");
            couponsClickView.setClickable(false);
            isCashcoupon = false;
            currentCouponsItem = null;
            setPayAmount(amount);
            return;
        }
        // Three cases follow: clear the coupon, choose a default one when none is applied, or
        // reapply the current one so its price is shown in the format of the new way.
        if (isClearCoupon) {
            resetView(null);
        } else {
            if (!gameId.equals(LDQ_GAME_ID) && null == currentCouponsItem) {
                if (null != mChargeInfo.order && null != mChargeInfo.order.couponsList && !
                        mChargeInfo.order.couponsList.isEmpty()) {
                    // 优惠券初始默认标为使用状态
                    ChargeInfo.Coupons coupons = getDefaultCoupons(mChargeInfo.order.couponsList);
                    if (null != coupons) {
                        // Records the chosen coupon on the charge info in the same
                        // "number_couponLogId" form that getCurrentCoupons returns.
                        mChargeInfo.couponsId = coupons.number + "_" + coupons.couponLogId;
                        resetView(coupons);
                    }
                }
            } else if (null != currentCouponsItem) {
                resetView(currentCouponsItem);
            }
        }
    }

    /**
     * 选中优惠面值最小的优惠券
     */
    public static ChargeInfo.Coupons getDefaultCoupons(List<ChargeInfo.Coupons> couponsList) {
        // Compares realAmount among available, non-null entries. A strict comparison keeps the
        // earliest on ties, e.g. realAmounts "500", "300", "300" pick index 1. Entries whose
        // realAmount does not parse are skipped. The chosen entry is also marked isSelect. It
        // returns null for a null list or when nothing qualifies.
        if (null != couponsList) {
            int min = Integer.MAX_VALUE;
            int index = -1;
            for (int i = 0; i < couponsList.size(); i++) {
                try {
                    ChargeInfo.Coupons coupons = couponsList.get(i);
                    if (null != coupons && coupons.isAvailable) {
                        int realamount = Integer.valueOf(coupons.realAmount);
                        if (min > realamount) {
                            min = realamount;
                            index = i;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (index != -1 && index < couponsList.size()) {
                ChargeInfo.Coupons coupons = couponsList.get(index);
                if (null != coupons) {
                    coupons.isSelect = true;
                    return coupons;
                }
            }

        }
        return null;
    }

    /**
     * Supplies one grid cell per payment way and tracks which way is selected. Clicks call back
     * into the outer view's coin panel and coupon logic.
     */
    public class ChargeAdapter extends BaseAdapter {

        /**
         * Holds a way value, not a position. getPayWay returns it to the pay button.
         */
        public int selectedWay = 0;

        public ArrayList<Integer> chargeList;

        public int totalCoins;// 玩家当前雷币金额
        public int coinAmount;// 需要支付雷币金额

        public Context context;

        public ChargeAdapter(Context context, ArrayList<Integer> chargeList, int totalCoins, int
                coinAmount) {
            this.chargeList = chargeList;
            this.totalCoins = totalCoins;
            this.coinAmount = coinAmount;
            this.context = context;
            // The first selection is the default way if the list offers it, otherwise the first
            // entry in the list. An empty list leaves the selection at 0.
            if (null != chargeList && !chargeList.isEmpty()) {
                if (chargeList.contains(payDedaultWay)) {
                    selectedWay = payDedaultWay;
                } else {
                    selectedWay = chargeList.get(0);
                }
            }
        }

        @Override
        public int getCount() {
            return null != chargeList ? chargeList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // When the list is null the count is 0, so the position fallback is not reached by the
            // grid.
            return null != chargeList ? chargeList.get(position) : position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            // Recycles cells: a new cell is inflated only when there is none to reuse, and its
            // ItemHolder rides in the view's tag.
            if (null == convertView) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                convertView = inflater.inflate(getResources().getIdentifier
                        ("ld_charge_list_item", "layout", context.getPackageName()), null);
                itemHolder = new ItemHolder(convertView, context);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }
            if (null != chargeList && position < chargeList.size()) {
                try {
                    final int payWay = chargeList.get(position);
                    // The listener is rebound on every bind, so a recycled cell always acts for
                    // its current position.
                    convertView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectedWay = chargeList.get(position);
                            notifyDataSetChanged();
                            if (payWay == 5) {
                                // Way 5 passes the balance and cost so the panel can show the
                                // shortfall. Any other way hides the recharge link.
                                showLdBitCharge(true, totalCoins, coinAmount);
                            } else {
                                showLdBitCharge(false, 0, 0);
                            }
                            // Passes false so the available coupon count is not added again.
                            checkCoupons(selectedWay, false);
                        }
                    });
                    if (selectedWay == payWay) {
                        itemHolder.selectStatusView.setImageResource(ResUtil.getResourceId(context,
                                "drawable", "ld_charge_selected"));
                    } else {
                        itemHolder.selectStatusView.setImageResource(ResUtil.getResourceId
                                (context, "drawable", "ld_charge_select_default"));
                    }
                    // Reset on each bind because a recycled cell may have been hidden by the way 5
                    // case below.
                    itemHolder.itemLayout.setEnabled(true);
                    itemHolder.itemLayout.setVisibility(View.VISIBLE);
                    switch (payWay) {
                        case 1:
                            itemHolder.nameView.setText("微信");
                            itemHolder.iconView.setImageResource(ResUtil.getResourceId(context,
                                    "drawable", "ld_charge_wechat_icon"));
                            break;
                        case 3:
                            itemHolder.nameView.setText("支付宝");
                            itemHolder.iconView.setImageResource(ResUtil.getResourceId(context,
                                    "drawable", "ld_charge_aliplay_icon"));
                            break;
                        case 5:
                            // The coin way is hidden for LDQ_GAME_ID and when the product itself
                            // is coins, which would otherwise mean paying for coins with coins.
                            if (gameId.equals(LDQ_GAME_ID) || productDesc.contains("雷币")) {
                                itemHolder.itemLayout.setVisibility(View.GONE);
                            } else {
                                itemHolder.nameView.setText("雷币支付");
                                itemHolder.iconView.setImageResource(ResUtil.getResourceId(context, "drawable", "ld_charge_ldbit_icon"));
                            }
                            break;
                        case 7:
                            itemHolder.nameView.setText("扫码支付");
                            itemHolder.iconView.setImageResource(ResUtil.getResourceId(context,
                                    "drawable", "ld_charge_qrcode_icon"));
                            break;
                        // Unknown way values get no name or icon set.
                        default:
                            break;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return convertView;
        }

        /**
         * Sent to ChargeCallback.pay in place of the selected way when a zero-price cash coupon is
         * applied.
         */
        private static final int CASHCOUPON_PAY = 6;

        public int getPayWay() {

            return selectedWay;
        }

        /**
         * Caches the four child views of a cell so getView does not look them up again on reuse.
         */
        public class ItemHolder {

            public TextView nameView;
            public ImageView iconView;
            public ImageView selectStatusView;
            public View itemLayout;

            public ItemHolder(View view, Context context) {
                itemLayout = ResUtil.findViewByName(context, "payItemLayout", view);
                nameView = (TextView) ResUtil.findViewByName(context, "payNameView", view);
                iconView = (ImageView) ResUtil.findViewByName(context, "play_icon", view);
                selectStatusView = (ImageView) ResUtil.findViewByName(context, "play_select_status_icon", view);
            }
        }
    }

    private void resetView(ChargeInfo.Coupons coupons) {
        // Passing null means no coupon. Both branches update the coupon label and the shown price.
        currentCouponsItem = coupons;
        couponsView.setTextColor(Color.parseColor("#8B8B8B"));
        if (null != coupons) {
            couponsView.setText(coupons.desc);
            couponsView.setTextColor(Color.parseColor("#FD4E4E"));
            if (coupons.type == 1) {
                couponsView.setText(coupons.name + " 折优惠券");
            } else if (coupons.type == 4) {
                couponsView.setText("现金抵扣券");
            } else {
                couponsView.setText("满 " + coupons.condition + " 元可用");
            }
            String realamount = coupons.realAmount;
            // "0" is kept as is; any other value goes through MoneyUtil.centsToYuan before it is
            // shown as the price.
            if (!realamount.equals("0")) {
                realamount = MoneyUtil.centsToYuan(coupons.realAmount);
            }
            float real = Float.parseFloat(coupons.realAmount);
            float money = Float.parseFloat(mOriginalAmount);
            // The label shows original minus realAmount in yuan, e.g. "1000" and "800" give "-¥
            // 2.00". A cash coupon with realAmount "0" on "1000" gives "-¥ 10.00" and a shown
            // price of "¥ 0".
            if (money > real) {
                real = money - real;
            }
            couponsView.setText("-¥ " + String.format("%.2f", real / 100));
            setPayAmount(realamount);
            if (coupons.type == 4 && coupons.realAmount != null && coupons.realAmount.equals("0")) {
                isCashcoupon = true;
            } else {
                isCashcoupon = false;
            }
        } else {
            isCashcoupon = false;
            // Dropping the coupon restores the full price and the available count text.
            setPayAmount(amount);
            if (availableCount > 0) {
                couponsView.setText(availableCount + "张可用");
            } else {
                couponsView.setTextColor(Color.parseColor("#8a8a8a"));
                couponsView.setText("无可用优惠券");
            }
        }
        // Null only during the first checkCoupons call from setChargeView.
        if (null != mAdapter) {
            mAdapter.notifyDataSetChanged();
        }
    }


    private String numberFormatMoney(String money) {
        // A null or empty value yields an empty string rather than a bare currency sign.
        return ((null != money && !money.equals("")) ? "¥ " + money : "");
    }

    private void showLdBitCharge(boolean isLdbitPay, int totalCoins, int coinAmount) {
        if (isLdbitPay) {
            // When coins fall short, the pay button is disabled and the shortfall is stored on the
            // link, e.g. a balance of 200 with a cost of 500 tags 300.
            if (totalCoins < coinAmount) {
                ldbit_charge_btn.setVisibility(VISIBLE);
                cashcoupon_pay.setEnabled(false);
                ldbit_charge_btn.setTag(Math.abs(totalCoins - coinAmount));
                ldbit_charge_desc.setText("当前雷币不足\t请去");
            } else {
                ldbit_charge_btn.setVisibility(GONE);
                cashcoupon_pay.setEnabled(true);
                ldbit_charge_desc.setText("你当前有" + totalCoins + "个雷币");
            }
            ldbit_and_charge_amount.setText(coinAmount + "个雷币");
        } else {
            ldbit_charge_btn.setVisibility(GONE);
            // For way 1 (listed as 微信), paying is blocked with a toast when the app with this
            // package name is not installed.
            if (mAdapter.getPayWay() == 1 && !AppUtil.isAppInstalled
                    (context, "com.tencent.mm")) {
                Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show();
                cashcoupon_pay.setEnabled(false);
            } else {
                cashcoupon_pay.setEnabled(true);
            }

        }
    }

    private void setPayAmount(String amount) {
        // Any way other than 5 shows "¥ " plus the value and restores the balance line. Way 5
        // shows the value times 100 as coins, with the cast dropping any fraction, e.g. "12.34"
        // gives about 1234.
        if (mCurrentPayWay != 5) {
            ldbit_and_charge_amount.setText(numberFormatMoney(amount));
            ldbit_charge_desc.setText("你当前有" + totalCoins + "个雷币");
        } else {
            int coinAmount = (int) (Float.parseFloat(amount) * 100);
            ldbit_and_charge_amount.setText(coinAmount + "个雷币");
        }
    }

    public void setCouponCoupon(boolean iClearCoupon, ChargeInfo.Coupons coupons) {
        // The flag persists, so later pay-way changes also clear or keep the coupon according to
        // it.
        isClearCoupon = iClearCoupon;
        resetView(coupons);
    }

    public String getCurrentCoupons() {
        // "0_0" is reported when no coupon is applied.
        return null != currentCouponsItem ? (currentCouponsItem.number + "_" +
                currentCouponsItem.couponLogId) : "0_0";
    }
}
