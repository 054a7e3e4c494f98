/*
 * Lists payment methods and keeps a single selection. The adapter listens to its own item clicks,
 * marks the tapped enabled method selected and all others unselected, and redraws. While binding,
 * it draws the logo for known type codes and shows the check mark only for enabled methods. It
 * also records the type of a selected, enabled row so getSelectedType can return it.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.PayTypeMode;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 *
 * 支付类型列表
 */
public class PayTypeAdapter extends CommonAdapter<PayTypeMode> implements MultiItemTypeAdapter.OnItemClickListener {

    /**
     * The same list instance given to the base adapter, so changes made through it are what gets
     * rendered.
     */
    private List<PayTypeMode> payTypes;

    /**
     * Stays empty until a row that is both selected and enabled has been bound.
     */
    private String selectedType = "";

    public PayTypeAdapter(Context context, int layoutId, List<PayTypeMode> payTypes) {
        super(context, layoutId, payTypes);
        this.payTypes = payTypes;
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(ViewHolder holder, PayTypeMode payTypeMode, int position) {
        holder.setText(R.id.pay_name_textView, payTypeMode.getTitle());
        // Codes other than "100", "200" and "300" leave the logo as the reused holder had it.
        switch (payTypeMode.getType()) {
            case "100"://微信支付
                holder.setBackgroundRes(R.id.logo_imageView, R.mipmap.icon_order_wechate);
                break;
            case "200"://支付宝支付
                holder.setBackgroundRes(R.id.logo_imageView, R.mipmap.icon_order_alipay);
                break;
            case "300"://余额支付
                holder.setBackgroundRes(R.id.logo_imageView, R.mipmap.icon_order_wallet);
                break;
        }
        // Values other than "1" and "0" leave the check mark's visibility unchanged.
        if (payTypeMode.getIsEnable().equals("1")) {
            holder.setVisible(R.id.select_ImageView, true);
        } else if (payTypeMode.getIsEnable().equals("0")) {
            holder.setVisible(R.id.select_ImageView, false);
        }

        if ("1".equals(payTypeMode.getIsSelect()) && payTypeMode.getIsEnable().equals("1")) {
            holder.setBackgroundRes(R.id.select_ImageView, R.mipmap.icon_selected);
            // Updated only while binding, so it changes when a selected, enabled row is drawn.
            selectedType = payTypeMode.getType();
        } else if ("0".equals(payTypeMode.getIsSelect())) {
            holder.setBackgroundRes(R.id.select_ImageView, R.mipmap.icon_unchecked);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (payTypes != null) {
            // Only a row marked "0" ignores the tap. Any other value lets it become the selection.
            if (!"0".equals(payTypes.get(position).getIsEnable())){
                int len = payTypes.size();
                // Sets every other row to "0", so at most one row has isSelect "1" after a tap.
                for (int i = 0; i < len; i++) {
                    if (i == position) {
                        payTypes.get(i).setIsSelect("1");
                    } else {
                        payTypes.get(i).setIsSelect("0");
                    }
                }
                notifyDataSetChanged();
            }
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    public void addPayType(PayTypeMode payType){
        if (payTypes != null){
            // An item already in the list by equals is not added again. The list is redrawn either
            // way.
            if (!payTypes.contains(payType)){
                payTypes.add(payType);
            }
        }
        notifyDataSetChanged();
    }

    public String getSelectedType() {
        return selectedType;
    }
}
