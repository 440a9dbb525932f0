/*
 * Drives the books tab against twenty stored books: the list loads fifteen at first, loads more at
 * its end and toasts 'Data Error!' for an empty page; a page landing after the tab is left is kept
 * in the shared list; a book's file downloads once to external storage and then opens from there,
 * while a failed or cut download is reported and leaves the button ready to retry.
 */
package com.welvono;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.costum.android.widget.LoadMoreListView;
import com.welvono.dto.BooksData;
import com.welvono.utils.ClassGetSet;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

public class BooksTest extends AppTest {
	/**
	 * Contents of the uploaded book file; the downloaded copy must match them byte for byte.
	 */
	private static final byte[] PDF = "%PDF-1.4 a book".getBytes();

	@Before
	public void seedBooks() throws Exception {
		Server.purge("Books");
		Server.add("Books", "{'Bookid':1,'Name':'Book 1','Description':'The first','BookThumbBig':"
				+ Server.png("cover.png", 0xff00ff) + ",'BookFile':" + Server.file("book.pdf", PDF, "application/pdf") + "}");
		// Book 2 names a file that is not stored, so downloading it fails with an alert.
		Server.add("Books", "{'Bookid':2,'Name':'Lost book','Description':'Gone',"
				+ "'BookFile':{'__type':'File','name':'no-such-file.pdf'}}");
		// Books 3 to 20 bring the total to twenty, enough for a first page of fifteen and a second
		// of five.
		for (int id = 3; id <= 20; id++) {
			Server.add("Books", "{'Bookid':" + id + ",'Name':'Book " + id + "','Description':'More'}");
		}
	}

	private LoadMoreListView openBooks() throws Exception {
		startHome();
		view(R.id.ll_tab_2).performClick();
		idle();
		LoadMoreListView books = view(R.id.lv_books);
		until(() -> books.getCount() >= 15);
		return books;
	}

	/**
	 * Selecting the last row and laying the list out makes it reach its end, which starts the next
	 * page.
	 */
	private void scrollToEnd(ListView list) {
		list.setSelection(list.getCount() - 1);
		list.layout(0, 0, 480, 800);
		idle();
	}

	@Test
	public void booksLoadFifteenThenMoreAtTheEndUntilAnEmptyPage() throws Exception {
		LoadMoreListView books = openBooks();
		assertEquals("Books", text(R.id.tv_mainheading));
		View first = row(books, 0);
		assertEquals("Book 1", text(first, R.id.tv_categoryName));
		assertEquals("The first", text(first, R.id.tv_cardsbyCategory));
		until(() -> shows(first, R.id.img_category_logo));

		scrollToEnd(books);
		until(() -> books.getCount() == 20);
		assertEquals("Book 20", text(row(books, 19), R.id.tv_categoryName));
		// The third page is empty, and a second try at the end shows that an empty page does not
		// stop further tries while the count stays twenty.
		scrollToEnd(books);
		until(() -> "Data Error!".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		scrollToEnd(books);
		until(() -> "Data Error!".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(20, books.getCount());
	}

	@Test
	public void pageArrivingAfterLeavingTheTabIsKeptAndNotFetchedAgainByANewScreen() throws Exception {
		LoadMoreListView books = openBooks();
		// The page load started by the scroll is held until after the switch to tab 1, so it
		// finishes with its screen gone and must still reach the shared list.
		tasksEndAfter(() -> {
			scrollToEnd(books);
			return view(R.id.ll_tab_1).performClick();
		});
		assertEquals(20, ClassGetSet.getBooksDataList().size());

		// A fresh HomeActivity shows the twenty kept books, and reaching the end must not add the
		// same page again.
		startHome();
		view(R.id.ll_tab_2).performClick();
		idle();
		LoadMoreListView again = view(R.id.lv_books);
		assertEquals(20, again.getCount());
		ShadowToast.reset();
		scrollToEnd(again);
		until(() -> "Data Error!".equals(ShadowToast.getTextOfLatestToast()) || again.getCount() > 20);
		assertEquals(20, again.getCount());
	}

	@Test
	public void bookDownloadsOnceThenOpensItsPdf() throws Exception {
		click(openBooks(), 0);
		assertEquals("Book Detail", text(R.id.tv_mainheading));
		assertEquals("Book 1", text(R.id.tv_bookName));
		assertEquals("The first", text(R.id.tv_bookDetails));
		assertEquals("Download & Open", text(R.id.btn_viewWeb));
		view(R.id.btn_viewWeb).performClick();
		until(() -> shadowOf(home).peekNextStartedActivity() != null);
		assertEquals("Download complete", ShadowToast.getTextOfLatestToast());
		assertEquals("Open", text(R.id.btn_viewWeb));
		File pdf = new File(Environment.getExternalStorageDirectory(), "WelvoNo/Book 1.pdf");
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.fromFile(pdf), view.getData());
		assertEquals("application/pdf", view.getType());
		assertEquals(new String(PDF), new String(Files.readAllBytes(pdf.toPath())));

		// Going back and opening the book again finds the file already there: the button reads
		// Open and no download toast appears.
		home.onBackPressed();
		idle();
		ShadowToast.reset();
		click(view(R.id.lv_books), 0);
		assertEquals("Open", text(R.id.btn_viewWeb));
		view(R.id.btn_viewWeb).performClick();
		assertEquals(Uri.fromFile(pdf), shadowOf(home).getNextStartedActivity().getData());
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void failedDownloadIsReported() throws Exception {
		click(openBooks(), 1);
		view(R.id.btn_viewWeb).performClick();
		until(() -> "Error occurred while downloading file.".equals(
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertEquals("Download & Open", text(R.id.btn_viewWeb));

		// Local server that answers with a chunked response announcing a longer chunk than it
		// sends, then closes, so the download ends part-way.
		ServerSocket cut = new ServerSocket(0);
		new Thread(() -> {
			while (true) {
				try (Socket s = cut.accept()) {
					s.getInputStream().read(new byte[4096]);
					OutputStream out = s.getOutputStream();
					out.write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n3e8\r\n%PDF-1.4 cut".getBytes());
				} catch (Exception closed) {
					return;
				}
			}
		}).start();
		home.onBackPressed();
		idle();
		// Points book 2 at that server instead of its missing file.
		ClassGetSet.getBooksDataList().set(1, new BooksData(2, "Lost book", "Gone", "", "",
				"http://localhost:" + cut.getLocalPort() + "/cut.pdf"));
		click(view(R.id.lv_books), 1);
		ShadowAlertDialog.reset();
		view(R.id.btn_viewWeb).performClick();
		until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		home.onBackPressed();
		idle();
		// The cut file must not count as downloaded when the book is reopened.
		click(view(R.id.lv_books), 1);
		cut.close();
		assertEquals("Download & Open", text(R.id.btn_viewWeb));
	}
}
