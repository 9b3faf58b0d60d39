/*
 * Base RecyclerView adapter that keeps its rows in one ArrayList. Each mutator calls
 * notifyDataSetChanged, so every change rebinds the whole list, and row ids come from each item's
 * hashCode.
 */
package cn.branonex.coach.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    ArrayList<T> items = new ArrayList<T>();

    public BaseListAdapter() {
        // Stable ids make RecyclerView match rows by getItemId. An item's id must therefore not
        // change while it is listed, and equal items share an id.
        setHasStableIds(true);
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void insert(int position, T item) {
        items.add(position, item);
        notifyDataSetChanged();
    }

    /**
     * A null collection is ignored and does not trigger a refresh.
     */
    public void addAll(Collection<? extends T> col) {
        if (col != null) {
            items.addAll(col);
            notifyDataSetChanged();
        }
    }

    public void addAll(T... items) {
        addAll(Arrays.asList(items));
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the first equal element, and notifies even when nothing matched.
     */
    public void remove(T item) {
        items.remove(item);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * Returns the live list, so changes made through it bypass notifyDataSetChanged.
     */
    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
