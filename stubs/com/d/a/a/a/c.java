// Stand-in for baseAdapter's com.d.a.a.a.c (com.zhy.adapter.recyclerview.base.ViewHolder): a RecyclerView holder
// that finds and caches its item's views.
package com.d.a.a.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class c extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public c(View itemView) {
        super(itemView);
    }

    /** getView */
    @SuppressWarnings("unchecked")
    public <V extends View> V c(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    /** setText */
    public c a(int viewId, String text) {
        TextView tv = c(viewId);
        tv.setText(text);
        return this;
    }

    /** setVisible */
    public c b(int viewId, boolean visible) {
        c(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** setBackgroundRes */
    public c b(int viewId, int backgroundRes) {
        c(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    /** setTextColor */
    public c c(int viewId, int textColor) {
        TextView tv = c(viewId);
        tv.setTextColor(textColor);
        return this;
    }
}
