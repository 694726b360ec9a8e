/*
 * Holds one day's history: the day string and the links visited that day. The constructor starts
 * the list with one entry, and the getter returns the live list, so HistoryControler edits it in
 * place.
 */
package com.peltetec.browserforios10.model;

import java.util.ArrayList;

public class HistoryWeb {
    private String mDay;
    private ArrayList<ObjectHistory> listOjbectHistory;

    public HistoryWeb(String day , ObjectHistory objectHistory){
        this.mDay = day;
        listOjbectHistory = new ArrayList<>();
        listOjbectHistory.add(objectHistory);
    }

    public String getmDay() {
        return mDay;
    }

    public void setmDay(String mDay) {
        this.mDay = mDay;
    }

    public ArrayList<ObjectHistory> getListOjbectHistory() {
        return listOjbectHistory;
    }

    public void setListOjbectHistory(ArrayList<ObjectHistory> listOjbectHistory) {
        this.listOjbectHistory = listOjbectHistory;
    }
}
