package com.welvono.dto;

/**
 * One blog: its title and its text, whose pages are separated by '@'.
 */
public class BlogsData {

	private int id;
	private String title;
	private String description;

	public BlogsData(int id, String title, String description) {
		this.id = id;
		this.title = title;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}
	public String getDescription() {
		return description;
	}
}
