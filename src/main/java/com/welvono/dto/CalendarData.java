package com.welvono.dto;

/**
 * One calendar month: its MonthID, title, image and card count as plain strings.
 */
public class CalendarData {

	private String ID;
	private String Title;
	private String LogoSmall;
	private String TotalCards;

	public String getID() {
		return ID;
	}
	public void setID(String iD) {
		ID = iD;
	}
	public String getTitle() {
		return Title;
	}
	public void setTitle(String title) {
		Title = title;
	}
	public String getLogoSmall() {
		return LogoSmall;
	}
	public void setLogoSmall(String logoSmall) {
		LogoSmall = logoSmall;
	}
	public String getTotalCards() {
		return TotalCards;
	}
	public void setTotalCards(String totalCards) {
		TotalCards = totalCards;
	}
}
