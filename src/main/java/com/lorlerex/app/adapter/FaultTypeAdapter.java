/*
 * RecyclerView adapter for picking fault types shown as toggleable labels. Selection is kept in
 * two places. Each FaultMessageData carries a selected flag, which drives rendering and
 * getSelectedIds. selectedIds records ids as they are clicked and backs containsSeven. A click
 * updates both, tells the listener, then redraws every row. SpaceItemDecoration spaces the labels
 * for a grid of three per row.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.FaultMessageData;
import com.lorlerex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 单车故障类型
 */
public class FaultTypeAdapter extends BaseRecyclerAdapter<FaultMessageData> {
    private OnFaultTypeSelectListener listener;
    /**
     * Filled only by clicks, so items already marked selected before setItems are not in it.
     */
    private List<String> selectedIds = new ArrayList<>();
    public FaultTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_fault_report_type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder)holder;
        viewHolder.mTvLabel.setText(getItem(position).getDescribeText());
        // The highlight comes from the item's flag, so rows show the right state after
        // notifyDataSetChanged.
        viewHolder.mTvLabel.setSelected(getItem(position).isSelected());
        viewHolder.mTvLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the view state before the flip: an unselected label means its id is being
                // added.
                if (!viewHolder.mTvLabel.isSelected()){
                    selectedIds.add(getItem(position).getId());
                }else {
                    selectedIds.remove(getItem(position).getId());
                }
                // The item flag is flipped after the id list changes, so the listener receives the
                // item in its new state.
                getItem(position).setSelected(!getItem(position).isSelected());
                if (listener != null){
                    listener.onSelected(getItem(position));
                }
                // Redraws all rows, not only the clicked one.
                notifyDataSetChanged();
            }
        });
    }

    public void setOnFaultTypeSelectListener(OnFaultTypeSelectListener listener) {
        this.listener = listener;
    }

    public static class SpaceItemDecoration extends  RecyclerView.ItemDecoration {

        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Every item gets space on its left and below. Positions 0, 3, 6 and so on start a row
            // of three and lose the left gap. For example, position 4 gets left = space and
            // position 6 gets left = 0.
            outRect.left = space;
            outRect.bottom = space;
            int position = parent.getChildAdapterPosition(view);
            if (position % 3 == 0) {
                outRect.left = 0;
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_label)
        TextView mTvLabel ;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public String getSelectedIds() {
        StringBuilder selected = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) != null && items.get(i).isSelected()) {
                    // The first id goes in bare and later ones get an "@" prefix: selected ids "2"
                    // and "5" give "2@5".
                    if (AppUtils.isEmpty(selected.toString())) {
                        selected.append(items.get(i).getId());
                    } else {
                        selected.append("@" + items.get(i).getId());
                    }
                }
            }
            return selected.toString();
        }
        // Reached only when items is null.
        return "";
    }

    public interface OnFaultTypeSelectListener {
        void onSelected(FaultMessageData data);
    }

    public boolean containsSeven() {
        // Checks the click-recorded list, not the item flags.
        return selectedIds.contains("7");
    }
}
