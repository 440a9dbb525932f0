/*
 * Base screen holding the image loader, its display options and a loading listener, which
 * BaseFragment copies from HomeActivity in onAttach so its fragments share them.
 */
package com.welvono;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Holds what every screen shares: the context and the image loader with its options.
 */
public class BaseActivity extends FragmentActivity {
	protected Context mContext = this;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Caches each image both in memory and on disk so a later display can reuse it.
	 */
	protected DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();
	protected ImageLoadingListener animateFirstListener = new SimpleImageLoadingListener();
}
