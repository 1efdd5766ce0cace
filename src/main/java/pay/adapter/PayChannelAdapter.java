/*
 * Shows the available payment channel types as selectable rows and reports the user's choice. The
 * selected field holds a channel type value rather than a row index, and getView compares each
 * row's type with it to pick the check icon and border colour. Tapping a row stores that row's
 * type, redraws the whole list so only matching rows look selected, and then passes the type to
 * the ChannelSelectListener.
 */
package pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ld.pay.R;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

import listener.ChannelSelectListener;
import com.ld.sdk.charge.util.ResourceUtils;

public class PayChannelAdapter extends BaseAdapter {

    public Context context;
    /**
     * The channel type currently chosen. If two rows share that type, both show as selected.
     */
    public int selected;
    public List<Integer> channelTypes;
    public ChannelSelectListener listener;

    public PayChannelAdapter(Context context, int selected, List<Integer> channelTypes, ChannelSelectListener listener) {
        this.channelTypes = channelTypes;
        this.context = context;
        this.listener = listener;
        this.selected = selected;
    }

    public Object getItem(int position) {
        // With no list, the position itself is returned as the item.
        return channelTypes != null ? channelTypes.get(position) : position;
    }

    public long getItemId(int position) {
        return position;
    }

    public int getCount() {
        return channelTypes != null ? channelTypes.size() : 0;
    }

    public View getView(final int position, View v, ViewGroup parent) {
        PayChannelHolder holder;
        if (v == null) {
            // A new row's layout is looked up by name in the package's resources each time one is
            // inflated.
            v = LayoutInflater.from(context)
                    .inflate(context.getResources().getIdentifier("ld_charge_list_item", "layout", context.getPackageName()), null);
            holder = new PayChannelHolder(v, context);
            v.setTag(holder);
        } else {
            holder = (PayChannelHolder) v.getTag();
        }
        if (channelTypes == null || position >= channelTypes.size()) return v;

        try {
            int payChannelType = channelTypes.get(position);
            // A fresh listener is set on every bind, so it captures this row's position even when
            // the view is reused for another row.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = channelTypes.get(position);
                    // The redraw comes before the callback, so every row already reflects the new
                    // choice when the listener runs. A null listener simply skips the callback.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onPayTypeSelected(selected);
                    }
                }
            });
            if (selected == payChannelType) {
                holder.selectIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_selected"));
            } else {
                holder.selectIcon.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_select_default"));
            }
            if (selected == payChannelType) {
                // The selected channel gets the 46CDFE colour and every other channel gets
                // 14000000, as the row's border colour.
                holder.itemLayout.getHelper().setBorderColorNormal(ContextCompat.getColor(context, R.color.color_46CDFE));//选中的通道使用 46CDFE，否则使用 14000000
            } else {
                holder.itemLayout.getHelper().setBorderColorNormal(ContextCompat.getColor(context, R.color.color_14000000));
            }
            // Enabled and visible are reset on every bind, so a reused row never keeps an earlier
            // state.
            holder.itemLayout.setEnabled(true);
            holder.itemLayout.setVisibility(View.VISIBLE);

            // Only types 1, 3 and 7 get a label and icon. Any other type keeps the text and icon
            // the recycled row last showed.
            switch (payChannelType) {
                case 1:
                    holder.nameView.setText("微信支付");
                    holder.iconView.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_wechat_icon"));
                    break;
                case 3:
                    holder.nameView.setText("支付宝支付");
                    holder.iconView.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_aliplay_icon"));
                    break;
                case 7:
                    holder.nameView.setText("扫码支付");
                    holder.iconView.setImageResource(ResourceUtils.getResourceId(context, "drawable", "ld_charge_qrcode_icon"));
                    break;
            }
        } catch (Exception e) {
            // A failure while binding is printed, and the row is returned filled only as far as
            // binding got.
            e.printStackTrace();
        }

        return v;
    }

    /**
     * Holds the row's child views, found once per inflated row.
     */
    public class PayChannelHolder {
        public RLinearLayout itemLayout;
        public TextView nameView;
        public ImageView iconView, selectIcon;

        public PayChannelHolder(View v, Context context) {
            itemLayout = (RLinearLayout) ResourceUtils.findViewByName(context, "payItemLayout", v);
            nameView = (TextView) ResourceUtils.findViewByName(context, "payNameView", v);
            iconView = (ImageView) ResourceUtils.findViewByName(context, "play_icon", v);
            selectIcon = (ImageView) ResourceUtils.findViewByName(context, "play_select_status_icon", v);
        }
    }

}
