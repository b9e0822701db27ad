/*
 * Backs a search-result list of CarPlatInfo items. Each brand name is shown in a one-field row,
 * and changeData swaps in a new result set.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarPlatInfo;

import java.util.List;

public class CarResultListAdapter extends BaseAdapter {
    private List<CarPlatInfo> results;
    private Context context;

    public CarResultListAdapter(Context context, List<CarPlatInfo> results) {
        super();
        this.results = results;
        this.context = context;
    }

    /**
     * With no list held, the passed list is adopted as-is. Otherwise the held list, which may be
     * the caller's original list, is cleared and refilled in place, unless it is the passed list
     * itself.
     */
    public void changeData(List<CarPlatInfo> results) {
        // Passing null while a list is held fails in addAll. Passing null with no list held leaves
        // the adapter empty.
        if (this.results == null) {
            this.results = results;
        } else if (this.results != results) {
            this.results.clear();
            this.results.addAll(results);
        }
        // The redraw runs in all three cases, including when the same list is passed again after
        // the caller changed it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public CarPlatInfo getItem(int position) {
        return results == null ? null : results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        ResultViewHolder holder = null;
        // Inflates a row and tags a holder only for a fresh row. Recycled rows reuse the holder
        // from their tag.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_search_result_listview, parent, false);
            holder = new ResultViewHolder();
            holder.nameView = view.findViewById(R.id.tv_item_result_listview_name);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ResultViewHolder) view.getTag();
        }
        // The position is taken to be within results, since the list view only asks for indexes
        // below getCount.
        holder.nameView.setText(results.get(position).getBrandName());
        return view;
    }

    public static class ResultViewHolder {
        TextView nameView;
    }
}
