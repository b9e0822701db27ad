/*
 * List adapter for a brand picker grouped by letter. Row 0 is a header holding a grid of hot
 * items, and every later row is a CarPlatInfo that may carry a letter heading. The constructor
 * inserts a placeholder at index 0 for that header and records where each letter's run starts, so
 * getLetterPosition can jump to a section. Taps on a hot item or a brand name go to the
 * OnCityClickListener, and the brand equal to DataCache.tempCarPlat is marked with an arrow icon.
 */
package com.obtavex.rentcarqiye.view.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtavex.rentcarqiye.R;
import com.obtavex.rentcarqiye.bean.CarPlatInfo;
import com.obtavex.rentcarqiye.cache.DataCache;
import com.obtavex.ydzuchecommon.citychooser.utils.PinyinUtils;
import com.obtavex.ydzuchecommon.citychooser.view.WrapHeightGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarListAdapter extends BaseAdapter {
    private static final int VIEW_TYPE_COUNT = 2;

    /**
     * onCityClick receives the tapped hot item or list item.
     */
    public interface OnCityClickListener {

        public void onCityClick(CarPlatInfo city);

        public void onLocateClick();
    }

    private List<CarPlatInfo> cities;
    private List<CarPlatInfo> hotCities;
    /**
     * Maps a letter to the index of the first row of its run. Filled once in the constructor.
     */
    private HashMap<String, Integer> letterPositions;
    private Context context;
    private LayoutInflater inflater;
    private OnCityClickListener cityClickListener;
    private String[] letters;
    private String locateCity;
    private int locateState = 111;

    public CarListAdapter(Context context, List<CarPlatInfo> cities) {
        super();
        this.context = context;
        this.cities = cities;
        inflater = LayoutInflater.from(context);
        // 添加一个空数据供头布局使用
        if (cities == null) {
            this.cities = cities = new ArrayList<CarPlatInfo>();
        }
        cities.add(0, new CarPlatInfo("热门", "0"));
        final int len = cities.size();
        // 将位置信息与字符信息关联HashMap<String, Integer>，方便通过字符来查找位置
        letterPositions = new HashMap<String, Integer>();
        // 便于通过位置定位字符信息
        letters = new String[len];
        // Marks a section start wherever a row's letter differs from the row above. For computed
        // letters [h, A, A, B], the map gets h→0, A→1 and B→3, and letters holds h, A, null, B.
        // Rows are expected grouped by letter, because a letter that reappears later overwrites
        // its earlier position.
        for (int i = 0; i < len; i++) {
            String letter = PinyinUtils.getFirstLetter(cities.get(i).getFirstLetter());
            String preLetter = i < 1 ? "" : PinyinUtils.getFirstLetter(cities.get(i - 1).getFirstLetter());
            if (!TextUtils.equals(letter, preLetter)) {
                letterPositions.put(letter, i);
                letters[i] = letter;
            }
        }
    }

    /**
     * Stores the state and the name, then redraws the list.
     */
    public void updateLocateState(int state, String city) {
        locateState = state;
        locateCity = city;
        notifyDataSetChanged();
    }

    public void setHotCities(List<CarPlatInfo> hotCities) {
        this.hotCities = hotCities;
    }

    public int getLetterPosition(String letter) {
        Integer integer = letterPositions.get(letter);
        // -1 means the letter starts no section.
        return integer == null ? -1 : integer;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 (the header) and every later position is type 1, so recycled views
        // are reused only between list rows.
        return position < 1 ? position : 1;
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public CarPlatInfo getItem(int position) {
        return cities == null ? null : cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        switch (getItemViewType(position)) {
            // 头部
            case 0:
                // The header is inflated anew on every call and ignores convertView, so it always
                // uses hotCities as last set by setHotCities.
                view = inflater.inflate(R.layout.view_hot, parent, false);
                WrapHeightGridView gridView = view.findViewById(R.id.gridview_hot_city);
                final HotGridAdapter hotGridAdapter = new HotGridAdapter(context, hotCities);
                gridView.setAdapter(hotGridAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        if (cityClickListener != null) {
                            cityClickListener.onCityClick(hotGridAdapter.getItem(position));
                        }
                    }
                });
                break;
            // 城市列表
            case 1:
                // 复用ViewHolder
                CityViewHolder holder = null;
                // Reuses the holder stored in the tag. Here convertView can only be a type-1 row,
                // because getViewTypeCount keeps the two layouts apart.
                if (convertView == null) {
                    view = inflater.inflate(R.layout.item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letterView = view.findViewById(R.id.tv_item_city_listview_letter);
                    holder.nameView = view.findViewById(R.id.tv_item_city_listview_name);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (CityViewHolder) view.getTag();
                }
                if (position >= 1) {
                    String name = cities.get(position).getBrandName();
                    holder.nameView.setText(name);
                    String currentLetter = PinyinUtils.getFirstLetter(cities.get(position).getFirstLetter());
                    // Row 1 is compared against the header placeholder, so its heading shows
                    // whenever its letter differs from the placeholder's.
                    String previousLetter = position >= 1 ? PinyinUtils
                            .getFirstLetter(cities.get(position - 1).getFirstLetter()) : "";
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        holder.letterView.setVisibility(View.VISIBLE);
                        holder.letterView.setText(currentLetter);
                    } else {
                        holder.letterView.setVisibility(View.GONE);
                    }
                    // The click is set on the name view only, and it uses the position captured
                    // for this bind.
                    holder.nameView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (cityClickListener != null) {
                                cityClickListener.onCityClick(cities.get(position));
                            }
                        }
                    });
                    // The else branch clears the arrow, which a recycled row may still carry from
                    // another brand.
                    if(name.equals(DataCache.tempCarPlat)) {
                        Drawable drawable = context.getResources().getDrawable(R.mipmap.arrow_down);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.nameView.setCompoundDrawables(drawable, null, null, null);
                    }else {
                        holder.nameView.setCompoundDrawables(null, null, null, null);
                    }
                }
                break;
        }
        return view;
    }

    public static class CityViewHolder {
        TextView letterView;
        TextView nameView;
    }


    public void setOnCityClickListener(OnCityClickListener listener) {
        this.cityClickListener = listener;
    }
}
