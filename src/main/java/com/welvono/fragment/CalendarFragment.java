/*
 * Lists the Parse "NookieCalendar" rows sorted by Order, one entry per month, and opens
 * CalendarCardsFragment for a tapped month. The list comes from ClassGetSet, and a fetch runs only
 * when it is empty. refreshList maps each row into CalendarData, appends it, stores the list back
 * and refreshes the adapter on the UI thread. A tap prepares ClassGetSet so the cards screen loads
 * only the cards of the tapped month.
 */
package com.welvono.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welvono.BaseFragment;
import com.welvono.R;
import com.welvono.adapter.CalendarAdapter;
import com.welvono.async.BackgroundTask;
import com.welvono.dto.CalendarCardData;
import com.welvono.dto.CalendarData;
import com.welvono.interf.OnTaskCompletedListner;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;
import com.welvono.utils.Constants;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class CalendarFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	private ArrayList<CalendarData> mlist;
	private CalendarAdapter adapter;
	private ListView lv_calendar;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_calendar,
				container, false);
		LayoutInit(view);
		Loaddata();
		return view;
	}

	private void LayoutInit(final View view) {
		lv_calendar = (ListView) view.findViewById(R.id.lv_calendar);
		mlist = ClassGetSet.getCalendarList();
		adapter = new CalendarAdapter(mContext, mlist, options, imageLoader,
				animateFirstListener);
		lv_calendar.setAdapter(adapter);
		lv_calendar.setOnItemClickListener(this);

		mActivity.tv_mainheading.setText("Club Nookie");
		mActivity.img_navigation.setVisibility(View.VISIBLE);
	}

	private void Loaddata() {
		// A list already held in ClassGetSet is shown without querying; only an empty list starts
		// a fetch.
		if (mlist.size() > 0) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});

		} else {
			if (ClassDataManager.isNetworkConnected(mContext)) {
				final ParseQuery<ParseObject> parseQuery = ParseQuery
						.getQuery("NookieCalendar");
				// No limit is set, so Parse's default result limit caps how many months are
				// returned.
				parseQuery.addAscendingOrder("Order");

				new BackgroundTask(mContext, parseQuery,
						new OnTaskCompletedListner() {
							@Override
							public void onTaskCompleted(List<ParseObject> list) {
								if (list.size() > 0) {
									refreshList(list);
								} else {
									ClassDataManager.ShowToast(mContext,
											"Data Error!");
								}
							}
						}).execute();

			} else {
				ClassDataManager.ShowToast(mContext, "No internet Connection!");
			}
		}
	}

	private void refreshList(final List<ParseObject> list) {
		for (int i = 0; i < list.size(); i++) {
			final ParseObject po = list.get(i);
			final CalendarData data = new CalendarData();
			// MonthID is read as a string. A tap later passes it as the category ID that
			// CalendarCardsFragment compares with CardCategory.
			data.setID(po.getString("MonthID"));
			data.setTitle(po.getString("MonthTitle"));

			final ParseFile monthFile = po.getParseFile("MonthFile");

			if (monthFile == null) {
				data.setLogoSmall("");
			} else {
				// The month file's URL is used as the small logo, and a missing file gives an
				// empty string.
				data.setLogoSmall(monthFile.getUrl());
			}

			data.setTotalCards(po.getString("TotalCards"));
			mlist.add(data);
		}
		ClassGetSet.setCalendarList(mlist);
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Sets the month, an empty cards list and the month's ID. CalendarCardsFragment queries
		// only when the list it gets is empty and filters by that ID, so it does not show cards
		// left from another month.
		ClassGetSet.setCalendarData(mlist.get(position));
		ClassGetSet.setCalendarCardsList(new ArrayList<CalendarCardData>());
		ClassGetSet.setCalendarCategoryID(mlist.get(position).getID());
		mActivity.pushFragments(Constants.TAB_3, new CalendarCardsFragment(),
				true, true);
	}

}
