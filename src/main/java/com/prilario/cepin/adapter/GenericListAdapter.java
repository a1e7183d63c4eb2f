/*
 * Shows each item's toString() in the android.R.id.text1 view of a given row layout. The items
 * come either from a list, which is kept by reference (or replaced by an empty list when null), or
 * are copied out of an array. setItems swaps the list and refreshes the view, while addItem,
 * setItem and updateItem change it without notifying. getFilter lets the adapter back an
 * AutoCompleteTextView without narrowing the items.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class GenericListAdapter<T> extends BaseAdapter implements Filterable {
    @SuppressWarnings({"UnusedDeclaration"})
    private Context context;
    private int layoutId;
    private List<T> items;

    public GenericListAdapter(Context context, int layoutId, List<T> items) {
        super();

        this.context = context;
        this.layoutId = layoutId;
        if (items == null) {
            this.items = new ArrayList<T>();
        } else {
            // The caller's list is kept, not copied, so changes made outside show up here, and
            // getItems hands back this same list.
            this.items = items;
        }
    }

    /** Rows of the spinner item layout. */
    public GenericListAdapter(Context context) {
        this(context, R.layout.sp_item, (List<T>) null);
    }

    public GenericListAdapter(Context context, int layoutId, T[] items) {
        super();

        this.context = context;
        this.layoutId = layoutId;
        // Array elements are copied one by one into a new list, so later changes to the array do
        // not reach the adapter.
        this.items = new ArrayList<T>();
        if (items != null) {
            for (int i = 0; i < items.length; ++i) {
                this.items.add(items[i]);
            }
        }
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // 加载布局文件的代码
            convertView = View.inflate(context, this.layoutId, null);
            LayoutUtils.applyScaleToView(convertView);
            // Each newly inflated row gets a minimum height: the px_158 dimension converted by
            // LayoutUtils.toScreenPx.
            float i = this.context.getResources().getDimension(R.dimen.px_158);
            convertView.setMinimumHeight(LayoutUtils.toScreenPx(context, i));
        }


        // The row layout must contain a TextView with id android.R.id.text1, and the item at
        // position must be non-null for toString() to run.
        TextView textView = ViewHolderHelper.getCachedView(convertView, android.R.id.text1);
        // ...初始化控件的代码
        textView.setText(this.items.get(position).toString());

        return convertView;
    }

    public void setItems(List<T> items) {
        // A null list is ignored, so the old items and the current display stay as they are.
        if (items != null) {
            this.items = items;
            this.notifyDataSetChanged();
        }
    }

    public boolean addItem(T item) {
        // A null item is refused and returns false; otherwise the result is whatever List.add
        // returns.
        return item != null && this.items.add(item);
    }

    public List<T> getItems() {
        return items;
    }

    public void setItem(T t, int position) {
        this.items.set(position, t);
    }

    public void updateItem(T t, int position) {
        setItem(t, position);
    }

    /**
     * Used as the completion list of an AutoCompleteTextView: every item is offered, whatever was typed.
     */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                results.values = items;
                results.count = items.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                notifyDataSetChanged();
            }
        };
    }
}
