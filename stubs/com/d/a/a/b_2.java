// Stand-in for baseAdapter's com.d.a.a.b_2 (com.zhy.adapter.recyclerview.MultiItemTypeAdapter): a RecyclerView adapter
// over a list, with item click and long-click callbacks.
package com.d.a.a;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.d.a.a.a.c;

import java.util.List;

public abstract class b_2<T> extends RecyclerView.Adapter<c> {

    /** OnItemClickListener */
    public interface a {

        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    protected Context mContext;
    protected List<T> mDatas;
    private final int layoutId;
    private a listener;

    public b_2(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mDatas = datas;
    }

    /** convert */
    protected abstract void a(c holder, T t, int position);

    @Override
    public c onCreateViewHolder(ViewGroup parent, int viewType) {
        final c holder = new c(LayoutInflater.from(mContext).inflate(layoutId, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return listener != null && listener.onItemLongClick(v, holder, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(c holder, int position) {
        a(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** getDatas */
    public List<T> c() {
        return mDatas;
    }

    public void setOnItemClickListener(a listener) {
        this.listener = listener;
    }

    /** setOnItemClickListener */
    public void a(a listener) {
        setOnItemClickListener(listener);
    }
}
