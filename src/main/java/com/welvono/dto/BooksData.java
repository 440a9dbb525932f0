/*
 * Holds one book's values, set once by the constructor with no setters; of the two thumbnails only
 * thumbBig can be read, through getLogoBig, getURL returns file, and id and thumbSmall are stored
 * without a getter.
 */
package com.welvono.dto;

/**
 * One book: its title, description, thumbnails and the URL of its PDF file.
 */
public class BooksData {

	private int id;
	private String title;
	private String description;
	private String thumbSmall;
	private String thumbBig;
	private String file;

	public BooksData(int id, String title, String description, String thumbSmall, String thumbBig, String file) {
		this.id = id;
		this.title = title;
		this.description = description;
		this.thumbSmall = thumbSmall;
		this.thumbBig = thumbBig;
		this.file = file;
	}

	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
	public String getLogoBig() {
		return thumbBig;
	}
	public String getURL() {
		return file;
	}
}
