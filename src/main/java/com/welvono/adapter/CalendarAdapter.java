/*
 * Binds CalendarData entries to rows that show a title, a total-card count and a small logo. A
 * row's views are found once, when the row is inflated, and kept in a ViewHolder tag, so a
 * recycled row only has its contents replaced. Images load through the caller's ImageLoader with
 * the caller's options and listener, which all rows share.
 */
package com.welvono.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvono.R;
import com.welvono.dto.CalendarData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class CalendarAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CalendarData> mlist;
	private ImageLoader imageloader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	public CalendarAdapter(Context context, ArrayList<CalendarData> mlist,
			DisplayImageOptions options, ImageLoader imageloader,
			ImageLoadingListener animateFirstListener) {
		this.context = context;
		this.mlist = mlist;
		this.options = options;
		this.imageloader = imageloader;
		this.animateFirstListener = animateFirstListener;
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
		// With no recycled row, a fresh one is inflated with no parent. Its three views are looked
		// up and stored in the tag for later reuse.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflator.inflate(R.layout.custom_calendar_list, null);
			view.img_calendar_logo = (ImageView) convertView
					.findViewById(R.id.img_calendar_logo);
			view.tv_calendarName = (TextView) convertView
					.findViewById(R.id.tv_calendarName);
			view.tv_calendarcards = (TextView) convertView
					.findViewById(R.id.tv_calendarcards);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		CalendarData data = mlist.get(position);
		view.tv_calendarName.setText(data.getTitle());
		// String concatenation turns the count into text, so a count of 12 shows "Total Cards :
		// 12".
		view.tv_calendarcards.setText("Total Cards : " + data.getTotalCards());
		// The small logo, not the large one, is handed to the loader for this row's image view.
		imageloader.displayImage(data.getLogoSmall(), view.img_calendar_logo,
				options, animateFirstListener);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img_calendar_logo;
		public TextView tv_calendarName, tv_calendarcards;
	}
}
