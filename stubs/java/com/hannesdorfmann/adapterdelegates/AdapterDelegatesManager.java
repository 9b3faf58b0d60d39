// Stand-in for AdapterDelegates 1.x (com.hannesdorfmann:adapterdelegates, not served by Maven Central):
// AdapterDelegatesManager, which picks the registered delegate for each row by view type.
package com.hannesdorfmann.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * Keeps one delegate per view type, asks them in ascending view-type order which one claims a row,
 * and routes creation and binding by view type.
 */
public class AdapterDelegatesManager<T> {
    private final SparseArray<AbsAdapterDelegate<T>> delegates = new SparseArray<>();

    public AdapterDelegatesManager<T> addDelegate(@NonNull AbsAdapterDelegate<T> delegate) {
        if (delegates.get(delegate.getItemViewType()) != null) {
            throw new IllegalArgumentException("An AdapterDelegate is already registered for the viewType = " + delegate.getItemViewType());
        }
        delegates.put(delegate.getItemViewType(), delegate);
        return this;
    }

    public int getItemViewType(@NonNull T items, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No AdapterDelegate added that matches position=" + position + " in data source");
    }

    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate(viewType).onCreateViewHolder(parent);
    }

    public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
        delegate(holder.getItemViewType()).onBindViewHolder(items, position, holder);
    }

    private AbsAdapterDelegate<T> delegate(int viewType) {
        AbsAdapterDelegate<T> delegate = delegates.get(viewType);
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        return delegate;
    }
}
