/*
 * Checks the cards of a bought category: after buyFlirty only category 7's card shows in the grid
 * with a shortened title, the category row stays highlighted after Back, and opening a card saves
 * it as a PNG that is shared with its full title once the image has loaded.
 */
package com.welvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.welvono.fragment.SendCardFragment;
import com.welvono.utils.Constants;
import com.welvono.utils.PrefrencesClass;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CardsTest extends AppTest {

	@Before
	public void seedCards() throws Exception {
		Server.purge("WelvoNo");
		// Category 7 is Flirty's CategoryID from seedCategories and 3 is Sorry's, so Flirty's grid
		// must hold one card.
		Server.add("WelvoNo", "{'CardCategory':'7','CardTitle':'Kiss me where it counts tonight',"
				+ "'CardThumb':" + Server.png("thumb.png", 0x00ff00) + ",'CardImage':" + Server.png("card.png", 0x0000ff) + "}");
		Server.add("WelvoNo", "{'CardCategory':'3','CardTitle':'Sorry card'}");
	}

	private GridView openFlirty() throws Exception {
		ListView categories = buyFlirty();
		// Flirty sits at row 1 because Sorry comes first by Order; its lock overlay must be gone
		// after the purchase.
		assertEquals(View.GONE, row(categories, 1).findViewById(R.id.ll_imglock).getVisibility());
		click(categories, 1);
		GridView grid = view(R.id.gv_card_byID);
		until(() -> grid.getCount() == 1);
		return grid;
	}

	@Test
	public void boughtCategoryOpensItsCardsAndKeepsItsHighlight() throws Exception {
		GridView grid = openFlirty();
		assertEquals("Flirty", text(R.id.tv_mainheading));
		View cell = row(grid, 0);
		// The 31-character title is cut to its first 20 characters plus '...'.
		assertEquals("Kiss me where it cou...", text(cell, R.id.tv_name));
		until(() -> shows(cell, R.id.grid_image));
		// The clicked row, 1, is stored as the last pressed position.
		assertEquals(1, PrefrencesClass.getIntPreference(home, Constants.APPSPREF, Constants.LASTPRESSED));

		home.onBackPressed();
		idle();
		ListView categories = view(R.id.ll_category);
		// Back rebuilds the category list, and row 1 must still carry the blueApp background.
		assertEquals(home.getResources().getColor(R.color.blueApp),
				((android.graphics.drawable.ColorDrawable) row(categories, 1).findViewById(R.id.ll_row).getBackground()).getColor());
	}

	@Test
	public void cardIsSavedThenSharedAsPngWithItsName() throws Exception {
		GridView grid = openFlirty();
		// Pausing the loader keeps the card image from arriving, so sharing before it loads only
		// toasts a wait message.
		ImageLoader.getInstance().pause();
		click(grid, 0);
		assertTrue(screen() instanceof SendCardFragment);
		assertEquals("Kiss me where it counts tonight", text(R.id.tv_card_text));
		view(R.id.btn_fb_share).performClick();
		assertEquals("Please Wait image is Loading.", ShadowToast.getTextOfLatestToast());
		ImageLoader.getInstance().resume();

		// Resuming lets the image load; the share must wait until it is written to this file and
		// shown.
		File saved = new File(Environment.getExternalStorageDirectory(), "WelvoNo/profile.png");
		until(() -> saved.length() > 0 && ((ImageView) view(R.id.img_Cards)).getDrawable() != null);
		view(R.id.btn_fb_share).performClick();
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("Kiss me where it counts tonight", send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
