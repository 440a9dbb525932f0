/*
 * Drives the Club Nookie tab: months and their cards are stored on the server, the month list and
 * each month's card list must follow the Order field and show only matching cards, empty or
 * unreachable data must toast, and a card opened from a month is saved as a PNG and shared with
 * its file's name.
 */
package com.welvono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvono.fragment.SendCalendarCardFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class CalendarTest extends AppTest {
	private String cardFile;

	@Before
	public void seedCalendar() throws Exception {
		Server.purge("NookieCalendar", "NookieClubCards");
		// February is stored first with the higher Order, so January leading the list shows the
		// sort uses Order, not insertion.
		Server.add("NookieCalendar", "{'MonthID':'2','MonthTitle':'February','TotalCards':'1','Order':2}");
		Server.add("NookieCalendar", "{'MonthID':'1','MonthTitle':'January','TotalCards':'2','Order':1,"
				+ "'MonthFile':" + Server.png("jan.png", 0xffff00) + "}");
		// One uploaded image serves as both thumbnail and full card, and its reference is kept for
		// the share check.
		cardFile = Server.png("newyear.png", 0x00ffff);
		// CardCategory holds the MonthID a card belongs to; January's two cards have Order 2 and
		// 1, so Snow day must list first.
		Server.add("NookieClubCards", "{'CardCategory':'1','CardsName':'Kiss at midnight','CardDate':'Jan 1',"
				+ "'CardDesc':'Start the year','Order':2,'CardThumb':" + cardFile + ",'CardFile':" + cardFile + "}");
		Server.add("NookieClubCards", "{'CardCategory':'1','CardsName':'Snow day','CardDate':'Jan 6','Order':1}");
		Server.add("NookieClubCards", "{'CardCategory':'2','CardsName':'Valentine','CardDate':'Feb 14','Order':1}");
	}

	private ListView openCalendar() throws Exception {
		startHome();
		view(R.id.ll_tab_3).performClick();
		idle();
		ListView months = view(R.id.lv_calendar);
		until(() -> months.getCount() == 2);
		return months;
	}

	private ListView openMonth(ListView months, int position, int cards) throws Exception {
		click(months, position);
		ListView list = view(R.id.lv_calendarcards);
		until(() -> list.getCount() == cards);
		return list;
	}

	@Test
	public void calendarListsMonthsByOrder() throws Exception {
		ListView months = openCalendar();
		assertEquals("Club Nookie", text(R.id.tv_mainheading));
		View january = row(months, 0);
		assertEquals("January", text(january, R.id.tv_calendarName));
		// The count comes from TotalCards, '2', after the 'Total Cards : ' prefix.
		assertEquals("Total Cards : 2", text(january, R.id.tv_calendarcards));
		until(() -> shows(january, R.id.img_calendar_logo));
		assertEquals("February", text(row(months, 1), R.id.tv_calendarName));
	}

	@Test
	public void calendarToastsNoRowsAndNoNetwork() throws Exception {
		// With the month table empty the screen toasts 'Data Error!'; with the network off it
		// toasts a different message, and both leave the list empty.
		Server.purge("NookieCalendar");
		openCalendarWithout("Data Error!");
		networkOff();
		openCalendarWithout("No internet Connection!");
	}

	private void openCalendarWithout(String toast) throws Exception {
		startHome();
		view(R.id.ll_tab_3).performClick();
		until(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, ((ListView) view(R.id.lv_calendar)).getCount());
	}

	@Test
	public void monthShowsOnlyItsOwnCardsByOrder() throws Exception {
		ListView months = openCalendar();
		ListView cards = openMonth(months, 0, 2);
		assertEquals("January", text(R.id.tv_mainheading));
		assertEquals("Snow day", text(row(cards, 0), R.id.tv_calendarName));
		View kiss = row(cards, 1);
		assertEquals("Kiss at midnight", text(kiss, R.id.tv_calendarName));
		assertEquals("Jan 1", text(kiss, R.id.tv_calendarcards));
		assertEquals("Start the year", text(kiss, R.id.tv_calendarcardsdesc));
		until(() -> shows(kiss, R.id.img_calendar_logo));

		home.onBackPressed();
		idle();
		// After Back returns to the months list, February shows only its own single card.
		cards = openMonth(view(R.id.lv_calendar), 1, 1);
		assertEquals("February", text(R.id.tv_mainheading));
		assertEquals("Valentine", text(row(cards, 0), R.id.tv_calendarName));
	}

	@Test
	public void calendarCardIsSavedThenSharedWithItsUrl() throws Exception {
		click(openMonth(openCalendar(), 0, 2), 1);
		assertTrue(screen() instanceof SendCalendarCardFragment);
		// Whatever card is opened is saved under this one fixed name.
		File saved = new File(Environment.getExternalStorageDirectory(), "WelvoNo/profile.png");
		until(() -> saved.length() > 0 && ((ImageView) view(R.id.img_Cards)).getDrawable() != null);
		view(R.id.btn_fb_share).performClick();
		Intent send = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The file reference is written with single quotes, so swapping them for double quotes
		// makes valid JSON whose name is the stored file name that the shared text must end with.
		String url = new JSONObject(cardFile.replace('\'', '"')).getString("name");
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("/" + url));
	}
}
