/*
 * Binds each SudokuBean row to the simple_list_item_lin layout, showing its style name in
 * tv_g_name and colouring that text yellow when the bean is checked and the common 222222 colour
 * otherwise.
 */
package com.ld.obdeza.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ld.obdeza.R;
import com.ld.obdeza.bean.SudokuBean;

public class SudokuAdapter extends BaseQuickAdapter<SudokuBean, BaseViewHolder> {

    public SudokuAdapter() {
        super(R.layout.simple_list_item_lin);
    }

    @Override
    public void convert(BaseViewHolder helper, SudokuBean item) {
        // The colour is set in both branches because recycled holders keep the previous row's
        // colour.
        if(item.isChecked()) {
            helper.setTextColor(R.id.tv_g_name,getContext().getResources().getColor(R.color.common_text_yellow));
        }else {
            helper.setTextColor(R.id.tv_g_name,getContext().getResources().getColor(R.color.common_222222));
        }
        helper.setText(R.id.tv_g_name, item.getStyleName());
    }
}
