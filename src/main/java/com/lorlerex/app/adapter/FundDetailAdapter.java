/*
 * Feeds an ExpandableListView from two parallel lists: period labels for the group rows and, at
 * the same index, that period's bills for the child rows. Rows use the platform's built-in list
 * item layouts. The setters swap in new lists without notifying, so the caller must call
 * notifyDataSetChanged afterwards for the list to redraw.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lorlerex.app.mvp.bean.FundDetailMode;

import java.util.List;

/**
 * Fund details grouped by period: a group row per period, a child row per bill (type and amount,
 * then the time).
 */
public class FundDetailAdapter extends BaseExpandableListAdapter {

    private final Context context;
    /**
     * Neither list is null-checked, so both must be non-null before the adapter is attached.
     */
    private List<String> groupData;
    /**
     * childData.get(i) holds the bills of groupData.get(i). If childData has fewer entries than
     * groupData, getChildrenCount throws for the extra groups.
     */
    private List<List<FundDetailMode>> childData;

    public FundDetailAdapter(Context context, List<String> groupData, List<List<FundDetailMode>> childData) {
        this.context = context;
        this.groupData = groupData;
        this.childData = childData;
    }

    public void setGroupData(List<String> groupData) {
        this.groupData = groupData;
    }

    public void setChildData(List<List<FundDetailMode>> childData) {
        this.childData = childData;
    }

    @Override
    public int getGroupCount() {
        return groupData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childData.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childData.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list does not treat an id as
        // naming the same row after the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is; text1 is overwritten every time, so no old label
        // survives.
        View view = convertView != null ? convertView
                : View.inflate(context, android.R.layout.simple_expandable_list_item_1, null);
        ((TextView) view.findViewById(android.R.id.text1)).setText(groupData.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // In the child row, text1 is the type name and the amount joined by two spaces, e.g. type
        // "Refund" and fee "5.00" give "Refund  5.00". text2 holds the date-time string.
        View view = convertView != null ? convertView : View.inflate(context, android.R.layout.simple_list_item_2, null);
        FundDetailMode bill = childData.get(groupPosition).get(childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(bill.getBillTypeName() + "  " + bill.getActualFee());
        ((TextView) view.findViewById(android.R.id.text2)).setText(bill.getDateTime());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows report that they are not selectable, so they do not act as selectable items.
        return false;
    }
}
