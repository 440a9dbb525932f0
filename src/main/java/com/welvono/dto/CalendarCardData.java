/*
 * Holds one calendar card's date, name, description, thumbnail, category and file as plain strings
 * with getters and setters. No constructor sets a field, so each getter returns null until its
 * setter is called, and no value is checked or converted.
 */
package com.welvono.dto;

public class CalendarCardData {

	private String CardDate;
	private String CardsName;
	private String CardDesc;
	private String CardThumb;
	private String CardCategory;
	private String CardFile;
	
	
	public String getCardFile() {
		return CardFile;
	}
	public void setCardFile(String cardFile) {
		CardFile = cardFile;
	}
	public String getCardCategory() {
		return CardCategory;
	}
	public void setCardCategory(String cardCategory) {
		CardCategory = cardCategory;
	}
	public String getCardDate() {
		return CardDate;
	}
	public void setCardDate(String cardDate) {
		CardDate = cardDate;
	}
	public String getCardsName() {
		return CardsName;
	}
	public void setCardsName(String cardsName) {
		CardsName = cardsName;
	}
	public String getCardDesc() {
		return CardDesc;
	}
	public void setCardDesc(String cardDesc) {
		CardDesc = cardDesc;
	}
	public String getCardThumb() {
		return CardThumb;
	}
	public void setCardThumb(String cardThumb) {
		CardThumb = cardThumb;
	}
	
	
}
