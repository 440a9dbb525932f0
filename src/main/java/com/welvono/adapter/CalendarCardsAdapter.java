/*
 * Binds CalendarCardData entries to rows that show a card's name, date, description and thumbnail.
 * Each new row is inflated from its own layout, and its four views are cached in a ViewHolder tag.
 * A recycled row reuses that tag, so only its text and image are replaced. The list, loader,
 * options and listener are held as passed in and shared by every row.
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
import com.welvono.dto.CalendarCardData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class CalendarCardsAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CalendarCardData> mlist;
	private ImageLoader imageloader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	public CalendarCardsAdapter(Context context,
			ArrayList<CalendarCardData> mlist, DisplayImageOptions options,
			ImageLoader imageloader, ImageLoadingListener animateFirstListener) {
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
		// When no recycled row exists, a new one is inflated with a null parent and its views are
		// looked up once. The ids match those of the calendar rows, but here they are filled with
		// card fields rather than calendar fields.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflator.inflate(R.layout.custom_calendarcards_list,
					null);
			view.img_calendar_logo = (ImageView) convertView
					.findViewById(R.id.img_calendar_logo);
			view.tv_calendarName = (TextView) convertView
					.findViewById(R.id.tv_calendarName);
			view.tv_calendarcards = (TextView) convertView
					.findViewById(R.id.tv_calendarcards);
			view.tv_calendarcardsdesc = (TextView) convertView
					.findViewById(R.id.tv_calendarcardsdesc);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		CalendarCardData data = mlist.get(position);
		// The name, date and description are written to the row's three text views on every call,
		// so a recycled row shows no text left over from an earlier position.
		view.tv_calendarName.setText(data.getCardsName());
		view.tv_calendarcards.setText(data.getCardDate());
		view.tv_calendarcardsdesc.setText(data.getCardDesc());
		imageloader.displayImage(data.getCardThumb(), view.img_calendar_logo,
				options, animateFirstListener);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img_calendar_logo;
		public TextView tv_calendarName, tv_calendarcards,
				tv_calendarcardsdesc;
	}
}
