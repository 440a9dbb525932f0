/*
 * Binds BooksData entries to list rows that show a title, a description and a large logo image.
 * The list, image loader, display options and loading listener come from the caller and are kept
 * as given, so every row uses the same loader and options. getView either inflates a new row and
 * caches its three child views in a ViewHolder tag, or reuses the tag of a recycled row. It then
 * fills those views from the entry at the requested position.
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
import com.welvono.dto.BooksData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class BooksAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<BooksData> mlist;
	private ImageLoader imageloader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	public BooksAdapter(Context context, ArrayList<BooksData> mlist,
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
		// Returns the entry's string form rather than the BooksData object, so callers that need
		// its fields must read them from the list they passed in.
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
			convertView = inflator.inflate(R.layout.custom_books_list, null);
			view.img_category_logo = (ImageView) convertView
					.findViewById(R.id.img_category_logo);
			view.tv_categoryName = (TextView) convertView
					.findViewById(R.id.tv_categoryName);
			view.tv_cardsbyCategory = (TextView) convertView
					.findViewById(R.id.tv_cardsbyCategory);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		BooksData booksData = mlist.get(position);
		view.tv_categoryName.setText(booksData.getTitle());
		view.tv_cardsbyCategory.setText(booksData.getDescription());

		// The logo is fetched through the shared loader with the caller's options, and the
		// listener given to the constructor receives the loading events for this view.
		imageloader.displayImage(booksData.getLogoBig(),
				view.img_category_logo, options, animateFirstListener);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img_category_logo;
		public TextView tv_categoryName, tv_cardsbyCategory;
	}
}
