/*
 * Supplies a fixed five-entry drawer menu, each row pairing a label from list with the icon at the
 * same index in selected_icons. Both arrays must keep the same length and order, since getCount
 * uses only list's length while getView indexes both arrays by position.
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

public class DrawerListAdapter extends BaseAdapter {

	private LayoutInflater inflater = null;
	private String[] list = { "Unlock All", "Unlock Category", "Remove Ads",
			"Rate us", "Share" };
	private Context context; 
	private int[] selected_icons = { R.drawable.icon_unlock,
			R.drawable.icon_unlock, R.drawable.icon_unlock,
			R.drawable.icon_rateus, R.drawable.icon_share };

	public DrawerListAdapter(Context c) {
		context = c;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		// The item and its id are both just the position, so a click handler identifies the entry
		// by index, for example 3 for "Rate us".
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ViewHolder")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		DrawerViewHolder drawerViewHolder;
		View vi = convertView;

		if (vi == null) {
			drawerViewHolder = new DrawerViewHolder();
			// Inflating against parent with attachToRoot false gives the row layout parameters
			// from parent without adding it to parent; the list widget does the adding itself.
			vi = inflater.inflate(R.layout.custom_drawer_item,
					parent, false);
			drawerViewHolder.drawer_itemName = (TextView) vi
					.findViewById(R.id.drawer_itemName);

			drawerViewHolder.drawer_icon = (ImageView) vi
					.findViewById(R.id.drawer_icon);
			vi.setTag(drawerViewHolder);
		} else {
			drawerViewHolder = (DrawerViewHolder) vi.getTag();
		}

		drawerViewHolder.drawer_itemName.setText(list[position]);

		drawerViewHolder.drawer_icon
				.setBackgroundResource(selected_icons[position]);

		return vi;
	}

	static class DrawerViewHolder {
		TextView drawer_itemName;
		ImageView drawer_icon;

	}

}
