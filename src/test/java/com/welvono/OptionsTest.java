/*
 * Drives the options popup: unlocking all categories, unlocking one, removing ads, rating and
 * sharing, plus tab selection and the Back stack. Purchases use the answer set with
 * IabHelper.answerForTests; a successful one saves flags on the current user on the server, after
 * which the app starts HomeActivity anew, and the tests read that user back and check which
 * category rows lose their lock.
 */
package com.welvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseUser;
import com.welvono.fragment.BlogsDetailsFragment;
import com.welvono.fragment.BlogsFragment;
import com.welvono.fragment.BooksFragment;
import com.welvono.inapp.IabHelper;
import com.welvono.utils.Constants;
import com.welvono.utils.PrefrencesClass;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class OptionsTest extends AppTest {

	private ListView startWithCategories() throws Exception {
		seedCategories();
		startHome();
		ListView list = view(R.id.ll_category);
		until(() -> list.getCount() == 2);
		return list;
	}

	/**
	 * Reads the server's record of the current user, the one Parse created automatically.
	 */
	private JSONObject savedUser() throws Exception {
		return Server.user(ParseUser.getCurrentUser().getObjectId());
	}

	/**
	 * A row counts as locked while its lock overlay is visible.
	 */
	private boolean locked(ListView list, int position) {
		return row(list, position).findViewById(R.id.ll_imglock).getVisibility() == View.VISIBLE;
	}

	private void purchase(Dialog unlockAll) {
		unlockAll.findViewById(R.id.btn_purchase).performClick();
		idle();
	}

	@Test
	public void unlockAllIsCancelledRefusedUnpaidThenBoughtForEveryCategory() throws Exception {
		startWithCategories();
		// Cancel closes the unlock-all dialog without any purchase.
		option(0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.btn_cancel).performClick();
		assertFalse(dialog.isShowing());

		option(0);
		dialog = ShadowDialog.getLatestDialog();
		// With the unpaid answer the app alerts with the response code and starts nothing.
		purchase(dialog);
		assertEquals("Not paid (response: " + IabHelper.UNPAID + ")",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertNull(shadowOf(home).getNextStartedActivity());

		// The same dialog is reused; with answer 0 the purchase succeeds, toasts and restarts the
		// app.
		IabHelper.answerForTests(0);
		purchase(dialog);
		assertEquals("All Categories are Opened Enjoy for Unlimited time", ShadowToast.getTextOfLatestToast());
		restarted();
		JSONObject user = savedUser();
		// All twelve category flags are set, not only the two seeded categories.
		for (String flag : new String[] { "IWant", "LongDistance", "IBelieveInYou", "ThankYou", "Sexperiments",
				"BDSM", "Quotes", "Flirty", "Sorry", "Sexy", "Romantic", "JustForFun" }) {
			assertTrue(flag, user.getBoolean(flag));
		}
		ListView list = view(R.id.ll_category);
		until(() -> list.getCount() == 2);
		assertFalse(locked(list, 0) || locked(list, 1));

		// Resetting the recorded dialogs lets a null latest dialog prove that a pro member gets
		// only a toast, not the dialog.
		ShadowDialog.reset();
		option(0);
		assertEquals("You are a pro member, enjoy unlimited", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void unlockAllAlreadyOwnedUnlocksToo() throws Exception {
		startWithCategories();
		// With the answer set to 7, buying all still restarts the app and unlocks both rows.
		IabHelper.answerForTests(7);
		option(0);
		purchase(ShadowDialog.getLatestDialog());
		restarted();
		ListView list = view(R.id.ll_category);
		until(() -> list.getCount() == 2);
		assertFalse(locked(list, 0) || locked(list, 1));
	}

	@Test
	public void unlockCategoryListsTheLockedOnesAndBuysOne() throws Exception {
		startWithCategories();
		option(1);
		ListView offered = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_unlockcategory);
		// Both seeded categories are offered since neither is bought; Flirty is at row 1, after
		// Sorry.
		assertEquals(2, offered.getCount());
		View flirty = row(offered, 1);
		assertEquals("Flirty", text(flirty, R.id.tv_categoryName));
		assertEquals("Total Cards : 12", text(flirty, R.id.tv_cardsbyCategory));
		// The price text is the stored Price after a '$ ' prefix.
		assertEquals("$ 1.99", text(flirty, R.id.tv_price));
		until(() -> shows(flirty, R.id.img_category_logo));

		IabHelper.answerForTests(0);
		click(offered, 1);
		assertEquals("Category Flirty is Ulocked", ShadowToast.getTextOfLatestToast());
		restarted();
		JSONObject user = savedUser();
		assertTrue(user.getBoolean("Flirty"));
		// Only Flirty's flag is written; Sorry gets no field at all rather than false.
		assertFalse(user.has("Sorry"));
		ListView list = view(R.id.ll_category);
		until(() -> list.getCount() == 2);
		assertTrue(locked(list, 0));
		assertFalse(locked(list, 1));

		option(1);
		offered = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_unlockcategory);
		// Once Flirty is bought only Sorry is left to offer.
		assertEquals(1, offered.getCount());
		assertEquals("Sorry", text(row(offered, 0), R.id.tv_categoryName));
	}

	@Test
	public void removeAdsIsSavedAndReadByTheScreens() throws Exception {
		startWithCategories();
		IabHelper.answerForTests(0);
		// Removing ads saves removeAds on the user, then a preference; a screen attached later
		// reads it in BaseFragment.onAttach.
		option(2);
		restarted();
		assertTrue(savedUser().getBoolean("removeAds"));
		until(() -> PrefrencesClass.getBoolPreference(home, Constants.APPSPREF, Constants.REMOVEADS));
		view(R.id.ll_tab_2).performClick();
		idle();
		assertTrue(((BooksFragment) screen()).removeAds);
	}

	@Test
	public void rateUsOpensTheStorePageOnlyOnOk() throws Exception {
		startHome();
		option(3);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.rta_dialog_title), shadowOf(dialog).getTitle().toString());
		assertEquals(home.getString(R.string.rta_dialog_message), shadowOf(dialog).getMessage().toString());
		// Declining the rating prompt starts no activity; accepting opens the app's store page
		// through ACTION_VIEW.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertNull(shadowOf(home).getNextStartedActivity());

		option(3);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		Intent store = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.welvono", store.getDataString());
	}

	@Test
	public void shareSendsTheStoreLink() throws Exception {
		startHome();
		option(4);
		// The share option wraps a plain-text send with a subject and the store link in a chooser.
		Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("WelvoNo for Couples", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.welvono"));
	}

	/**
	 * The selected tab, numbered from 1, has a blueApp background and a White label; every other
	 * tab has the reverse.
	 */
	private void assertSelectedTab(int selected) {
		int[] tabs = { R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4 };
		int[] labels = { R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4 };
		for (int i = 0; i < 4; i++) {
			int background = home.getResources().getColor(i + 1 == selected ? R.color.blueApp : R.color.White);
			int label = home.getResources().getColor(i + 1 == selected ? R.color.White : R.color.blueApp);
			assertEquals(background, ((ColorDrawable) view(tabs[i]).getBackground()).getColor());
			assertEquals(label, ((TextView) view(labels[i])).getCurrentTextColor());
		}
	}

	@Test
	public void tabsKeepTheirOwnStacksAndBackWalksThem() throws Exception {
		Server.purge("Blogs");
		Server.add("Blogs", "{'blogid':1,'Name':'First','BlogsItems':'a@b'}");
		startHome();
		view(R.id.ll_tab_4).performClick();
		idle();
		assertSelectedTab(4);
		ListView blogs = view(R.id.lv_blogs);
		until(() -> blogs.getCount() == 1);
		click(blogs, 0);
		assertTrue(screen() instanceof BlogsDetailsFragment);

		// With the calendar empty, tab 3 ends in a 'Data Error!' toast, which is what the wait
		// below looks for.
		Server.purge("NookieCalendar");
		view(R.id.ll_tab_3).performClick();
		until(() -> "Data Error!".equals(ShadowToast.getTextOfLatestToast()));
		assertSelectedTab(3);
		assertEquals("Club Nookie", text(R.id.tv_mainheading));
		// Returning to tab 4 shows the blog detail again, so each tab keeps its own stack of
		// screens.
		view(R.id.ll_tab_4).performClick();
		idle();
		assertTrue(screen() instanceof BlogsDetailsFragment);
		assertEquals("Blog Detail", text(R.id.tv_mainheading));

		// Back first pops the detail to the blog list; a second Back on a root screen finishes the
		// activity.
		home.onBackPressed();
		idle();
		assertTrue(screen() instanceof BlogsFragment);
		assertFalse(home.isFinishing());
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}
}
