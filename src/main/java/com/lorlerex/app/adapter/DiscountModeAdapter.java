package com.lorlerex.app.adapter;

import android.content.Context;

import com.d.a.a.a_2;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.DiscountMode;

import java.util.List;

/**
 *
 * 优惠券类型列表
 */
public class DiscountModeAdapter extends a_2<DiscountMode> {

    public DiscountModeAdapter(Context context, int layoutId, List<DiscountMode> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void a(com.d.a.a.a.c holder, DiscountMode discountMode, int position) {
        holder.a(R.id.title_textView, discountMode.getTitle());
        holder.a(R.id.discount_textView, discountMode.getValue());
        // Types "1", "2" and "3" pass different flags to holder.b for the three views. Any other
        // type skips these calls, so the views keep whatever state the reused holder had.
        switch (discountMode.getType()) {
            case "1":
                holder.b(R.id.number_textView, false);
                holder.b(R.id.discount_textView, true);
                holder.b(R.id.title_textView, true);
                break;
            case "2":
                holder.a(R.id.number_textView, "换一张");
                holder.b(R.id.number_textView, true);
                holder.b(R.id.discount_textView, true);
                holder.b(R.id.title_textView, true);
                break;
            case "3":
                holder.a(R.id.number_textView, discountMode.getTitle());
                holder.b(R.id.number_textView, true);
                holder.b(R.id.discount_textView, false);
                holder.b(R.id.title_textView, false);
                break;
        }
    }
}
