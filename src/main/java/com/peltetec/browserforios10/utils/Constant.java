/*
 * String constants: home page links for three search engines, and the preferences file name used
 * by both controllers.
 */
package com.peltetec.browserforios10.utils;

public class Constant {
    public final static String GOOGLE_LINK = "http://google.com/";
    public final static String BAI_DU_LINK = "http://baidu.com/";
    public final static String BING_LINK = "http://bing.com/";

    public static final String NAME_SHARE = "browser_web_share";
}
