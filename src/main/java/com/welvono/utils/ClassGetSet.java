/*
 * Holds process-wide static state so one screen can store category, card, calendar, book and blog
 * data and another can read it later. Each value is a static field with a plain getter and setter.
 * A caller sets a value, and any later caller reads that same reference until it is replaced.
 * Nothing is copied or checked on the way in or out.
 */
package com.welvono.utils;

import com.welvono.dto.BlogsData;
import com.welvono.dto.BooksData;
import com.welvono.dto.CalendarCardData;
import com.welvono.dto.CalendarData;
import com.welvono.dto.CardData;
import com.welvono.dto.CategoryData;

import java.util.ArrayList;

public class ClassGetSet {

    /**
     * ID and name strings start empty rather than null, so reads made before any set return "".
     */
    private static String CategoryID = "";
    private static String CategoryNAME = "";
    private static String CalendarCategoryID = "";
    /**
     * Single items start null, and their getters return null until the matching setter runs.
     */
    private static CalendarData calendarData;
    private static CalendarCardData calendarCardData;
    private static CardData cardData;
    private static BooksData booksData;
    private static BlogsData blogsData;
    /**
     * Lists start as empty ArrayLists, so getters return a non-null list until a setter stores
     * null.
     */
    private static ArrayList<CategoryData> CategoryList = new ArrayList<>();
    private static ArrayList<CardData> CardsList = new ArrayList<>();
    private static ArrayList<CalendarData> CalendarList = new ArrayList<>();
    private static ArrayList<CalendarCardData> CalendarCardsList = new ArrayList<>();
    private static ArrayList<BooksData> BooksDataList = new ArrayList<>();
    private static ArrayList<BlogsData> blogsDataList = new ArrayList<>();

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes what
     * every later caller sees; the other list getters behave the same way.
     */
    public static ArrayList<BlogsData> getBlogsDataList() {
        return blogsDataList;
    }

    /**
     * Replaces the stored reference rather than merging, so the caller's list is shared from here
     * on.
     */
    public static void setBlogsDataList(ArrayList<BlogsData> blogsDataList) {
        ClassGetSet.blogsDataList = blogsDataList;
    }

    public static BlogsData getBlogsData() {
        return blogsData;
    }

    /**
     * Accepts null, which clears the held item.
     */
    public static void setBlogsData(BlogsData blogsData) {
        ClassGetSet.blogsData = blogsData;
    }

    public static String getCalendarCategoryID() {
        return CalendarCategoryID;
    }

    /**
     * Kept apart from CategoryID, so setting one leaves the other unchanged.
     */
    public static void setCalendarCategoryID(String calendarCategoryID) {
        CalendarCategoryID = calendarCategoryID;
    }

    public static String getCategoryNAME() {
        return CategoryNAME;
    }

    public static void setCategoryNAME(String categoryNAME) {
        CategoryNAME = categoryNAME;
    }

    public static ArrayList<CalendarCardData> getCalendarCardsList() {
        return CalendarCardsList;
    }

    public static void setCalendarCardsList(ArrayList<CalendarCardData> calendarCardsList) {
        CalendarCardsList = calendarCardsList;
    }

    public static ArrayList<CalendarData> getCalendarList() {
        return CalendarList;
    }

    public static void setCalendarList(ArrayList<CalendarData> calendarList) {
        CalendarList = calendarList;
    }

    public static CalendarCardData getCalendarCardData() {
        return calendarCardData;
    }

    public static void setCalendarCardData(CalendarCardData calendarCardData) {
        ClassGetSet.calendarCardData = calendarCardData;
    }

    public static CalendarData getCalendarData() {
        return calendarData;
    }

    public static void setCalendarData(CalendarData calendarData) {
        ClassGetSet.calendarData = calendarData;
    }

    public static BooksData getBooksData() {
        return booksData;
    }

    public static void setBooksData(BooksData booksData) {
        ClassGetSet.booksData = booksData;
    }

    public static ArrayList<CardData> getCardsList() {
        return CardsList;
    }

    public static void setCardsList(ArrayList<CardData> cardsList) {
        CardsList = cardsList;
    }

    public static CardData getCardData() {
        return cardData;
    }

    public static void setCardData(CardData cardData) {
        ClassGetSet.cardData = cardData;
    }

    public static ArrayList<CategoryData> getCategoryList() {
        return CategoryList;
    }

    public static void setCategoryList(ArrayList<CategoryData> categoryList) {
        CategoryList = categoryList;
    }

    public static String getCategoryID() {
        return CategoryID;
    }

    /**
     * Example: after setCategoryID("7"), getCategoryID() returns "7" anywhere in the process until
     * the next set.
     */
    public static void setCategoryID(String categoryID) {
        CategoryID = categoryID;
    }

    public static ArrayList<BooksData> getBooksDataList() {
        return BooksDataList;
    }

    /**
     * Storing null here makes getBooksDataList return null instead of the initial empty list.
     */
    public static void setBooksDataList(ArrayList<BooksData> booksDataList) {
        BooksDataList = booksDataList;
    }
}
