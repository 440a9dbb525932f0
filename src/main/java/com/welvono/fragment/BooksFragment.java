/*
 * Shows the Parse "Books" rows, sorted by Bookid, in a list that loads more as the user scrolls,
 * and opens BooksDetailFragment for a tapped book. On creation it binds the adapter to the book
 * list from ClassGetSet, and Loaddata fetches the first 15 rows only when that list is empty.
 * Reaching the end of the list runs onLoadMore, which fetches the next 15 rows after those already
 * held until the limit counter reaches totalCount. Both fetch paths end in refreshList, which
 * turns each row into BooksData, appends it to mlist, stores mlist back in ClassGetSet and
 * refreshes the adapter.
 */
package com.welvono.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.costum.android.widget.LoadMoreListView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welvono.BaseFragment;
import com.welvono.R;
import com.welvono.adapter.BooksAdapter;
import com.welvono.async.BackgroundTask;
import com.welvono.async.LoadMoreTask;
import com.welvono.dto.BooksData;
import com.welvono.interf.OnTaskCompletedListner;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;
import com.welvono.utils.Constants;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class BooksFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ArrayList<BooksData> mlist;
	private BooksAdapter adapter;
	private LoadMoreListView lv_books;
	/**
	 * Upper bound for the limit counter in onLoadMore. The counter starts at 15 and rises by 15,
	 * so the last fetch runs when it goes from 315 to 330. After that, 330 is not below 318 and
	 * loading stops, so at most 21 load-more fetches run for each fragment instance.
	 */
	private int totalCount = 318;
	/**
	 * Only decides whether another page may load. Each query asks for 15 rows and skips
	 * mlist.size(), so this counter does not shape the query.
	 */
	private int limit = 15;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_books, container,
				false);
		LayoutInit(view);
		// The banner is requested only when the removeAds flag from BaseFragment is false.
		if (!removeAds) {
			LoadAds(view);
		}

		return view;
	}

	private void LayoutInit(final View view) {
		lv_books = (LoadMoreListView) view.findViewById(R.id.lv_books);
		mlist = ClassGetSet.getBooksDataList();
		adapter = new BooksAdapter(mContext, mlist, options, imageLoader,
				animateFirstListener);
		lv_books.setAdapter(adapter);
		lv_books.setOnItemClickListener(this);

		mActivity.tv_mainheading.setText("Books");
		mActivity.img_navigation.setVisibility(View.VISIBLE);

		lv_books.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Example: on the first load-more, limit goes from 15 to 30, skip becomes the 15 rows
				// already held and rows 16 to 30 are fetched.
				if (limit < totalCount) {
					limit = limit + 15;
					Log.d("TAG", "the limit value is " + limit);
					ParseQuery<ParseObject> parseQuery = ParseQuery
							.getQuery("Books");
					// Uses the same ascending Bookid order as Loaddata, so each skip-based page
					// continues where the held rows end.
					parseQuery.addAscendingOrder("Bookid");
					parseQuery.setSkip(mlist.size());
					parseQuery.setLimit(15);
					new LoadMoreTask(mContext, parseQuery,
							new OnTaskCompletedListner() {
								@Override
								public void onTaskCompleted(
										List<ParseObject> list) {
									// Ends the list's load-more state before the result is
									// checked, so an empty result also ends it.
									lv_books.onLoadMoreComplete();
									if (list.size() > 0) {
										refreshList(list);
									} else {
										ClassDataManager.ShowToast(mContext,
												"Data Error!");
									}
								}
							}).execute();
				} else {
					// Once the counter has reached totalCount, the request is closed without
					// running a query.
					lv_books.onLoadMoreComplete();
				}
			}
		});

		// A list already held in ClassGetSet is shown as it is and no query runs; only an empty
		// list triggers the first fetch.
		if (mlist.size() > 0) {
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
		} else {
			Loaddata();
		}
	}

	/**
	 * This function loads an AdView into the screen.
	 * */
	private void LoadAds(final View view) {
		// Load ads into Banner Ads
		AdView mAdView = (AdView) view.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

	}

	private void Loaddata() {
		// Without a connection only a toast appears and the list stays empty, so the next creation
		// of this fragment tries the fetch again.
		if (ClassDataManager.isNetworkConnected(mContext)) {
			final ParseQuery<ParseObject> parseQuery = ParseQuery
					.getQuery("Books");
			parseQuery.addAscendingOrder("Bookid");
			parseQuery.setLimit(15);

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

	private void refreshList(final List<ParseObject> list) {
		for (int i = 0; i < list.size(); i++) {
			final ParseObject parseObject = list.get(i);
			// Parse getInt gives 0 for a missing ID, and getString gives null for a missing text
			// field.
			final int id = parseObject.getInt("ID");
			final String Title = parseObject.getString("Name");
			final String Description = parseObject.getString("Description");

			ParseFile thumbSmallFile = parseObject.getParseFile("BookThumbSmall");
			String BookThumbSmall;
			// A missing file field is stored as an empty string instead of null; the same applies
			// to the big thumbnail and the book file below.
			if (thumbSmallFile == null) {
				BookThumbSmall = "";
			} else {
				BookThumbSmall = thumbSmallFile.getUrl();
			}

			ParseFile thumbBigFile = parseObject.getParseFile("BookThumbBig");
			String BookThumbBig;
			if (thumbBigFile == null) {
				BookThumbBig = "";
			} else {
				BookThumbBig = thumbBigFile.getUrl();
			}

			ParseFile pdfFile = parseObject.getParseFile("BookFile");
			String BookFile;
			if (pdfFile == null) {
				BookFile = "";
			} else {
				BookFile = pdfFile.getUrl();
			}

			final BooksData booksData = new BooksData(id, Title, Description,
					BookThumbSmall, BookThumbBig, BookFile);
			mlist.add(booksData);
		}
		// Storing the grown list lets a later instance of this fragment show every page fetched so
		// far without querying again.
		ClassGetSet.setBooksDataList(mlist);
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
		// The tapped book is stored in ClassGetSet before BooksDetailFragment is pushed onto
		// TAB_2.
		ClassGetSet.setBooksData(mlist.get(position));
		mActivity.pushFragments(Constants.TAB_2, new BooksDetailFragment(),
				true, true);
	}
}
