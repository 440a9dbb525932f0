/*
 * Lists the Parse "NookieClubCards" rows, sorted by Order, whose CardCategory equals the category
 * ID held in ClassGetSet, and opens SendCalendarCardFragment for a tapped card. CalendarFragment
 * sets that ID, the month's CalendarData and an empty cards list just before it opens this screen.
 * LayoutInit binds the adapter to the cards list from ClassGetSet, and Loaddata queries only when
 * that list is empty. refreshList maps each row into CalendarCardData, appends it, stores the list
 * back and refreshes the adapter on the UI thread.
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
import com.welvono.adapter.CalendarCardsAdapter;
import com.welvono.async.BackgroundTask;
import com.welvono.dto.CalendarCardData;
import com.welvono.interf.OnTaskCompletedListner;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;
import com.welvono.utils.Constants;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class CalendarCardsFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {
	private ArrayList<CalendarCardData> mlist;
	private CalendarCardsAdapter adapter;
	private ListView lv_calendarcards;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_calendarcards,
				container, false);
		LayoutInit(view);
		Loaddata();
		return view;
	}

	private void LayoutInit(final View view) {
		lv_calendarcards = (ListView) view
				.findViewById(R.id.lv_calendarcards);
		mlist = ClassGetSet.getCalendarCardsList();
		adapter = new CalendarCardsAdapter(mContext, mlist, options, imageLoader,
				animateFirstListener);
		lv_calendarcards.setAdapter(adapter);
		lv_calendarcards.setOnItemClickListener(this);

		// The heading is the title of the CalendarData stored in ClassGetSet, so that value must
		// be set before this fragment's view is created.
		mActivity.tv_mainheading.setText(ClassGetSet.getCalendarData()
				.getTitle());
		mActivity.img_navigation.setVisibility(View.VISIBLE);
	}

	private void Loaddata() {
		// A non-empty list is shown without a query. Only the empty list that CalendarFragment
		// sets on a tap leads to a fetch.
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
						.getQuery("NookieClubCards");
				parseQuery.addAscendingOrder("Order");

				// Only cards of the tapped month's category are fetched. No limit is set, so
				// Parse's default result limit applies.
				parseQuery.whereEqualTo("CardCategory",
						ClassGetSet.getCalendarCategoryID());

				new BackgroundTask(mContext, parseQuery,
						new OnTaskCompletedListner() {
							@Override
							public void onTaskCompleted(List<ParseObject> list) {
								if (list.size() > 0) {
									refreshList(list);
								} else {
									ClassDataManager.ShowToast(mContext, "Data Error!");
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
			final CalendarCardData data = new CalendarCardData();
			// Parse getString gives null for a missing field, and that null goes to the setter
			// unchanged.
			data.setCardCategory(po.getString("CardCategory"));
			data.setCardDate(po.getString("CardDate"));
			data.setCardsName(po.getString("CardsName"));
			data.setCardDesc(po.getString("CardDesc"));

			final ParseFile thumbFile = po.getParseFile("CardThumb");
			// A missing thumbnail or card file is stored as an empty string instead of null.
			if (thumbFile == null) {
				data.setCardThumb("");
			} else {
				data.setCardThumb(thumbFile.getUrl());
			}

			final ParseFile cardFile = po.getParseFile("CardFile");
			if (cardFile == null) {
				data.setCardFile("");
			} else {
				data.setCardFile(cardFile.getUrl());
			}

			mlist.add(data);
		}

		// Stores the filled list back, so returning to this screen for the same month shows it
		// without a query.
		ClassGetSet.setCalendarCardsList(mlist);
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
		// The tapped card is stored in ClassGetSet before SendCalendarCardFragment is pushed onto
		// TAB_3.
		ClassGetSet.setCalendarCardData(mlist.get(position));

		mActivity.pushFragments(Constants.TAB_3, new SendCalendarCardFragment(),
				true, true);
		
	}

}
