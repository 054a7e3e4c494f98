/*
 * Binds trip history records into a RecyclerView row layout through the CommonAdapter base class,
 * which holds the record list and calls convert for each row it shows. Each row takes its date,
 * total time, fee and unlock time straight from its record. The record's status picks the date and
 * right-side backgrounds and the date text colour, and the row's position decides whether the top
 * spacer and the connecting line are shown.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.TripHistoryItemData;
import com.lorlerex.app.utils.AppUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class TripHistoryAdapter extends CommonAdapter<TripHistoryItemData> {
  
  public TripHistoryAdapter(Context context) {
    // Starts with an empty list; records are reached later through the base class's getDatas.
    super(context, R.layout.item_trip_view, new ArrayList<TripHistoryItemData>());
    if (Boolean.FALSE) {
      System.out.println(Hack.class);
    }
  }
  
  private boolean isFirstItem(int position) {
    return position == 0;
  }
  
  private boolean isLastItem(int position) {
    return position == getItemCount() - 1;
  }
  
  public void setItemStatus(int index,String status){
    // Changes only the stored record, so its row shows the new status once convert runs for it
    // again; an index out of range throws from List.get.
    getDatas().get(index).setStatus(status);
  }
  
  @Override
  protected void convert(ViewHolder holder, TripHistoryItemData data, int position) {
    holder.setText(R.id.date_TextView, data.getHireTimeDateStr());
    ((TextView)holder.getView(R.id.total_time_textView))
    .setText(data.getTotalTimeStr());
    holder.setText(R.id.total_money_textView, String.valueOf(data.getActualFee()));
    holder.setText(R.id.open_time_textView, "(开锁" + data.getHireTimeStr() + ")");
    // Codes 100 and 200 each get their own pair of backgrounds with white date text; any other
    // code falls to the default backgrounds and common_text_color2.
    switch (data.getStatus()) {
      case 100:
        holder.setBackgroundRes(R.id.date_TextView,R.mipmap.bg_trip_time_in);
        holder.setTextColor(R.id.date_TextView, AppUtils.getColor(R.color.white));
        holder.setBackgroundRes(R.id.right_layout_view, R.mipmap.bg_trip_right_in);
        break;
      case 200:
        holder.setBackgroundRes(R.id.date_TextView,R.mipmap.bg_trip_time_pay);
        holder.setTextColor(R.id.date_TextView, AppUtils.getColor(R.color.white));
        holder.setBackgroundRes(R.id.right_layout_view,R.mipmap.bg_trip_right_pay);
        break;
      default:
        holder.setBackgroundRes(R.id.date_TextView,R.mipmap.bg_trip_time);
        holder.setTextColor(R.id.date_TextView, AppUtils.getColor(R.color.common_text_color2));
        holder.setBackgroundRes(R.id.right_layout_view,R.mipmap.bg_trip_right);
        break;
    }
    // With three rows, only row 0 shows stance_layout and only rows 0 and 1 show line_view; a
    // single row shows the spacer and hides the line.
    holder.setVisible(R.id.stance_layout, isFirstItem(position));
    holder.setVisible(R.id.line_view, !isLastItem(position));
  }
}
