/*
 * Shows the list of card categories and opens the cards screen for a category the user has
 * unlocked. On creation it reads the current Parse user's purchase flags into myList. It then
 * fills mlist, either from the list ClassGetSet already holds or, when that list is empty, from a
 * CardCategory query sorted by Order, marking each fetched category as available or not from the
 * matching flag. A tap on an unlocked row saves that position, passes the category ID and name on
 * through ClassGetSet, and pushes the cards screen.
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
import com.welvono.adapter.CategoryAdapter;
import com.welvono.async.BackgroundTask;
import com.welvono.dto.CardData;
import com.welvono.dto.CategoryData;
import com.welvono.dto.PurchaseData;
import com.welvono.interf.OnTaskCompletedListner;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;
import com.welvono.utils.Constants;
import com.welvono.utils.PrefrencesClass;
import com.parse.ParseFile;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment implements AdapterView.OnItemClickListener
{

	private CategoryAdapter adapter;
	/**
	 * Categories given to the adapter and filled by refreshList; after a fetch the list is stored
	 * back through ClassGetSet, so a later visit finds it non-empty and skips the query.
	 */
	private ArrayList<CategoryData> mlist;
	private ListView ll_category;
	/**
	 * Row to highlight, read from the LASTPRESSED preference, which onItemClick writes when an
	 * unlocked category is opened.
	 */
	private int selectedItem;
	/**
	 * One entry per category, holding a display name and a purchase flag; built by
	 * loadUSerPurchase and read by refreshList to set availability.
	 */
	private ArrayList<PurchaseData> myList;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_categories, container, false);
		// The order matters: LayoutInit creates myList and mlist, loadUSerPurchase fills myList,
		// and Loaddata may call refreshList, which reads both lists.
		LayoutInit(view);
		loadUSerPurchase();
		Loaddata();
		return view;
	}

	private void LayoutInit(View view) 
	{
		mlist = ClassGetSet.getCategoryList();
		myList = new ArrayList<PurchaseData>();
		ll_category = (ListView) view.findViewById(R.id.ll_category);
		adapter = new CategoryAdapter(mContext, mlist,options,imageLoader,animateFirstListener);
		ll_category.setAdapter(adapter);
		selectedItem = PrefrencesClass.getIntPreference(mContext, Constants.APPSPREF, Constants.LASTPRESSED);
		adapter.setmSelectedItem(selectedItem);
		adapter.notifyDataSetChanged();
		ll_category.setOnItemClickListener(this);
		mActivity.tv_mainheading.setText("Cards Category");
		mActivity.img_navigation.setVisibility(View.VISIBLE);
	}

	/**
	 * Each entry pairs a name that must match a server CategoryName, ignoring case, with the user
	 * field that holds the purchase; the two can differ, as "I Want" is read from the IWant field.
	 */
	private void loadUSerPurchase() {

		ParseUser parseUser = ParseUser.getCurrentUser();
		myList.add(new PurchaseData("Coupons", parseUser.getBoolean("Coupons")));
		myList.add(new PurchaseData("Definitions", parseUser.getBoolean("Definitions")));
		myList.add(new PurchaseData("Geek", parseUser.getBoolean("Geek")));
		myList.add(new PurchaseData("I Want", parseUser.getBoolean("IWant")));
		myList.add(new PurchaseData("Long Distance", parseUser.getBoolean("LongDistance")));
		myList.add(new PurchaseData("I Believe In You", parseUser.getBoolean("IBelieveInYou")));
		myList.add(new PurchaseData("Thank You", parseUser.getBoolean("ThankYou")));
		myList.add(new PurchaseData("Sexperiments", parseUser.getBoolean("Sexperiments")));
		myList.add(new PurchaseData("BDSM", parseUser.getBoolean("BDSM")));
		myList.add(new PurchaseData("Quotes", parseUser.getBoolean("Quotes")));
		myList.add(new PurchaseData("Flirty", parseUser.getBoolean("Flirty")));
		myList.add(new PurchaseData("Sorry", parseUser.getBoolean("Sorry")));
		myList.add(new PurchaseData("Sexy", parseUser.getBoolean("Sexy")));
		myList.add(new PurchaseData("Romantic", parseUser.getBoolean("Romantic")));
		myList.add(new PurchaseData("Just For Fun", parseUser.getBoolean("JustForFun")));

		// Removing ads is not a category, so this flag goes into a preference instead of myList.
		PrefrencesClass.setBoolPreference(mContext, Constants.APPSPREF, Constants.REMOVEADS,parseUser.getBoolean("removeAds"));
	}

	private void Loaddata() 
	{
		// A non-empty list means the categories were loaded earlier, so only the adapter is
		// refreshed and no query runs.
		if(mlist.size() > 0 )
		{
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() 
				{
					adapter.notifyDataSetChanged();
				}
			});
		}
		else
		{
			// With no connection nothing is fetched and the list stays empty, so the next visit
			// tries again.
			if(ClassDataManager.isNetworkConnected(mContext))
			{
				ParseQuery<ParseObject> parseQuery = ParseQuery.getQuery("CardCategory");
				parseQuery.addAscendingOrder("Order");
				new BackgroundTask(mContext, parseQuery, new OnTaskCompletedListner() {
					
					@Override
					public void onTaskCompleted(List<ParseObject> list)
					{
						// An empty result leaves mlist empty, so the next visit runs the query
						// again.
						if(list.size() > 0 )
						{
							refreshList(list);
						}
						else
						{
							ClassDataManager.ShowToast(mContext, "Data Error!");
						}
						
					}
					
				}).execute();
			}
			else
			{
				ClassDataManager.ShowToast(mContext,"No internet Connection!");
			}
		}
		
		
	}

	private void refreshList(List<ParseObject> list) 
	{
		for(int i =0 ; i<list.size(); i++)
		{
			ParseObject parseObject = list.get(i);
			CategoryData data = new CategoryData();
			data.setCategoryID(parseObject.getString("CategoryID"));
			final String CategoryName = parseObject.getString("CategoryName");
			data.setName(CategoryName);
			ParseFile logoSmallFile = parseObject.getParseFile("CategoryLogoSmall");
			// A missing logo file becomes an empty string, so the adapter never gets a null URL.
			if(logoSmallFile == null)
			{
				data.setLogoSmall("");
			}
			else
			{
				data.setLogoSmall(logoSmallFile.getUrl());
			}
			ParseFile logoBigFile = parseObject.getParseFile("CategoryLogoBig");
			if(logoBigFile == null)
			{
				data.setLogoBig("");
			}
			else
			{
				data.setLogoBig(logoBigFile.getUrl());
			}
			data.setTotalItems(parseObject.getString("AvailableCards"));
			data.setPrice(parseObject.getString("Price"));	
			data.setKey(parseObject.getString("Key"));

			// Every entry is checked, so if two names match ignoring case, the later entry's flag
			// wins; with no match, setAvailable is not called for this category. For example, a
			// server name "long distance" takes the LongDistance flag through the entry "Long
			// Distance".
			for(int j= 0; j<myList.size(); j++)
			{
				if(myList.get(j).getName().equalsIgnoreCase(CategoryName))
				{
					data.setAvailable(myList.get(j).isAvailable());
				}
			}

			mlist.add(data);
		}
		// Storing the filled list lets Loaddata skip the query the next time this fragment is
		// created.
		ClassGetSet.setCategoryList(mlist);
		// The adapter is notified on the UI thread, because its data changed in this callback.
		mActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() 
			{
				adapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{

		// The click position is used directly as an index into mlist, so the adapter rows must
		// follow mlist's order.
		boolean isAvailable = mlist.get(position).isAvailable();
		if(isAvailable)
		{
			// Only an opened category changes the highlighted row; tapping a locked one leaves the
			// stored position as it was.
			PrefrencesClass.setIntPreference(mContext, Constants.APPSPREF, Constants.LASTPRESSED, position);
			ClassGetSet.setCategoryID(mlist.get(position).getCategoryID());
			ClassGetSet.setCategoryNAME(mlist.get(position).getName());
			// An empty card list is stored so the next screen starts without cards from a previous
			// category.
			ClassGetSet.setCardsList(new ArrayList<CardData>());
			mActivity.pushFragments(Constants.TAB_1, new CardsByIDFragment(), true, true);
		}
		else
		{
			ClassDataManager.ShowAlerMessage(mContext, "Category is locked, Go to options menu to unlock this category!");
		}
		
	}

}
