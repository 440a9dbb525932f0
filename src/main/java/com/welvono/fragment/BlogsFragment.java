/*
 * Lists blog entries and opens the detail screen for the one tapped. Entries are kept in a list
 * shared through ClassGetSet: if it already holds items they are shown at once, otherwise the
 * Parse "Blogs" class is fetched with BackgroundTask, converted to BlogsData and stored back, so
 * later visits skip the network. A tap stores the chosen entry in ClassGetSet and pushes
 * BlogsDetailsFragment.
 */
package com.welvono.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welvono.BaseFragment;
import com.welvono.R;
import com.welvono.adapter.BlogsAdapter;
import com.welvono.async.BackgroundTask;
import com.welvono.dto.BlogsData;
import com.welvono.interf.OnTaskCompletedListner;
import com.welvono.utils.ClassDataManager;
import com.welvono.utils.ClassGetSet;
import com.welvono.utils.Constants;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;

public class BlogsFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private ArrayList<BlogsData> mlist;
	private BlogsAdapter adapter;
	private ListView lv_blogs;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_blogs, container,
				false);
		LayoutInit(view);
		if(!removeAds){
			LoadAds(view);
		}
		return view;
	}
	private void LayoutInit(View view) {
		mActivity.tv_mainheading.setText("Blogs");
		mActivity.img_navigation.setVisibility(View.VISIBLE);
		mlist = ClassGetSet.getBlogsDataList();
		lv_blogs = (ListView) view.findViewById(R.id.lv_blogs);
		adapter = new BlogsAdapter(mContext, mlist);
		lv_blogs.setAdapter(adapter);
		lv_blogs.setOnItemClickListener(this);
		if(mlist.size()>0){
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
		}else{
		LoadData();
		}
		
		 
	}

	  private void LoadAds(View view) {
			final AdView adView = (AdView) view.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			adView.loadAd(adRequest);
		}
	
	 private void LoadData() {
	        if (ClassDataManager.isNetworkConnected(mContext)) {
	        	 ParseQuery<ParseObject> parseQuery = 
	        	   ParseQuery.getQuery("Blogs");
	        	   // Rows arrive sorted by blogid ascending, which sets the order in which they
	        	   // are appended to the list and shown.
	        	   parseQuery.addAscendingOrder("blogid");
	        	   
	        	   new BackgroundTask(mContext,parseQuery, new OnTaskCompletedListner() {
					
					@Override
					public void onTaskCompleted(List<ParseObject> parseObjects) {
						// An empty list means either no rows or a failed query, since
						// BackgroundTask delivers an empty list when find throws; both end in the
						// "Data Error!" toast.
						if(parseObjects.size()>0){
							refreshList(parseObjects);					
							}else{
								ClassDataManager.ShowToast(mContext, "Data Error!");
							}
					}
				}).execute();
	        } else {
	        	ClassDataManager.ShowToast(mContext, "No Internet Connections");
	        }

    }
  
	
	 private void refreshList(List<ParseObject> parseObjects) {
			// Each row's ID, Name and BlogsItems columns become a BlogsData; BlogsItems is the
			// '@'-separated text that BlogsDetailsFragment splits into pages. New items are
			// appended to the shared list rather than replacing it.
			for (int i = 0; i < parseObjects.size(); i++) {
				ParseObject parseObject = parseObjects.get(i);			
				int id = parseObject.getInt("ID");
				String Title = parseObject.getString("Name");
				String Description = parseObject.getString("BlogsItems");				
				BlogsData blogsData = new BlogsData(id,Title,Description);
				mlist.add(blogsData);
			}
			ClassGetSet.setBlogsDataList(mlist);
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
    	    // position indexes mlist directly, the same list handed to the adapter, so a tap on
    	    // the fourth row (position 3) selects mlist.get(3).
    	    ClassGetSet.setBlogsData(mlist.get(position));
    	    mActivity.pushFragments(Constants.TAB_4, new BlogsDetailsFragment(),true, true);
     }
}
