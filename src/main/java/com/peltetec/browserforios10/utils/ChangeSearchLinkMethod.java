/*
 * Builds search result URLs from free text. The text is URL-encoded as UTF-8 and appended to the
 * engine's query prefix. If encoding throws, the empty string is returned.
 */
package com.peltetec.browserforios10.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ChangeSearchLinkMethod {
    public static final String BAI_DU = "http://www.baidu.com/s?wd=";
    public static final String GOOGLE_SEARCH ="http://www.google.com/search?q=";
    public static final String BING = "https://www.bing.com/search?q=";

    public static String googleEndCodSearch(String pKeyWords) {
        String searchUrl = "";
        try {
            // URLEncoder uses form encoding, so spaces become "+": "a b" yields the Google prefix
            // followed by "a+b".
            String query = URLEncoder.encode(pKeyWords, "utf-8");
            searchUrl = GOOGLE_SEARCH + query;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return searchUrl;
    }

    public static String bingEndCodSearch(String pKeyWords) {
        String searchUrl = "";
        try {
            String query = URLEncoder.encode(pKeyWords, "utf-8");
            searchUrl = BING + query;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return searchUrl;
    }

    public static String baiduEndCodSearch(String pKeyWords) {
        String searchUrl = "";
        // Fixed parameters added after the query, for the Baidu URL only.
        String end = "&rsv_spt=1&rsv_bp=0&ie=utf-8&tn=baiduhome_pg&inputT=11987";
        try {
            String query = URLEncoder.encode(pKeyWords, "utf-8");
            searchUrl = BAI_DU + query + end;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return searchUrl;
    }
}
