/*
 * ListView adapter that shows fault descriptions with a check icon. It only renders, reading each
 * item's own selected flag, so code that changes the flag must refresh the list. Rows are recycled
 * through convertView, with an ItemHolder kept in the tag so the child views are looked up only
 * once per row.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.FaultMessageData;

import java.util.ArrayList;

/**
 *
 * 故障项目
 */
public class FaultItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<FaultMessageData> items;

    public FaultItemAdapter(Context context, ArrayList<FaultMessageData> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report zero rows.
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder holder = null;
        if (convertView == null){
            // Inflated without a parent, so layout params on the XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.fault_item_view, null);
            holder = new ItemHolder();
            holder.describeView = (TextView)convertView.findViewById(R.id.describe_TextView);
            holder.selectView = (ImageView)convertView.findViewById(R.id.select_imageView);
            convertView.setTag(holder);
        } else {
            // A recycled row carries the holder stored in its tag when it was first inflated.
            holder = (ItemHolder)convertView.getTag();
        }
        FaultMessageData data = items.get(position);
        holder.describeView.setText(data.getDescribeText());
        // Both the icon and the text color are set in each branch, so a recycled row never keeps
        // the previous item's look.
        if (data.isSelected()){
            holder.selectView.setBackgroundResource(R.mipmap.icon_selected);
            holder.describeView.setTextColor(context.getResources().getColor(R.color.selected_text_color));
        } else {
            holder.selectView.setBackgroundResource(R.mipmap.icon_unchecked);
            holder.describeView.setTextColor(context.getResources().getColor(R.color.common_text_color));
        }
        return convertView;
    }

    /**
     * Holds the two child views of one row.
     */
    class ItemHolder {
        TextView describeView;
        ImageView selectView;
    }
}
