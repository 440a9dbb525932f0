/*
 * Fills a grid from the cards list in ClassGetSet and queries "WelvoNo" rows filtered by
 * CardCategory only when that list is empty. Tapping a card pushes SendCardFragment onto TAB_1.
 * refreshList maps each row's category, title, thumbnail and image into CardData, appends it to
 * the list, refreshes the adapter and then stores the list in ClassGetSet.
 */
package com.welvono.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.welvono.BaseFragment;
import com.welvono.R;
import com.welvono.adapter.CardsByIDAdapter;
import com.welvono.async.BackgroundTask;
import com.welvono.dto.CardData;
import com.welvono.interf.OnTaskCompletedListner;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;
import com.welvono.utils.Constants;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a grid of "WelvoNo" for the category ID held in ClassGetSet. Nothing here clears the
 * cached list, so a different category needs its list emptied before this fragment opens.
 */
public class CardsByIDFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ArrayList<CardData> mlist;
	private CardsByIDAdapter adapter;
	private GridView gv_card_byID;


	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_cardsbyid, container, false);
		LayoutInit(view);
		Loaddata();
		return view;
	}

	private void LayoutInit(final View view) {
		gv_card_byID = (GridView) view.findViewById(R.id.gv_card_byID);
		mlist = ClassGetSet.getCardsList();
		adapter = new CardsByIDAdapter(mContext, mlist, options, imageLoader, animateFirstListener);
		gv_card_byID.setAdapter(adapter);
		gv_card_byID.setOnItemClickListener(this);

		// The heading shows the category name from ClassGetSet, and the navigation icon is hidden
		// here, unlike on the list screens that show it.
		mActivity.tv_mainheading.setText(ClassGetSet.getCategoryNAME());
		mActivity.img_navigation.setVisibility(View.GONE);
	}

	private void Loaddata() {
		if (mlist.size() > 0) {
			adapter.notifyDataSetChanged();

		} else {
			if (ClassDataManager.isNetworkConnected(mContext)) {
				// No sort order is set, so cards appear in the order Parse returns them, and
				// Parse's default result limit applies.
				final ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("WelvoNo");
				// Filters by the category ID held in ClassGetSet, so that ID must be set before
				// this fragment is created.
				parseQuery.whereEqualTo("CardCategory", ClassGetSet.getCategoryID());

				new BackgroundTask(mContext, parseQuery, new OnTaskCompletedListner() {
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

			final CardData data = new CardData();
			data.setCardCategory(po.getString("CardCategory"));
			// The CardTitle column is stored as the card name.
			data.setCardName(po.getString("CardTitle"));

			final ParseFile thumbFile = po.getParseFile("CardThumb");
			// A missing thumbnail or image file is stored as an empty string instead of null.
			if (thumbFile == null) {
				data.setCardThumb("");
			} else {
				data.setCardThumb(thumbFile.getUrl());
			}

			final ParseFile imageFile = po.getParseFile("CardImage");
			if (imageFile == null) {
				data.setCardImage("");
			} else {
				data.setCardImage(imageFile.getUrl());
			}

			mlist.add(data);
		}
		adapter.notifyDataSetChanged();
		// Storing the list lets the next visit to the same category skip the query.
		ClassGetSet.setCardsList(mlist);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped card is stored in ClassGetSet before SendCardFragment is pushed onto TAB_1.
		ClassGetSet.setCardData(mlist.get(position));
		mActivity.pushFragments(Constants.TAB_1, new SendCardFragment(), true, true);
		
	}

}
