package com.welvono;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;
import com.parse.ParseUser;
import com.welvono.utils.Constants;

/**
 * Connects the app to its Parse server (address in the parse_server string) and sets up the image
 * loader. Users are anonymous: the app has no sign-in, so a current user always exists.
 */
public class WelvoNoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(Constants.APPKEY)
				.clientKey(Constants.CLIENTKEY)
				.server(getString(R.string.parse_server))
				.build());
		ParseUser.enableAutomaticUser();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}
}
