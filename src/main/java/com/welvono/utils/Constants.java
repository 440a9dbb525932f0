/*
 * Shared string names used across the app. Apart from APPKEY and CLIENTKEY, each field's value
 * equals its own name, and all fields are static but can be reassigned.
 */
package com.welvono.utils;

public class Constants {
    public static String APPSPREF = "APPSPREF";
    public static String USEREMAIL = "USEREMAIL";
    public static String LASTPRESSED = "LASTPRESSED";
    public static String APPKEY="YOUR_PARSE_APPLICATION_ID";
    public static String CLIENTKEY="YOUR_PARSE_CLIENT_KEY";
    public static String TAB_1 = "TAB_1";
    public static String TAB_2 = "TAB_2";
    public static String TAB_3 = "TAB_3";
    public static String TAB_4 = "TAB_4";
    public static String REMOVEADS = "REMOVEADS";
}
