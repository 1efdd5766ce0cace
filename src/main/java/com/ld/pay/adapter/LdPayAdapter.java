/*
 * Shows a list of integer pay-type codes as selectable rows and tracks one selected code.
 * onCreateViewHolder inflates each row, and PayTypeViewHolder looks up its three views.
 * onBindViewHolder marks the row whose code equals selectedType and fills in that row's label and
 * icon. A tap writes the row's code into selectedType, redraws every row through
 * notifyDataSetChanged, and then reports the code to the listener, so the selection lives in the
 * adapter rather than in the holders.
 */
package com.ld.pay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.pay.R;

import java.util.List;

import listener.ChannelSelectListener;

/**
 * 支付方式适配器
 */
public class LdPayAdapter extends RecyclerView.Adapter<LdPayAdapter.PayTypeViewHolder> {
    public Context context;
    public List<Integer> itemList;
    /**
     * Holds a type code, not a list index; each row compares its own code with it, so duplicate
     * codes in itemList would all show as selected.
     */
    public int selectedType;// 当前选中的状态
    public ChannelSelectListener listener;

    public LdPayAdapter(Context context, int selectedType,List<Integer> itemList, ChannelSelectListener listener) {
        this.itemList = itemList;
        this.context = context;
        this.listener = listener;
        this.selectedType = selectedType;
    }

    @NonNull
    @Override
    public LdPayAdapter.PayTypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LdPayAdapter.PayTypeViewHolder(LayoutInflater.from(context).inflate(R.layout.pay_order_pay_type_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LdPayAdapter.PayTypeViewHolder holder, int position) {
        // Leaves the row untouched when the list is null or shorter than position, instead of
        // throwing from get.
        if (itemList == null || position >= itemList.size()) {
            return;
        }
        int type =itemList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = itemList.get(position);
                // A full refresh is needed because the previously selected row, wherever it sits,
                // must switch back to the unselected icon.
                notifyDataSetChanged();
                if (null != listener) {
                    listener.onPayTypeSelected(selectedType);
                }
            }
        });

        if (selectedType == type) {
            holder.selectStatusView.setImageResource(R.drawable.pay_order_ic_pay_selected);
        } else {
            holder.selectStatusView.setImageResource(R.drawable.pay_order_ic_pay_unselected);
        }

       // Only codes 1, 7 and 3 get a label and icon; any other code sets neither the name view nor
       // the icon view.
       switch (type){
           case 1:
               holder.nameView.setText("微信支付");
               holder.iconView.setImageResource(R.drawable.pay_order_ic_wechat);
               break;
           case 7:
               holder.nameView.setText("扫码支付");
               holder.iconView.setImageResource(R.drawable.ld_charge_qrcode_icon);
               break;
           case 3:
               holder.nameView.setText("支付宝支付");
               holder.iconView.setImageResource(R.drawable.pay_order_ic_alipay);
               break;
       }


    }

    @Override
    public int getItemCount() {
        return null == itemList || itemList.isEmpty() ? 0 : itemList.size();
    }

    public class PayTypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public ImageView selectStatusView;

        public PayTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.payNameView);
            // The row layout must contain these three ids; a missing one leaves its field null,
            // and binding would then throw when it sets text or an image.
            this.iconView =itemView.findViewById(R.id.play_icon);
            this.selectStatusView = itemView.findViewById(R.id.play_select_status_icon);

        }
    }
}
