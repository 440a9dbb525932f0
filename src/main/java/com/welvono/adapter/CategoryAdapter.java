/*
 * Binds CategoryData entries to rows that show a name, a total-item count, a large logo and a lock
 * overlay, and highlights one selected row. The selected position is held in mSelectedItem and
 * read on every getView call. Callers change it with setmSelectedItem, but rows already drawn keep
 * their colors until the list widget asks for their views again. Row views are cached in a
 * ViewHolder tag, so a recycled row only has its contents and colors reset.
 */
package com.welvono.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvono.R;
import com.welvono.dto.CategoryData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CategoryData> mlist;
	private ImageLoader imageloader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	/**
	 * Position of the highlighted row. It starts at 0, so the first row is highlighted until it is
	 * set. The setter does no range check, so a value outside 0 to getCount()-1 highlights no row.
	 */
	private int mSelectedItem;

	public int getmSelectedItem() {
		return mSelectedItem;
	}

	public void setmSelectedItem(int mSelectedItem) {
		this.mSelectedItem = mSelectedItem;
	}

	public CategoryAdapter(Context context, ArrayList<CategoryData> mlist,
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
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflator.inflate(R.layout.custom_category_list, null);
			view.img_category_logo = (ImageView) convertView
					.findViewById(R.id.img_category_logo);
			view.tv_categoryName = (TextView) convertView
					.findViewById(R.id.tv_categoryName);
			view.tv_cardsbyCategory = (TextView) convertView
					.findViewById(R.id.tv_cardsbyCategory);
			view.ll_row = (LinearLayout) convertView.findViewById(R.id.ll_row);
			view.ll_imglock = (LinearLayout) convertView
					.findViewById(R.id.ll_imglock);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		CategoryData data = mlist.get(position);
		view.tv_categoryName.setText(data.getName());
		view.tv_cardsbyCategory.setText("Total Cards : "
				+ data.getTotalItems());
		imageloader.displayImage(data.getLogoBig(), view.img_category_logo,
				options, animateFirstListener);
		// Both branches set the background and both text colors. A recycled row that was
		// highlighted therefore returns to white with black text when bound to another position.
		// For example, with mSelectedItem at 2, only position 2 gets the blue background and white
		// text.
		if (position == mSelectedItem) {
			view.ll_row.setBackgroundColor(context.getResources().getColor(
					R.color.blueApp));
			view.tv_categoryName.setTextColor(context.getResources().getColor(
					R.color.White));
			view.tv_cardsbyCategory.setTextColor(context.getResources()
					.getColor(R.color.White));
		} else {
			view.ll_row.setBackgroundColor(context.getResources().getColor(
					R.color.White));
			view.tv_categoryName.setTextColor(context.getResources().getColor(
					R.color.Black));
			view.tv_cardsbyCategory.setTextColor(context.getResources()
					.getColor(R.color.Black));
		}

		// The lock layout is shown for unavailable entries and set to GONE otherwise. It is set on
		// every bind, so a recycled row never keeps the previous entry's lock state.
		if (!data.isAvailable()) {
			view.ll_imglock.setVisibility(View.VISIBLE);
		} else {
			view.ll_imglock.setVisibility(View.GONE);
		}
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img_category_logo;
		public TextView tv_categoryName, tv_cardsbyCategory;
		public LinearLayout ll_row, ll_imglock;
	}
}
