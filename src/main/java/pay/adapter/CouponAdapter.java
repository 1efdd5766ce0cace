/*
 * Binds a list of coupon records to list rows, one inflated coupon layout per row, reused through
 * a view holder. getView fills each row from the coupon at its position: amount and condition text
 * by coupon type, the validity line, an enabled or greyed background by availability, and a check
 * icon from the selection. While rows are bound, the selected id given to the constructor is
 * compared with each coupon's log id, and the result is written back into that coupon's own
 * isSelect flag.
 */
package pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ld.pay.R;
import com.ld.pay.entry.ChargeInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.pay.support.PriceFormat;
import com.ld.sdk.charge.util.ResourceUtils;

public class CouponAdapter extends BaseAdapter {

    public Context context;
    /**
     * Log id of the coupon to mark as chosen. When null, each coupon's existing isSelect flag
     * decides the check icon instead.
     */
    public String selectedId;
    public List<ChargeInfo.Coupons> coupons;

    public CouponAdapter(Context context, String selectedId, List<ChargeInfo.Coupons> list) {
        this.context = context;
        this.selectedId = selectedId;
        // A null list is replaced by an empty one, so getCount returns 0 rather than the adapter
        // holding null.
        coupons = list == null ? new ArrayList<ChargeInfo.Coupons>() : list;
    }

    /**
     * Expects the decimal text of an epoch time in milliseconds. A non-numeric string makes the
     * Long parse throw, and getView's catch absorbs that.
     */
    private String formatDate(String str){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(new Long(str));
        return format.format(date);
    }

    @Override
    public ChargeInfo.Coupons getItem(int position) {
        return coupons == null ? null : coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return coupons != null ? coupons.size() : 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        Holder holder;
        if (v == null) {
            // Only new rows reach this branch. Inflating with a null parent means the row root's
            // XML layout parameters are not applied against the list.
            v = LayoutInflater.from(context).inflate(R.layout.ld_item_coupon, null);
            holder = new Holder(v, context);
            v.setTag(holder);
        } else {
            holder = (Holder) v.getTag();
        }

        // A position past the end of the list returns the row unbound.
        if (coupons == null || position >= coupons.size()) return v;

        try {
            final ChargeInfo.Coupons coupon = coupons.get(position);
            holder.nameView.setText(coupon.desc);
            // A type other than 1 to 4 leaves descView and numView holding whatever text the
            // recycled row last showed.
            switch (coupon.type) {
                case 1: //折扣券
                    holder.descView.setText("无门槛");
                    holder.numView.setText(coupon.name + "折");
                    break;
                case 2:
                case 3: //满抵券  金额券
                    holder.descView.setText("满 " + coupon.condition + " 元可用");
                    holder.numView.setText(coupon.name + "元");
                    break;
                case 4: //立即抵扣券
                    holder.descView.setText("立即抵扣");
                    // Shows remainingAmount when its text differs from couponRight, and
                    // couponRight otherwise. For example, couponRight "5" with remainingAmount 3
                    // shows 3.
                    if (!coupon.couponRight.equals(coupon.remainingAmount + "")){
                        holder.numView.setText(PriceFormat.formatPriceSpannable(coupon.remainingAmount + ""));
                    }else{
                        holder.numView.setText(PriceFormat.formatPriceSpannable(coupon.couponRight));
                    }
                    break;
            }
            if (coupon.hasDeadline) {
                holder.timeView.setText("有效期至：" + "永久有效");
            } else {
                // Appending "000" scales the deadline by 1000 before it is read as epoch
                // milliseconds, so the deadline field is handled as seconds.
                holder.timeView.setText("有效期至：" + formatDate(coupon.deadline+"000"));
            }
            if (!coupon.isAvailable){
                holder.itemLayout.setEnabled(false);
                holder.couponLayout.setBackgroundResource(context.getResources().getIdentifier("ld_no_coupon_bg", "drawable", context.getPackageName()));
            }else{
                holder.itemLayout.setEnabled(true);
                holder.couponLayout.setBackgroundResource(context.getResources().getIdentifier("ld_coupon_bg", "drawable", context.getPackageName()));
            }
            // The comparison is written into the coupon object itself, so the flag stays on the
            // model after the row is bound.
            if (this.selectedId != null) {
                if (coupon.couponLogId.equals(this.selectedId)) {
                    coupon.isSelect = true;
                } else {
                    coupon.isSelect = false;
                }
            }
            if (coupon.isSelect) {
                holder.checkIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_selected"));
            } else {
                holder.checkIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_select_default"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Finds the row's child views once, when the row is inflated, so later binds of a reused row
     * only read the tag.
     */
    public class Holder {
        public LinearLayout itemLayout;
        public RelativeLayout couponLayout;
        public TextView numView;
        public TextView nameView;
        public TextView descView;
        public TextView timeView;
        public ImageView checkIcon;

        public Holder(View v, Context context) {
            itemLayout = (LinearLayout) ResourceUtils.findViewByName(context, "ll_item_coupon", v);
            couponLayout = (RelativeLayout) ResourceUtils.findViewByName(context, "rl_coupon", v);
            numView = (TextView) ResourceUtils.findViewByName(context, "tv_coupon_num", v);
            nameView = (TextView) ResourceUtils.findViewByName(context, "tv_coupon_name", v);
            descView = (TextView) ResourceUtils.findViewByName(context, "tv_coupon_desc", v);
            timeView = (TextView) ResourceUtils.findViewByName(context, "tv_coupon_time", v);
            checkIcon = (ImageView) ResourceUtils.findViewByName(context, "iv_coupon_check", v);
        }
    }

}
