/*
 * Feeds a ListView with reward rows inflated from item_invite_view. Each row shows a reward's
 * total time, creation date and type name. setData only swaps the list; the caller must call
 * notifyDataSetChanged to redraw.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.RewardItemModel;

import java.util.List;

/**
 * Rows of the invite reward list: reward type, free time and date; the last row has no bottom line.
 */
public class InviteDetailAdapter extends BaseAdapter {

    private final Context context;
    private List<RewardItemModel> rewards;

    public InviteDetailAdapter(Context context, List<RewardItemModel> rewards) {
        this.context = context;
        this.rewards = rewards;
    }

    public void setData(List<RewardItemModel> rewards) {
        this.rewards = rewards;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list asks for no views until data is set.
        return rewards == null ? 0 : rewards.size();
    }

    @Override
    public Object getItem(int position) {
        return rewards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_invite_view, null);
        RewardItemModel reward = rewards.get(position);
        ((TextView) view.findViewById(R.id.time_textView)).setText(reward.getTotalTimeStr());
        ((TextView) view.findViewById(R.id.date_TextView)).setText(reward.getCreateTimeStr());
        ((TextView) view.findViewById(R.id.tag_textView)).setText(reward.getTypeName());
        // The check uses getCount() each time, e.g. with 3 rewards only position 2 hides its line.
        // VISIBLE is set explicitly on every other row, because a recycled last-row view would
        // otherwise keep its line hidden.
        view.findViewById(R.id.bottom_line_view).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return view;
    }
}
