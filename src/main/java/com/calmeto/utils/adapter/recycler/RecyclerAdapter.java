/*
 * Keeps its own list of items and shows one row per item. onCreateViewHolder inflates the layout
 * into a BaseAdapterHelper, and onBindViewHolder hands the helper, its item and its position to
 * the subclass's convert. clear, addAll and set change the list and then tell the RecyclerView
 * which rows to redraw.
 */
package com.calmeto.utils.adapter.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calmeto.utils.adapter.BaseAdapterHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A list adapter over its own items, one layout per row.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<BaseAdapterHelper> {
    private final int layoutResId;
    private final List<T> data = new ArrayList<>();

    /**
     * Rows are inflated with their list's context; the screens keep the context they pass.
     */
    public RecyclerAdapter(Context context, int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item, int position);

    @NonNull
    @Override
    public BaseAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attach false gives the row the parent's layout parameters
        // and leaves adding it to the RecyclerView.
        return new BaseAdapterHelper(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapterHelper helper, int position) {
        convert(helper, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends T> items) {
        // The items are copied into the adapter's list, so later changes to the caller's
        // collection are not shown.
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void set(int position, T item) {
        data.set(position, item);
        notifyItemChanged(position);
    }
}
