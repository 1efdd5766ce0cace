/*
 * Builds and displays a list of IP options, each with a name, an optional description, a price and
 * a duration. parseIps turns a JSON array into LDIP entries according to a type code, and
 * createDefaultIp supplies the single free entry for type 0; the resulting list is what the
 * adapter displays. getView shows each entry's price divided by 100 and a per-day figure derived
 * from price and duration. It also sets a check icon from the entry's isCheck flag and draws a
 * divider under every row except the last.
 */
package pay.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.pay.R;
import com.ld.pay.entry.LDIP;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ld.sdk.charge.util.ResourceUtils;

public class IpAdapter extends BaseAdapter {

    public Context context;
    public List<LDIP> ips;
    public int selectedIndex;

    public IpAdapter(Context context, List<LDIP> ips) {
        this.ips = ips;
        this.context = context;
    }

    /**
     * The zero price, zero duration and empty description make getView show the free label and
     * hide both the per-day price and the description.
     */
    public static LDIP createDefaultIp() {
        LDIP ldip = new LDIP();
        ldip.name = "默认IP";
        ldip.description = "";
        ldip.duration = 0;
        ldip.price = 0;
        ldip.isCheck = true;
        return ldip;
    }

    /**
     * Type -1 keeps every array entry, all unchecked. Type 0 ignores the JSON and returns the
     * default entry. Any other type keeps only the first entry, checked. Parse errors are printed
     * rather than thrown, so the caller gets a list that may be empty.
     */
    public static List<LDIP> parseIps(int type, String ipJson) {
        List<LDIP> ips = new ArrayList<>();
        if (type == -1) {
            try {
                JSONArray ipArray = new JSONArray(ipJson);
                // Each entry is added only after all four fields are read, so a bad entry ends the
                // loop while the entries before it stay in the result.
                for (int i = 0; i < ipArray.length(); i++) {
                    LDIP ldip = new LDIP();
                    JSONObject ipObject = ipArray.getJSONObject(i);
                    ldip.name = ipObject.getString("name");
                    ldip.description = ipObject.getString("description");
                    ldip.price = ipObject.getInt("price");
                    ldip.duration = ipObject.getInt("duration");
                    ldip.isCheck = false;
                    ips.add(ldip);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 0) {
            ips.add(IpAdapter.createDefaultIp());
        } else {
            try {
                JSONArray ipArray = new JSONArray(ipJson);
                LDIP ldip = new LDIP();
                // An empty array makes this throw, which leaves the list empty.
                JSONObject ipObject = ipArray.getJSONObject(0);
                ldip.name = ipObject.getString("name");
                ldip.description = ipObject.getString("description");
                ldip.price = ipObject.getInt("price");
                ldip.duration = ipObject.getInt("duration");
                ldip.isCheck = true;
                ips.add(ldip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ips;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<LDIP> getIps() {
        return ips;
    }

    @Override
    public LDIP getItem(int position) {
        return ips == null ? null : ips.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return ips != null ? ips.size() : 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        IpHolder holder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.ld_item_ip, null);
            holder = new IpHolder(v, context);
            v.setTag(holder);
        } else {
            holder = (IpHolder) v.getTag();
        }

        // A position past the end of the list returns the row unbound.
        if (ips == null || position >= ips.size()) return v;

        try {
            LDIP ldip = ips.get(position);
            holder.nameView.setText(ldip.name);
            if (TextUtils.isEmpty(ldip.description)) {
                holder.descView.setVisibility(View.GONE);
            } else {
                holder.descView.setVisibility(View.VISIBLE);
                holder.descView.setText(ldip.description);
            }
            BigDecimal bd = new BigDecimal(ldip.price);
            // Dividing by 100 always terminates, so this exact BigDecimal divide cannot throw. For
            // example, price 1990 gives 19.9 and the text ¥19.9元, while price 1000 gives ¥10.0元
            // because of the float's string form.
            float ldPrice = bd.divide(new BigDecimal(100)).floatValue();
            String priceStr = "¥" + ldPrice + "元";
            holder.priceView.setText(ldip.price == 0 ? "免费" : priceStr);
            // A zero duration skips the division below and hides the per-day price.
            if (ldip.duration != 0) {
                holder.dayPriceView.setVisibility(View.VISIBLE);
                DecimalFormat df = new DecimalFormat("0.#");
                // The factor 24 treats duration as hours, giving price per hour times 24. For
                // example, price 1000 (10.0) over duration 48 gives 5 and shows 5元/天, while price
                // 1990 over 72 gives 6.633…, which the 0.# pattern shows as 6.6.
                float day = 24 * ldPrice / ldip.duration;
                String dayStr = df.format(day) + "元/天";
                holder.dayPriceView.setText(dayStr);
            } else {
                holder.dayPriceView.setVisibility(View.GONE);
            }
            if (ldip.isCheck) {
                holder.checkIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_selected"));
            } else {
                holder.checkIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_select_default"));
            }
            // The last row hides its divider and every other row shows it; both cases are set
            // because a recycled row may carry either state.
            if (position == ips.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }

    public class IpHolder {
        public TextView nameView;
        public TextView descView;
        public TextView priceView;
        public TextView dayPriceView;
        public ImageView checkIcon;
        public View line;

        public IpHolder(View v, Context context) {
            nameView = (TextView) ResourceUtils.findViewByName(context, "tv_ip_name", v);
            descView = (TextView) ResourceUtils.findViewByName(context, "tv_ip_desc", v);
            priceView = (TextView) ResourceUtils.findViewByName(context, "tv_ip_price", v);
            dayPriceView = (TextView) ResourceUtils.findViewByName(context, "tv_ip_day_price", v);
            checkIcon = (ImageView) ResourceUtils.findViewByName(context, "iv_ip_check", v);
            line = ResourceUtils.findViewByName(context, "line", v);
        }
    }

}
