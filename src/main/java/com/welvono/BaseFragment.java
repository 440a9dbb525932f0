package com.welvono;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.welvono.utils.Constants;
import com.welvono.utils.PrefrencesClass;

/**
 * A screen inside HomeActivity's tabs. removeAds is the flag CategoryFragment stored last.
 */
public class BaseFragment extends Fragment {
	protected HomeActivity mActivity;
	protected Context mContext;
	protected boolean removeAds;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;
	protected ImageLoadingListener animateFirstListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = (HomeActivity) activity;
		mContext = activity;
		imageLoader = mActivity.imageLoader;
		options = mActivity.options;
		animateFirstListener = mActivity.animateFirstListener;
		removeAds = PrefrencesClass.getBoolPreference(mContext, Constants.APPSPREF, Constants.REMOVEADS);
	}

	/** Returns true when the screen handled Back itself; HomeActivity then does nothing more. */
	public boolean onBackPressed() {
		return false;
	}
}
