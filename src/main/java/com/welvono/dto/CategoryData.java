/*
 * Bean for one card category, filled through its setters; every value except Available is text,
 * including TotalItems and Price, and LogoSmall has a setter but no getter, so only LogoBig can be
 * read back.
 */
package com.welvono.dto;

/**
 * One card category as read from the server; Available tells whether the user has it unlocked.
 */
public class CategoryData {

	private String CategoryID;
	private String Name;
	private String LogoSmall;
	private String LogoBig;
	private String TotalItems;
	private String Price;
	private String Key;
	/**
	 * Stays false until setAvailable(true), as a boolean field defaults, so a category counts as
	 * locked unless marked.
	 */
	private boolean Available;

	public String getCategoryID() {
		return CategoryID;
	}
	public void setCategoryID(String categoryID) {
		CategoryID = categoryID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setLogoSmall(String logoSmall) {
		LogoSmall = logoSmall;
	}
	public String getLogoBig() {
		return LogoBig;
	}
	public void setLogoBig(String logoBig) {
		LogoBig = logoBig;
	}
	public String getTotalItems() {
		return TotalItems;
	}
	public void setTotalItems(String totalItems) {
		TotalItems = totalItems;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		Price = price;
	}
	public String getKey() {
		return Key;
	}
	public void setKey(String key) {
		Key = key;
	}
	public boolean isAvailable() {
		return Available;
	}
	public void setAvailable(boolean available) {
		Available = available;
	}
}
