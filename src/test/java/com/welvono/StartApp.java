package com.welvono;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android does, with Robolectric as its host: the manifest's LAUNCHER activity in
 * the manifest's Application, then prints what the first screen shows. Run as the README says.
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		home = (HomeActivity) Robolectric.buildActivity(launcher, launch).setup().get();
		ListView list = view(R.id.ll_category);
		until(() -> list.getCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
		System.out.println("Heading: " + text(R.id.tv_mainheading));
		System.out.println("Tabs: " + text(R.id.tv_tab_1) + " | " + text(R.id.tv_tab_2) + " | "
				+ text(R.id.tv_tab_3) + " | " + text(R.id.tv_tab_4));
		for (int i = 0; i < list.getCount(); i++) {
			View row = row(list, i);
			System.out.println("Category: " + text(row, R.id.tv_categoryName) + ", " + text(row, R.id.tv_cardsbyCategory)
					+ (row.findViewById(R.id.ll_imglock).getVisibility() == View.VISIBLE ? ", locked" : ""));
		}
		System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
	}
}
