/*
 * Holds a card's name, thumbnail, full image and category as strings. Fields start null, and the
 * setters store values as given, with no checks.
 */
package com.welvono.dto;

public class CardData {
	
	private String CardName;
	private String CardThumb;
	private String CardImage;
	private String CardCategory;
	
	public String getCardCategory() {
		return CardCategory;
	}
	public void setCardCategory(String cardCategory) {
		CardCategory = cardCategory;
	}
	public String getCardName() {
		return CardName;
	}
	public void setCardName(String cardName) {
		CardName = cardName;
	}
	public String getCardThumb() {
		return CardThumb;
	}
	public void setCardThumb(String cardThumb) {
		CardThumb = cardThumb;
	}
	public String getCardImage() {
		return CardImage;
	}
	public void setCardImage(String cardImage) {
		CardImage = cardImage;
	}
	

}
