/*
 * Shows one blog entry whose description is split on '@' into pages that the user swipes through
 * in a ViewPager, with a counter such as "2 of 5" above them. The entry comes from ClassGetSet,
 * where BlogsFragment stores the tapped row before pushing this fragment, so it must be set before
 * onCreateView runs. A banner ad and an interstitial are requested only when the inherited
 * removeAds flag is false.
 */
package com.welvono.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welvono.BaseFragment;
import com.welvono.R;
import com.welvono.dto.BlogsData;
import com.welvono.utils.ClassGetSet;

public class BlogsDetailsFragment extends BaseFragment implements
		View.OnClickListener {
    private TextView tv_itemNumber,tv_itemName;
    private ViewPager myviewpager;
    private BlogsData blogsData;
    private String[] mStrings;
    private CustomPagerAdapter adapter;
    InterstitialAd  interstitial;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_blogsdetail, container,
				false);
		LayoutInit(view);
		if(!removeAds){
			LoadAds(view);
			LoadInterstitialAds();
		}
		return view;
	}

	private void LayoutInit(View view) {
		mActivity.tv_mainheading.setText("Blog Detail");
		mActivity.img_navigation.setVisibility(View.GONE);
		tv_itemNumber = (TextView) view.findViewById(R.id.tv_itemNumber);
		tv_itemName = (TextView) view.findViewById(R.id.tv_itemName);
		blogsData = ClassGetSet.getBlogsData();
		tv_itemName.setText(blogsData.getTitle());
		// each '@'-separated part of the description is shown as its own page
		mStrings = blogsData.getDescription().split("@");
		adapter = new CustomPagerAdapter(mContext, mStrings);
		myviewpager = (ViewPager) view.findViewById(R.id.myviewpager);
		myviewpager.setAdapter(adapter);
		// The counter and the adapter share the split array, so the total matches the page count.
		// String.split drops trailing empty parts: "A@B@C" gives "1 of 3", "A@B@" gives 2 pages,
		// and an empty description still gives one empty page.
		tv_itemNumber.setText("1"+" of "+mStrings.length);
		myviewpager
		.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// position is zero-based, so the third page (position 2) of three reads "3 of 3".
				tv_itemNumber.setText((position+1)+" of "+mStrings.length);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});		
	}
	
	
	  private void LoadAds(View view) {
			final AdView adView = (AdView) view.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			adView.loadAd(adRequest);
		}
	  private void LoadInterstitialAds(){
			AdRequest adRequest = new AdRequest.Builder()
			
			.build();
			// The interstitial is shown from onAdLoaded as soon as it finishes loading, so it
			// appears over the detail screen without any user action.
			interstitial = new InterstitialAd(mContext);
			// Insert the Ad Unit ID
			interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

			interstitial.loadAd(adRequest);
			interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					if (interstitial.isLoaded()) {
						interstitial.show();
					}
				}
			});
		}
	  
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
		default:
			break;
		}
	}
	
	
	
	/**
	 * Inflates one page per string; each page is the root view of custom_pager_item.
	 */
	private class CustomPagerAdapter extends PagerAdapter {

	    private LayoutInflater mLayoutInflater;
	    private String[] mStrings;
	    public CustomPagerAdapter(Context context,String[] _Strings) {
	        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        this.mStrings=_Strings;
	    }

	    @Override
	    public int getCount() {
	        return mStrings.length;
	    }

	    @Override
	    public boolean isViewFromObject(View view, Object object) {
	        // Each page's key object is the view itself, as returned by instantiateItem, so an
	        // identity comparison is enough.
	        return view == object;
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	        // The page is inflated without attaching and then added to the container by hand, so
	        // the same view can be returned as the page key and later removed in destroyItem.
	        View itemView = mLayoutInflater.inflate(R.layout.custom_pager_item, container, false);
	        TextView tv_blogs = (TextView) itemView.findViewById(R.id.tv_blogs);
	        tv_blogs.setText(mStrings[position]);
	        container.addView(itemView);
	        return itemView;
	    }

	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	        container.removeView((View) object);
	    }
	}

}
