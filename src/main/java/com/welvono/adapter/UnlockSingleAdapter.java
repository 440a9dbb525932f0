/*
 * Binds CategoryData entries to rows that show a category name, its total-item count, a price and
 * a large logo. A new row is inflated from its own layout and its four views are cached in a
 * ViewHolder tag. Recycled rows reuse that tag and only have their contents replaced. The list,
 * image loader, options and listener are held as the caller passed them and shared by every row.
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
import com.welvono.dto.CategoryData;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

public class UnlockSingleAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CategoryData> mlist;
	private ImageLoader imageloader;
	private ImageLoadingListener animateFirstListener;
	private DisplayImageOptions options;

	public UnlockSingleAdapter(Context context, ArrayList<CategoryData> mlist,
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
		// Returns the entry's toString text, not the CategoryData object itself.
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
			convertView = inflator.inflate(R.layout.custom_unlock_list, null);
			view.img_category_logo = (ImageView) convertView
					.findViewById(R.id.img_category_logo);
			view.tv_categoryName = (TextView) convertView
					.findViewById(R.id.tv_categoryName);
			view.tv_cardsbyCategory = (TextView) convertView
					.findViewById(R.id.tv_cardsbyCategory);
			view.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		CategoryData data = mlist.get(position);
		view.tv_categoryName.setText(data.getName());
		// The count follows a fixed label, so 40 items show "Total Cards : 40".
		view.tv_cardsbyCategory.setText("Total Cards : "
				+ data.getTotalItems());
		// The price is joined to "$ " with no formatting, so a price of 1.99 shows "$ 1.99" and
		// any other string form of the value appears exactly as it is.
		view.tv_price.setText("$ " + data.getPrice());
		imageloader.displayImage(data.getLogoBig(), view.img_category_logo,
				options, animateFirstListener);
		return convertView;
	}

	public static class ViewHolder {
		public ImageView img_category_logo;
		public TextView tv_categoryName, tv_cardsbyCategory, tv_price;
	}
}
