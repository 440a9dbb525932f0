/*
 * Pairs an in-app key with a category name; the constructor sets both, and the setters can replace
 * either later.
 */
package com.welvono.dto;

public class InAppData {

	private String inAppKey;
	private String CategoryName;

	
	public InAppData(String _inappkey,String _categoryName){
		this.inAppKey=_inappkey;
		this.CategoryName=_categoryName;
	}
	

	public String getInAppKey() {
		return inAppKey;
	}

	public void setInAppKey(String inAppKey) {
		this.inAppKey = inAppKey;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	
}
