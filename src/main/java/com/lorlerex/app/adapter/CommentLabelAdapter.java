/*
 * Grid adapter for comment labels that toggles selection on tap and collects the chosen comment
 * ids. Selection lives in selectedIds, not in the CommentData items. Each time getView builds a
 * row, that row's selected state is restored from the list. joinSelectedIds turns the list into
 * one comma-separated string.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.CommentData;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *评价标签
 */
public class CommentLabelAdapter extends BaseAdapter {

    private Context context;
    private List<CommentData> comments;
    /**
     * Ids of the selected labels in tap order. An id is added on select and removed on deselect.
     */
    private List<String> selectedIds = new ArrayList<>();
    public CommentLabelAdapter(Context context, List<CommentData> comments){
        this.comments = comments;
        this.context = context;
    }

    public CommentData getComment(int pos) {
        // Guards only a null list; an out-of-range position still throws.
        return comments != null ? comments.get(pos) : null ;
    }

    @Override
    public int getCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getComment(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no state from a
        // recycled row carries over.
        View view = View.inflate(context, R.layout.item_evaluate_labels_grid, null);
        final TextView label = (TextView)view.findViewById(R.id.tv_label);
        final CommentData comment = comments.get(position);
        if (comment != null) {
            label.setText(comment.getContent());
            // The highlight must be restored from selectedIds because the view is brand new each
            // time.
            label.setSelected(selectedIds.contains(comment.getCommentId()));
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view's own selected flag decides the direction of the toggle. This keeps
                    // the flag and selectedIds in step.
                    if (label.isSelected()){
                        selectedIds.remove(comment.getCommentId());
                        label.setSelected(false);
                    } else {
                        selectedIds.add(comment.getCommentId());
                        label.setSelected(true);
                    }
                }
            });
        }
        return view;
    }

    /**
     * 链接选中的标签
     */
    public String joinSelectedIds() {
        // Ids are joined with commas and no trailing comma: ["3","5"] gives "3,5". An empty
        // selection gives "".
        if (selectedIds != null && selectedIds.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < selectedIds.size(); i++) {
                if (i < selectedIds.size() - 1){
                    stringBuilder.append(selectedIds.get(i) + ",");
                } else {
                    stringBuilder.append(selectedIds.get(i));
                }
            }
            return stringBuilder.toString();
        }
        return "";
    }
}
