/*
 * Fills a grid with the brand names from a CarPlatInfo list, reusing row views through a holder
 * kept in each view's tag.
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

public class HotGridAdapter extends BaseAdapter{

	private Context  context ;
	private List<CarPlatInfo> platInfos;
	
	public HotGridAdapter (Context context,List<CarPlatInfo> platInfos){
		this.context=context;
		this.platInfos=platInfos;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the grid shows nothing instead of failing.
		return platInfos==null? 0 : platInfos.size();
	}

	@Override
	public CarPlatInfo getItem(int position) {
		return platInfos==null? null : platInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay attached to an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HotCityViewHolder holder;
		// The holder is created only when a new row is inflated. Recycled rows get it back from
		// the tag, so findViewById is not repeated on every bind.
		if(convertView== null){
			convertView = LayoutInflater.from(context
					).inflate(R.layout.item_hot_city_gridview, parent, false);
			holder = new HotCityViewHolder();
			holder.cityName = convertView.findViewById(R.id.tv_hot_city_name);
			convertView.setTag(holder);
		}else {
			holder = (HotCityViewHolder) convertView.getTag();
		}
		holder.cityName.setText(platInfos.get(position).getBrandName());
		return convertView;
	}
	
	public static class HotCityViewHolder{
		   TextView  cityName;

	}
	}
