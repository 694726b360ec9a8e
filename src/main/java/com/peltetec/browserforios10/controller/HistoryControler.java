/*
 * Keeps browsing history grouped by day in a static list of HistoryWeb entries, stored as JSON in
 * shared preferences under its own key. Call order matches the bookmark controller: loadHistory
 * sets the preferences handle and list, addHistory edits memory only, and saveListHistory writes
 * everything back. A newly started day goes to the front of the list, and at most eight days are
 * kept when a day is inserted.
 */
package com.peltetec.browserforios10.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltetec.browserforios10.model.HistoryWeb;
import com.peltetec.browserforios10.model.ObjectHistory;
import com.peltetec.browserforios10.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

public class HistoryControler {

    public static HistoryControler mInstance;
    public static HistoryControler getIntance(Context pContext){
        if(mInstance == null){
            mInstance = new HistoryControler(pContext);
        }
        return mInstance;
    }
    private HistoryControler(Context mContext){
        this.mContext = mContext;
    }


    private Context mContext;
    private SharedPreferences sharedPreferences;
    public static final String KEY_SHARE_OBJECT_HISTORY = "key_share_object_history";

    /**
     * Static and null until loadHistory runs; addHistory reads its size directly, so loading must
     * come first.
     */
    public static ArrayList<HistoryWeb> historyWebArrayList;

    public void loadHistory(){
        sharedPreferences = mContext.getSharedPreferences(Constant.NAME_SHARE, Context.MODE_PRIVATE);

        String json = sharedPreferences.getString(KEY_SHARE_OBJECT_HISTORY, "");

        if(json.equals("")){
            historyWebArrayList = new ArrayList<HistoryWeb>();
            Gson gson = new Gson();
            sharedPreferences.edit().putString(HistoryControler.KEY_SHARE_OBJECT_HISTORY, gson.toJson(historyWebArrayList)).commit();

        }else{
            Type type = new TypeToken<ArrayList<HistoryWeb>>() {}.getType();
            Gson gson = new Gson();
            historyWebArrayList = gson.fromJson(json, type);
        }
    }

    /**
     * Looks for the entry whose day string equals today's and moves the link to the end of that
     * day's list. If no day matches, a new day is inserted at index 0. With eight days stored and
     * none for today, index 7 is dropped before the insert, so the size stays 8.
     */
    public void addHistory(String pLink, String title){
        if(historyWebArrayList.size() > 0){
            String today = getDay();
            boolean isHashKey = false;
            for (int i = 0; i < historyWebArrayList.size(); i++) {
                if(today.equals(historyWebArrayList.get(i).getmDay())){
                    isHashKey = true;
                    ArrayList<ObjectHistory> listObjectHistory = historyWebArrayList.get(i).getListOjbectHistory();
                    if(listObjectHistory.size() > 0){
                        for (int j = 0; j < listObjectHistory.size(); j++) {
                            // An earlier entry with the same link is removed, so revisiting a page
                            // moves it instead of duplicating it.
                            if(pLink.equals(listObjectHistory.get(j).getmLink())){
                                listObjectHistory.remove(j);
                            }
                        }
                        // Appended at the end, so within a day the newest visit is last.
                        listObjectHistory.add(new ObjectHistory(pLink, title));
                    }else{
                        listObjectHistory.add(new ObjectHistory(pLink, title));
                    }
                }
            }
            if(!isHashKey){
                // The cap is checked only when a new day is inserted.
                if(historyWebArrayList.size() == 8){
                    historyWebArrayList.remove( 7);
                }
                historyWebArrayList.add(0, new HistoryWeb(getDay(), new ObjectHistory(pLink, title)));
            }

        }else{
            // An empty list gets today's entry as its first element.
            historyWebArrayList.add(new HistoryWeb(getDay(), new ObjectHistory(pLink, title)));
        }
    }

    public void saveListHistory(){
        // commit writes synchronously and replaces the stored JSON with the whole list.
        sharedPreferences.edit().putString(HistoryControler.KEY_SHARE_OBJECT_HISTORY, new Gson().toJson(historyWebArrayList)).commit();

    }

    /**
     * Calendar.MONTH counts from zero, so one is added: day 5 of the third month gives "5/3/"
     * followed by the year.
     */
    public static String getDay(){
        Calendar calendar = Calendar.getInstance();
        int yy = calendar.get(Calendar.YEAR);
        int mm = calendar.get(Calendar.MONTH) + 1;
        int dd = calendar.get(Calendar.DAY_OF_MONTH);
        // No zero padding, day first; addHistory matches stored days with equals, so changing this
        // format stops old days from matching.
        return dd+"/"+mm + "/" +yy;
    }
}
