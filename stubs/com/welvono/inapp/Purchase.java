package com.welvono.inapp;

/**
 * STAND-IN for a billing purchase: the item (sku) that was asked for.
 */
public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
