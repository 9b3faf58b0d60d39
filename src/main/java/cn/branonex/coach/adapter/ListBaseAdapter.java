/*
 * Keeps an in-memory list of items for a list adapter and offers common edits on it, leaving only
 * getView to subclasses. The constructors copy the given list into a fresh ArrayList, so later
 * edits to the caller's list are not seen. getCount and getItem both read this one list. Every
 * mutator changes the list in place without notifying observers, so callers call
 * notifyDataSetChanged afterwards. inflateHolder gives subclasses a view holder filled by
 * reflection, with its field-to-id map cached per layout resource.
 */
package cn.branonex.coach.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import cn.branonex.coach.annotation.FieldIndex;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 抽象List基类，封装了常用的添加、删除操作
 * 子类继承该类后只需要实现getView(...)方法即可，getCount()和getItem(int position)都已经实现好了；
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    protected Context context;

    protected LayoutInflater inflater;

    protected List<T> items;

    /**
     * Maps a layout resource id to the FieldIndex-annotated holder fields and the view ids they
     * bind to; filled on the first inflation of each layout and reused for every later one.
     */
    protected final SparseArray<Map<Field, Integer>> holderFieldCache = new SparseArray<>();

    public ListBaseAdapter(Context context) {
        this(context, null);
    }

    public ListBaseAdapter(Context context, List<T> items) {
        this.items = new ArrayList<>();
        this.context = context;
        this.inflater =
                (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (items != null)
            this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, e.g. position 3 on a 3-item list,
        // or -1.
        return position < 0 ? null : position >= items.size() ? null : items
                .get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    public void replaceAll(List<T> elem) {
        this.items.clear();

        if (elem != null)
            this.items.addAll(elem);
    }

    public List<T> getItems() {
        // Returns the live backing list, not a copy; changes made through it affect the adapter
        // directly.
        return this.items;
    }

    public void insert(int position, T elem) {
        // Removing an equal element first makes insert a move rather than a duplicate: with
        // [a,b,c], insert(0, c) removes c to give [a,b], then adds it to give [c,a,b].
        if (elem != null)
            this.items.remove(elem);

        // Any out-of-range position, negative ones included, appends at the end instead of
        // throwing.
        if (position >= this.items.size() || position < 0)
            this.items.add(elem);
        else
            this.items.add(position, elem);
    }

    public boolean add(T elem) {
        // Elements equal to one already present are rejected, and false is returned in that case.
        if (!this.items.contains(elem)) {
            return this.items.add(elem);
        }
        return false;
    }

    public T removeAt(int position) {
        return this.items.remove(position);
    }

    public boolean remove(T elem) {
        return this.items.remove(elem);
    }

    public boolean addAllAbsent(List<T> list) {
        // Returns true whenever the list is non-null, even if every element was already present
        // and nothing was added.
        boolean hasList = list != null;
        if (hasList) {
            for (int i = 0; i < list.size(); ++i) {
                T elem = list.get(i);
                if (!this.items.contains(elem))
                    this.items.add(elem);
            }
        }
        return hasList;
    }

    public boolean insertAll(int position, List<T> list) {
        boolean hasList = list != null;
        if (hasList) {
            for (int i = 0; i < list.size(); ++i) {
                // Each element goes to position + i so the batch keeps its order; insert also
                // moves any equal element already present, which can shift the later positions.
                insert(position + i, list.get(i));
            }
        }
        return hasList;
    }

    public boolean removeAll(List<T> list) {
        return this.items.removeAll(list);
    }

    public void clear() {
        this.items.clear();
    }

    /**
     * 通过FieldIndex注解反射绑定holder字段，按布局缓存字段与id的对应关系
     */
    protected <Holder> Pair<View, Holder> inflateHolder(View convertView, int layoutRes, Class<Holder> holderCls) {
        Holder holder;

        // A new row gets a fresh holder, filled by reflection and stored as the view's tag;
        // recycled rows skip all of this and reuse the tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutRes, null);
            holder = null;
            try {
                // Needs a no-argument constructor on holderCls; if instantiation or a field set
                // fails, the exception is printed and the row is tagged with null or a partly
                // filled holder.
                holder = holderCls.newInstance();
                Map<Field, Integer> fieldIds = holderFieldCache.get(layoutRes);
                if (fieldIds == null) {
                    fieldIds = new HashMap<>();
                    Field[] fields = holderCls.getDeclaredFields();
                    for (Field field : fields) {
                        // Every declared field is made accessible, though only the annotated ones
                        // are recorded.
                        field.setAccessible(true);
                        if (field.isAnnotationPresent(FieldIndex.class)) {
                            fieldIds.put(field, field.getAnnotation(FieldIndex.class).value());
                        }
                    }
                    holderFieldCache.put(layoutRes, fieldIds);
                }

                for (Field field : fieldIds.keySet()) {
                    // Each recorded field receives the view found by its id inside this row.
                    field.set(holder, convertView.findViewById(fieldIds.get(field)));
                }

            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            convertView.setTag(holder);
        } else {
            // The unchecked cast relies on recycled views for this adapter carrying a holder of
            // the same class.
            holder = (Holder) convertView.getTag();
        }

        return new Pair<>(convertView, holder);
    }

}
