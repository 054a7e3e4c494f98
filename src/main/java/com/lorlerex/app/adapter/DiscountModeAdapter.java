/*
 * Binds each DiscountMode to a list row. Title and value text are always set, then the row's type
 * picks which of the title, value and number views are shown. The row layout id and data list come
 * from the caller. The base CommonAdapter handles inflation and holder reuse.
 */
package com.lorlerex.app.adapter;

import android.content.Context;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.DiscountMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *
 * 优惠券类型列表
 */
public class DiscountModeAdapter extends CommonAdapter<DiscountMode> {

    public DiscountModeAdapter(Context context, int layoutId, List<DiscountMode> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, DiscountMode discountMode, int position) {
        holder.setText(R.id.title_textView, discountMode.getTitle());
        holder.setText(R.id.discount_textView, discountMode.getValue());
        // Types "1", "2" and "3" pass different flags to holder.setVisible for the three views. Any other
        // type skips these calls, so the views keep whatever state the reused holder had.
        switch (discountMode.getType()) {
            case "1":
                holder.setVisible(R.id.number_textView, false);
                holder.setVisible(R.id.discount_textView, true);
                holder.setVisible(R.id.title_textView, true);
                break;
            case "2":
                // Type "2" shows the number view with a fixed label beside the title and value.
                holder.setText(R.id.number_textView, "换一张");
                holder.setVisible(R.id.number_textView, true);
                holder.setVisible(R.id.discount_textView, true);
                holder.setVisible(R.id.title_textView, true);
                break;
            case "3":
                // Type "3" moves the title into the number view and hides the other two, so only
                // that one line shows.
                holder.setText(R.id.number_textView, discountMode.getTitle());
                holder.setVisible(R.id.number_textView, true);
                holder.setVisible(R.id.discount_textView, false);
                holder.setVisible(R.id.title_textView, false);
                break;
        }
    }
}
