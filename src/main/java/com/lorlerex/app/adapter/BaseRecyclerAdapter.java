/*
 * Generic RecyclerView adapter base. It keeps the item list, inflates each row from the subclass's
 * layout id, and hands the view to the subclass's holder factory. Binding is left to subclasses.
 * It also tracks the RecyclerView it is attached to.
 */
package com.lorlerex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 *
 * BaseRecyclerAdapter
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context context;
    /**
     * Starts as an empty list so getItemCount works before setItems is called. Subclasses read and
     * change it directly.
     */
    protected ArrayList<T> items = new ArrayList<>();
    private RecyclerView recyclerView;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the parent's layout params apply but RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return createViewHolder(view);
    }

    protected abstract RecyclerView.ViewHolder createViewHolder(View itemView);

    protected abstract int getLayoutId();

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The reference is held only while attached; onDetachedFromRecyclerView clears it.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.recyclerView = null;
    }

    public void setItems(ArrayList<T> items) {
        // Keeps the caller's list instance, so later changes the caller makes to it show up here.
        // Passing null makes getItemCount throw on size().
        this.items = items;
        notifyDataSetChanged();
    }

    public T getItem(int pos) {
        // An out-of-range position is caught and logged, and null is returned instead of an
        // exception.
        try {
            return items.get(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
