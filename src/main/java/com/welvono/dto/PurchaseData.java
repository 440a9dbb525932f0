package com.welvono.dto;

/**
 * A category name and whether the current user has bought it.
 */
public class PurchaseData {

	private String name;
	private boolean available;

	public PurchaseData(String name, boolean available) {
		this.name = name;
		this.available = available;
	}

	public String getName() {
		return name;
	}
	public boolean isAvailable() {
		return available;
	}
}
