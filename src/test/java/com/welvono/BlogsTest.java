/*
 * Drives the blogs tab: openBlogs stores two blogs in reverse blogid order, opens the fourth tab
 * and returns its list, and the tests check that rows come back sorted by blogid, that a missing
 * network yields a toast, and that a blog opens as pages cut at each '@' with an 'n of m' counter.
 */
package com.welvono;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BlogsTest extends AppTest {

	private ListView openBlogs() throws Exception {
		Server.purge("Blogs");
		Server.add("Blogs", "{'blogid':2,'Name':'Second','BlogsItems':'one'}");
		Server.add("Blogs", "{'blogid':1,'Name':'First','BlogsItems':'Page a@Page b@Page c'}");
		startHome();
		view(R.id.ll_tab_4).performClick();
		idle();
		return view(R.id.lv_blogs);
	}

	@Test
	public void blogsAreListedByBlogidOrToastedWithoutNetwork() throws Exception {
		ListView blogs = openBlogs();
		until(() -> blogs.getCount() == 2);
		assertEquals("Blogs", text(R.id.tv_mainheading));
		assertEquals("First", text(row(blogs, 0), R.id.tv_blogName));
		assertEquals("Second", text(row(blogs, 1), R.id.tv_blogName));

		// Empties the shared lists again so the second open has no stored blogs to show.
		resetApp();
		networkOff();
		openBlogs();
		assertEquals("No Internet Connections", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void blogIsPagedOnAtSignsWithACounter() throws Exception {
		ListView blogs = openBlogs();
		until(() -> blogs.getCount() == 2);
		click(blogs, 0);
		assertEquals("First", text(R.id.tv_itemName));
		assertEquals("1 of 3", text(R.id.tv_itemNumber));
		ViewPager pager = view(R.id.myviewpager);
		assertEquals(3, pager.getAdapter().getCount());
		// instantiateItem builds page 1 without scrolling; from 'Page a@Page b@Page c' it holds
		// 'Page b'.
		Object page = pager.getAdapter().instantiateItem(pager, 1);
		assertEquals("Page b", text((ViewGroup) page, R.id.tv_blogs));
		pager.setCurrentItem(2);
		idle();
		assertEquals("3 of 3", text(R.id.tv_itemNumber));
	}
}
