/*
 * Feeds a list widget one row per BlogsData entry, showing only the entry's title. The constructor
 * keeps the caller's list as given, so getCount and getView read it directly and each row shows
 * that list's contents at the moment it is bound.
 */
package com.welvono.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvono.R;
import com.welvono.dto.BlogsData;

import java.util.ArrayList;

public class BlogsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BlogsData> mlist;

	public BlogsAdapter(Context context, ArrayList<BlogsData> mlist) {
		this.context = context;
		this.mlist = mlist;
	}

	@Override
	public int getCount() {
		return mlist.size();
	}

	@Override
	public String getItem(int position) {
		return mlist.get(position).toString();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder view;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// title view is cached in a ViewHolder stored as the tag; recycled rows skip the lookup
		// and reuse that holder.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflator.inflate(R.layout.custom_blogs_list, null);
			view.tv_blogName = (TextView) convertView
					.findViewById(R.id.tv_blogName);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		BlogsData blogsData = mlist.get(position);
		view.tv_blogName.setText(blogsData.getTitle());
		return convertView;
	}

	public static class ViewHolder {
		public TextView tv_blogName;
	}
}
