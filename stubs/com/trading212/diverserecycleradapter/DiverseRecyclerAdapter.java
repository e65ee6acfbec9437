// Stand-in for DiverseRecyclerAdapter (com.trading212), not served by any registry: a RecyclerView
// adapter over items of mixed types, each item making and binding its own view holder.
package com.trading212.diverserecycleradapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class DiverseRecyclerAdapter extends RecyclerView.Adapter<DiverseRecyclerAdapter.ViewHolder> {

    private final List<RecyclerItem> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void addItem(RecyclerItem item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void removeAll() {
        int count = items.size();
        items.clear();
        notifyItemRangeRemoved(0, count);
    }

    public RecyclerItem getItem(int position) {
        return items.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (RecyclerItem item : items) {
            if (item.getType() == viewType) {
                final ViewHolder holder = item.createViewHolder(parent, LayoutInflater.from(parent.getContext()));
                holder.itemView.setOnClickListener(v -> {
                    int position = holder.getAdapterPosition();
                    if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClicked(v, position);
                    }
                });
                return holder;
            }
        }
        throw new IllegalStateException("No item of view type " + viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindTo(items.get(position).getData());
    }

    public interface OnItemClickListener {
        void onItemClicked(View view, int position);
    }

    public abstract static class RecyclerItem<T, VH extends ViewHolder> {

        public abstract int getType();

        public abstract T getData();

        protected abstract VH createViewHolder(ViewGroup parent, LayoutInflater inflater);
    }

    public abstract static class ViewHolder<T> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        protected abstract void bindTo(T data);
    }
}
