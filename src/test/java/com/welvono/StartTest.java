/*
 * Checks, under Robolectric, what the home screen shows for categories seeded on the server: the
 * list rows, the tab colours, the lock dialog and the no-network toast. Each test seeds before
 * starting the screen, and the first two wait for the adapter to reach two rows, since rows can
 * arrive after startHome returns.
 */
package com.welvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;

import com.welvono.fragment.CategoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTest {

	/**
	 * Reads a view's background colour; the cast throws ClassCastException if the background is
	 * not a ColorDrawable.
	 */
	private int color(int id) {
		return ((ColorDrawable) view(id).getBackground()).getColor();
	}

	@Test
	public void startShowsTheServersCategoriesLockedUnderCardsTab() throws Exception {
		seedCategories();
		startHome();
		ListView list = view(R.id.ll_category);
		until(() -> list.getAdapter().getCount() == 2);

		assertEquals("Cards Category", text(R.id.tv_mainheading));
		// The first tab in blueApp and the second in White is how the test tells that the Cards
		// tab is the chosen one.
		assertEquals(home.getResources().getColor(R.color.blueApp), color(R.id.ll_tab_1));
		assertEquals(home.getResources().getColor(R.color.White), color(R.id.ll_tab_2));
		View first = row(list, 0);
		assertEquals("Sorry", text(first, R.id.tv_categoryName));
		assertEquals("Total Cards : 9", text(first, R.id.tv_cardsbyCategory));
		assertEquals(View.VISIBLE, first.findViewById(R.id.ll_imglock).getVisibility());
		assertEquals("Flirty", text(row(list, 1), R.id.tv_categoryName));
	}

	@Test
	public void lockedCategoryTellsHowToUnlockAndNoNetworkIsToasted() throws Exception {
		seedCategories();
		startHome();
		ListView list = view(R.id.ll_category);
		until(() -> list.getAdapter().getCount() == 2);
		// Row 1 is the second seeded row, Flirty; clicking it opens the lock dialog, and the
		// screen stays on CategoryFragment.
		click(list, 1);
		assertEquals("Category is locked, Go to options menu to unlock this category!",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(screen() instanceof CategoryFragment);

		// A second start with the network off checks the toast, apart from the seeded data.
		networkOff();
		startHome();
		assertEquals("No internet Connection!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void categoriesArrivingAfterTheScreenIsRebuiltStillShow() throws Exception {
		seedCategories();
		// recreate() rebuilds the activity before the list is read, so a count of 2 shows that the
		// rows still reach the rebuilt screen.
		tasksEndAfter(() -> home = Robolectric.buildActivity(HomeActivity.class).setup().recreate().get());
		assertEquals(2, ((ListView) view(R.id.ll_category)).getCount());
	}
}
