package com.welvono;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.Parse;
import com.welvono.inapp.IabHelper;
import com.welvono.utils.ClassGetSet;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs the app under Robolectric against the Parse server that server/start.sh starts. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	HomeActivity home;

	@Before
	public void resetApp() {
		ClassGetSet.setCardsList(new ArrayList<>());
		ClassGetSet.setCalendarList(new ArrayList<>());
		ClassGetSet.setCalendarCardsList(new ArrayList<>());
		ClassGetSet.setBooksDataList(new ArrayList<>());
		ClassGetSet.setBlogsDataList(new ArrayList<>());
		IabHelper.answerForTests(IabHelper.UNPAID);
	}

	@After
	public void resetLibraries() throws Exception {
		Field queue = Parse.class.getDeclaredField("eventuallyQueue");
		queue.setAccessible(true);
		queue.set(null, null);
		Method destroy = Parse.class.getDeclaredMethod("destroy");
		destroy.setAccessible(true);
		destroy.invoke(null);
		if (ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().destroy();
		}
	}

	/** Two categories, Sorry first by Order; the user has bought neither. */
	static void seedCategories() throws Exception {
		Server.purge("CardCategory");
		Server.add("CardCategory", "{'CategoryID':'7','CategoryName':'Flirty','AvailableCards':'12','Price':'1.99',"
				+ "'Key':'flirty','Order':2,'CategoryLogoBig':" + Server.png("flirty.png", 0xff0000) + "}");
		Server.add("CardCategory", "{'CategoryID':'3','CategoryName':'Sorry','AvailableCards':'9','Price':'0.99',"
				+ "'Key':'sorry','Order':1}");
	}

	HomeActivity startHome() throws Exception {
		return start(new Intent());
	}

	/** Starts HomeActivity and waits until the category screen's load has ended (its progress dialog). */
	private HomeActivity start(Intent intent) throws Exception {
		home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		until(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
		return home;
	}

	/** The fragment the current tab shows. */
	Object screen() {
		return home.getSupportFragmentManager().findFragmentById(R.id.frame_to_be_replaced);
	}

	/** Taps an item of the options popup, as a user does. */
	void option(int position) {
		view(R.id.img_navigation).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		click((ListView) popup.getContentView().findViewById(R.id.lv_options), position);
	}

	/** Waits for the purchase to be saved, then starts the HomeActivity that the app started anew. */
	HomeActivity restarted() throws Exception {
		until(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertTrue(home.isFinishing());
		return start(intent);
	}

	/** Buys the Flirty category through the options menu with the billing stand-in set to paid. */
	ListView buyFlirty() throws Exception {
		seedCategories();
		startHome();
		until(() -> ((ListView) view(R.id.ll_category)).getCount() == 2);
		IabHelper.answerForTests(0);
		option(1);
		click((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_unlockcategory), 1);
		restarted();
		ListView list = view(R.id.ll_category);
		until(() -> list.getCount() == 2);
		return list;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, for at most 20 seconds. */
	static void until(Callable<Boolean> condition) throws Exception {
		long deadline = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < deadline) {
			idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		fail("timed out");
	}

	/** Holds back the AsyncTasks that the step starts, then runs them to their end after it. */
	static void tasksEndAfter(Callable<?> step) throws Exception {
		List<Runnable> held = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		step.call();
		ShadowPausedAsyncTask.overrideExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		for (Runnable task : held) {
			Thread thread = new Thread(task);
			thread.start();
			thread.join();
		}
		idle();
	}

	static void networkOff() {
		ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(null);
	}

	<T extends View> T view(int id) {
		return home.findViewById(id);
	}

	String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	/** The row at position in an adapter view, made by its adapter. */
	static View row(AdapterView<?> list, int position) {
		return list.getAdapter().getView(position, null, (ViewGroup) list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Whether the image view in the row shows an image yet. */
	static boolean shows(View row, int id) {
		return ((ImageView) row.findViewById(id)).getDrawable() != null;
	}

	static void click(AdapterView<?> list, int position) {
		list.performItemClick(row(list, position), position, 0);
		idle();
	}
}
