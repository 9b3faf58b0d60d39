// Stand-in for AdapterDelegates 1.x (com.hannesdorfmann:adapterdelegates, not served by Maven Central):
// AbsAdapterDelegate, a delegate with a fixed view type that builds and binds the rows it claims.
package com.hannesdorfmann.adapterdelegates;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class AbsAdapterDelegate<T> {
    protected int viewType;

    public AbsAdapterDelegate(int viewType) {
        this.viewType = viewType;
    }

    public int getItemViewType() {
        return viewType;
    }

    public abstract boolean isForViewType(@NonNull T items, int position);

    @NonNull
    public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);
}
