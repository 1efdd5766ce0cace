/*
 * Builds a coupon picker page that splits an order's coupons into usable and unusable lists, each
 * shown in its own ListView through the inner adapter. The constructor runs initView, which
 * inflates the layout by resource name, sizes the page by orientation, partitions the coupons by
 * isAvailable and attaches adapters. The unusable list and its heading are made visible only when
 * that list is non-empty. Each row mirrors a coupon's fields and its isSelect flag, and a tap
 * flips that flag, clears it on the other coupons of the same list, reports the choice to the
 * select listener and redraws. isPortrait, set in initView, is also read by each row holder to
 * place the select icon.
 */
package com.ld.pay.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ld.pay.entry.ChargeInfo;

import charge.ChargeController;
import utils.AmountUtils;
import utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChargeCouponsView extends BaseChargeView {

    /**
     * available_coupons starts empty and always backs mAdapter, while not_available_coupons stays
     * null until an unusable coupon is found, so code reading it must check for null.
     */
    public List<ChargeInfo.Coupons> available_coupons = new ArrayList<>();
    public List<ChargeInfo.Coupons> not_available_coupons;
    public CouponAdapter mAdapter;
    public boolean isPortrait;

    public ChargeCouponsView(Context context, ChargeInfo chargeInfo, ChargeController.OnCouponSelectListener selectListener, int w, int h) {
        super(context);
        initView(context, chargeInfo, selectListener, w, h);
    }

    @Override
    public String getTitle() {
        return "优惠券";
    }

    /**
     * Converts dp to pixels by screen density, rounding to nearest: at density 2.75, 28 dp gives
     * 28 × 2.75 + 0.5 = 77.5, cast down to 77.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Parses the text as epoch milliseconds and formats it as year-month-day in the default time
     * zone; text that is not a whole number makes new Long throw NumberFormatException, which the
     * catch in getView absorbs.
     */
    private String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    public void initView(Context context, ChargeInfo chargeInfo, ChargeController.OnCouponSelectListener selectListener, int w, int h) {
        // Inflating with this view as root attaches the layout to it and returns this view itself,
        // so the params read next are this view's own.
        View root = LayoutInflater.from(context).inflate(getResources().getIdentifier("ld_account_coupons", "layout", context.getPackageName()), this);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) root.getLayoutParams();

        int orientation = context.getResources().getConfiguration().orientation;
        isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;

        // Portrait fills the parent's width and wraps the height; landscape uses the w and h given
        // to the constructor as fixed pixel sizes.
        if (isPortrait) {
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.width = w;
            layoutParams.height = h;
        }
        //设置父控件的LayoutParams
        root.setLayoutParams(layoutParams);

        ListView dataListView = (ListView) ViewUtils.findView(context, "listView", root);

        List<ChargeInfo.Coupons> coupons = chargeInfo.order.couponsList;

        // Coupons keep their original order within each list; a null or empty list leaves both
        // lists empty.
        if (coupons != null && coupons.size() > 0) {
            for (ChargeInfo.Coupons coupon : chargeInfo.order.couponsList) {
                if (!coupon.isAvailable) {
                    if (not_available_coupons == null) {
                        not_available_coupons = new ArrayList<>();
                    }
                    not_available_coupons.add(coupon);
                } else {
                    available_coupons.add(coupon);
                }
            }

            // Only here are the unusable heading and list made visible, with their own adapter on
            // the same listener; mAdapter keeps pointing at the usable list alone.
            if (not_available_coupons != null && not_available_coupons.size() > 0) {
                View notAvailableTitleLayout = ViewUtils.findView(context, "notavailable_title_layout", root);
                ListView notAvailableListView = (ListView) ViewUtils.findView(context, "notavailable_listView", root);

                notAvailableTitleLayout.setVisibility(View.VISIBLE);
                notAvailableListView.setVisibility(View.VISIBLE);

                CouponAdapter couponAdapter = new CouponAdapter(context, not_available_coupons, selectListener);
                notAvailableListView.setAdapter(couponAdapter);
            }

        }

        // Created even when there are no coupons, so after initView the usable list and
        // clearSelect always have an adapter.
        mAdapter = new CouponAdapter(context, available_coupons, selectListener);

        dataListView.setAdapter(mAdapter);


        // The empty image shows only when the order's list is null or empty; a non-empty list
        // never shows it, even when every coupon is unusable.
        if (
                chargeInfo.order.couponsList == null ||
                        (chargeInfo.order.couponsList.size() == 0 && (not_available_coupons == null ||
                                not_available_coupons.size() == 0))
        ) {
            ImageView imageView = (ImageView) root.findViewById(getResources().getIdentifier("bkEmptyView", "id", context.getPackageName()));
            imageView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Only redraws the usable list from the coupons' current isSelect flags and changes no flag,
     * so any flag to clear must be reset on the coupons before this call.
     */
    public void clearSelect() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders one coupon per row and owns its list's selection, since the click handler set in
     * getView changes the isSelect flags of the coupons it holds.
     */
    public class CouponAdapter extends BaseAdapter {
        public Context context;
        public ChargeController.OnCouponSelectListener listener;

        public List<ChargeInfo.Coupons> coupons;


        public CouponAdapter(Context context, List<ChargeInfo.Coupons> coupons, ChargeController.OnCouponSelectListener listener) {
            this.coupons = coupons;
            this.listener = listener;
            this.context = context;
        }


        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView shows nothing instead of failing.
            if (coupons != null) {
                return coupons.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            if (coupons == null) {
                return i;
            }
            return coupons.get(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row gets a ViewHolder stored as its tag and a reused row takes it back from
            // the tag, so the name-based lookups run once per created row.
            if (convertView == null) {
                View v = LayoutInflater.from(getContext()).inflate(getResources().getIdentifier("ld_account_coupons_item", "layout", context.getPackageName()), null);
                holder = new ViewHolder(v, context);
                convertView = v;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A position past the end returns the row unfilled, keeping whatever a recycled row
            // last showed.
            if (coupons == null || position >= coupons.size()) {
                return convertView;
            }

            try {
                final ChargeInfo.Coupons coupon = coupons.get(position);
                // Type 1 gets the discount-rate label and the no-threshold text; every other type
                // gets the currency label and a threshold text built from condition.
                if (coupon.type == 1) {
                    holder.typeView.setText("折");
                    holder.conditionView.setText("无门槛");
                } else {
                    holder.typeView.setText("元");
                    holder.conditionView.setText("满 " + coupon.condition + " 元可用");
                }

                // 立即抵扣
                if (coupon.type == 4) {
                    holder.conditionView.setText("立即抵扣");
                    // Type 4 replaces the condition text set above, and the two amounts are
                    // compared as text: with couponRight "10" and remainingAmount rendering as
                    // "6", the struck-through old amount shows 10 and the name shows 6; when they
                    // match, only couponRight is shown and the old amount is hidden.
                    if (!coupon.couponRight.equals(coupon.remainingAmount + "")) {
                        holder.oldAmountView.setVisibility(View.VISIBLE);
                        holder.oldAmountView.setText(AmountUtils.formatOriginalAmount(coupon.couponRight));
                        holder.nameView.setText(AmountUtils.formatAmount(coupon.remainingAmount + ""));
                    } else {
                        holder.oldAmountView.setVisibility(View.GONE);
                        holder.nameView.setText(AmountUtils.formatAmount(coupon.couponRight));
                    }
                } else {
                    // Hiding the old amount here matters for a recycled row that last showed a
                    // type 4 coupon.
                    holder.oldAmountView.setVisibility(View.GONE);
                    holder.nameView.setText(coupon.name);
                }

                holder.descView.setText(coupon.desc);
                // When hasDeadline is true the row shows the permanent-validity text; otherwise
                // deadline is read as seconds and three zeros are appended to make milliseconds,
                // so 1700000000 becomes 1700000000000 before stampToDate.
                if (coupon.hasDeadline) {
                    holder.deadlineView.setText("有效期至：永久有效");
                } else {
                    holder.deadlineView.setText("有效期至：" + stampToDate(coupon.deadline + "000"));
                }

                // Every colour, background and enabled state is set in both branches so a recycled
                // row never keeps its previous coupon's look; an unusable row is greyed and its
                // item layout disabled, which stops Android from firing its click listener.
                if (!coupon.isAvailable) {
                    holder.nameView.setTextColor(Color.parseColor("#EEEEEE"));
                    holder.typeView.setTextColor(Color.parseColor("#EEEEEE"));
                    holder.deadlineView.setTextColor(Color.parseColor("#E1E1E1"));
                    holder.descView.setTextColor(Color.parseColor("#E1E1E1"));
                    holder.conditionView.setTextColor(Color.parseColor("#E1E1E1"));

                    holder.oldAmountView.setTextColor(Color.parseColor("#EEEEEE"));

                    holder.couponsItemLayout.setEnabled(false);
                    holder.backgroundView.setBackgroundResource(getResources().getIdentifier("ld_coupon_no_discount", "drawable", getContext().getPackageName()));
                } else {
                    holder.nameView.setTextColor(Color.parseColor("#131313"));
                    holder.typeView.setTextColor(Color.parseColor("#131313"));
                    holder.deadlineView.setTextColor(Color.parseColor("#7D6444"));
                    holder.descView.setTextColor(Color.parseColor("#000000"));
                    holder.conditionView.setTextColor(Color.parseColor("#AB8A60"));

                    holder.oldAmountView.setTextColor(Color.parseColor("#131313"));

                    holder.couponsItemLayout.setEnabled(true);

                    holder.backgroundView.setBackgroundResource(getResources().getIdentifier("ld_coupon_discount", "drawable", getContext().getPackageName()));
                }

                // The icon follows isSelect, so after a tap notifyDataSetChanged redraws every
                // visible row from the updated flags.
                if (coupon.isSelect) {
                    holder.selectView.setImageResource(getResources().getIdentifier("ld_charge_selected", "drawable", getContext().getPackageName()));
                } else {
                    holder.selectView.setImageResource(getResources().getIdentifier("ld_charge_select_default", "drawable", getContext().getPackageName()));
                }

                holder.selectView.setVisibility(View.VISIBLE);

                // A new listener is set on each bind so it captures the coupon this row shows now,
                // never one a recycled row showed before.
                holder.couponsItemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The new state is read before the loop clears every flag in this list:
                        // with A selected, tapping B clears A, sets B and reports B; tapping B
                        // again leaves all clear and reports null.
                        boolean select = !coupon.isSelect;
                        for (int i = 0; i < coupons.size(); i++) {
                            coupons.get(i).isSelect = false;
                        }

                        if (select) {
                            coupon.isSelect = true;
                            listener.onCouponSelected(coupon);
                        } else {
                            coupon.isSelect = false;
                            listener.onCouponSelected(null);
                        }

                        notifyDataSetChanged();
                    }
                });

            } catch (Exception e) {
                // Any exception while filling the row is printed and the row is still returned,
                // possibly only partly filled.
                e.printStackTrace();
            }

            return convertView;
        }

        /**
         * Looks up the row's views by resource name once per created row, then sizes the
         * background and places the select icon for the current screen.
         */
        public class ViewHolder {
            public TextView nameView; // 优惠券名称
            public TextView typeView; // 优惠券类型
            public RelativeLayout accountCouponsLayout;
            public LinearLayout couponsItemLayout;
            public TextView deadlineView; // 优惠券结束日期 有效期至：xxxx-xx-xx
            public TextView descView; // 优惠券描述
            public TextView conditionView; // 优惠券条件

            public ImageView selectView;

            public View backgroundView;
            public TextView oldAmountView;

            public ViewHolder(View v, Context context) {
                couponsItemLayout = (LinearLayout) v.findViewById(getResources().getIdentifier("coupons_item_layout", "id", context.getPackageName()));
                backgroundView = v.findViewById(getResources().getIdentifier("backgroundView", "id", context.getPackageName()));
                nameView = (TextView) v.findViewById(getResources().getIdentifier("nameView", "id", context.getPackageName()));
                typeView = (TextView) v.findViewById(getResources().getIdentifier("typeView", "id", context.getPackageName()));
                deadlineView = (TextView) v.findViewById(getResources().getIdentifier("deadlineView", "id", context.getPackageName()));
                descView = (TextView) v.findViewById(getResources().getIdentifier("descView", "id", context.getPackageName()));
                conditionView = (TextView) v.findViewById(getResources().getIdentifier("conditionView", "id", context.getPackageName()));
                oldAmountView = (TextView) v.findViewById(getResources().getIdentifier("old_amount", "id", context.getPackageName()));
                selectView = (ImageView) v.findViewById(getResources().getIdentifier("selectView", "id", context.getPackageName()));
                accountCouponsLayout = (RelativeLayout) v.findViewById(getResources().getIdentifier("account_coupons_layout", "id", context.getPackageName()));

                // 自动计算底图宽度
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                // In landscape the background gets two fifths of the display width and is centred:
                // a 2400 × 1080 display gives 2400 × 2 / 5 = 960 px; in portrait the layout's own
                // width stays.
                if (wm != null) {
                    int w = wm.getDefaultDisplay().getWidth();
                    int h = wm.getDefaultDisplay().getHeight();
                    if (w > h) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(backgroundView.getLayoutParams());
                        layoutParams.width = w * 2 / 5;
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                        backgroundView.setLayoutParams(layoutParams);
                    }
                }


                LinearLayout.LayoutParams selectlayoutParams = (LinearLayout.LayoutParams) selectView.getLayoutParams();
                // Reads the outer view's isPortrait, which initView sets before attaching any
                // adapter; portrait uses a 28 dp icon margin, landscape a 50 dp margin plus 25 dp
                // left padding on the row.
                if (isPortrait) {
                    selectlayoutParams.leftMargin = dip2px(CouponAdapter.this.context, 28);
                } else {
                    v.setPadding(dip2px(CouponAdapter.this.context, 25), 0, 0, 0);
                    selectlayoutParams.leftMargin = dip2px(CouponAdapter.this.context, 50);
                }

                selectView.setLayoutParams(selectlayoutParams);
                // ORs the strike-through flag into the existing paint flags so the old amount is
                // crossed out without dropping other flags.
                oldAmountView.setPaintFlags(oldAmountView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
    }
}
