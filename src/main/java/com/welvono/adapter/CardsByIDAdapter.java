/*
 * Binds CardData entries to rows that each show a thumbnail image and a card name. A row's image
 * and text views are found once, when it is inflated, and cached in a ViewHolder tag for reuse.
 * The thumbnail loads through the caller's ImageLoader with the caller's options and listener. The
 * name is passed through ClassDataManager.GetStringFromLongString with 20 as its second argument
 * before it is shown.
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
import com.welvono.dto.CardData;
import com.welvono.utils.ClassDataManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class CardsByIDAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<CardData> mlist;
	private ImageLoader imageLoader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	public CardsByIDAdapter(Context context, ArrayList<CardData> mlist,
			DisplayImageOptions options, ImageLoader imageloader,
			ImageLoadingListener animateFirstListener) {
		this.context = context;
		this.mlist = mlist;
		this.options = options;
		this.imageLoader = imageloader;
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
		// A null convertView leads to a new row inflated with no parent and its two views cached.
		// Otherwise the recycled row's holder is reused.
		if (convertView == null) {
			view = new ViewHolder();
			convertView = inflator.inflate(R.layout.custom_picture_list, null);
			view.grid_image = (ImageView) convertView
					.findViewById(R.id.grid_image);
			view.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		imageLoader.displayImage(mlist.get(position).getCardThumb(),
				view.grid_image, options, animateFirstListener);
		// The row never shows the raw card name, only what GetStringFromLongString returns for it
		// with 20 as the second argument.
		view.tv_name.setText(ClassDataManager.GetStringFromLongString(mlist
				.get(position).getCardName(), 20));
		return convertView;
	}

	public static class ViewHolder {
		public ImageView grid_image;
		public TextView tv_name;
	}

}
