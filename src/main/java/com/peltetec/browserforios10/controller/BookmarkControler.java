/*
 * Keeps the bookmark list in memory as a static list, backed by a JSON string in the app's shared
 * preferences. One instance is created lazily from the first context passed in. loadBookMark must
 * run before the other methods, since it sets both the preferences handle and the list.
 * addToBookMark changes only the in-memory list until saveListBookmark writes the whole list back.
 */
package com.peltetec.browserforios10.controller;

import android.content.Context;
import android.content.SharedPreferences;

import com.peltetec.browserforios10.model.ObjectHistory;
import com.peltetec.browserforios10.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class BookmarkControler {

    public static BookmarkControler mInstance;
    /**
     * The context given on the first call is kept; contexts passed on later calls are ignored.
     */
    public static BookmarkControler getIntance(Context pContext){
        if(mInstance == null){
            mInstance = new BookmarkControler(pContext);
        }
        return mInstance;
    }
    private BookmarkControler(Context mContext){
        this.mContext = mContext;
    }


    private Context mContext;
    private SharedPreferences sharedPreferences;
    public static final String KEY_SHARE_OBJECT_BOOKMARK = "key_share_object_bookmark";
    /**
     * Static, so every holder of the instance sees the same list; it stays null until loadBookMark
     * runs.
     */
    public static ArrayList<ObjectHistory> listOjbectBookmark;

    public void loadBookMark(){
        sharedPreferences = mContext.getSharedPreferences(Constant.NAME_SHARE, Context.MODE_PRIVATE);

        String json = sharedPreferences.getString(KEY_SHARE_OBJECT_BOOKMARK, "");

        // The default of "" means nothing is stored yet; an empty list is created and written as
        // "[]" so the key exists from then on.
        if(json.equals("")){
            listOjbectBookmark = new ArrayList<ObjectHistory>();
            Gson gson = new Gson();
            sharedPreferences.edit().putString(BookmarkControler.KEY_SHARE_OBJECT_BOOKMARK, gson.toJson(listOjbectBookmark)).commit();

        }else{
            // The TypeToken carries the generic element type, so Gson rebuilds ObjectHistory
            // objects rather than untyped maps.
            Type type = new TypeToken<ArrayList<ObjectHistory>>() {}.getType();
            Gson gson = new Gson();
            listOjbectBookmark = gson.fromJson(json, type);
        }
    }

    /**
     * Returns false when the list is not loaded or the link is already present by exact string
     * match, and true after appending; e.g. adding "a" to [a, b] gives false and leaves two
     * entries.
     */
    public boolean addToBookMark(String pLink, String title){
        if(listOjbectBookmark != null){
            if(listOjbectBookmark.size() > 0){
                for (int i = 0; i < listOjbectBookmark.size(); i++) {
                    if(pLink.equals(listOjbectBookmark.get(i).getmLink())){
                        return false;
                    }
                }
                listOjbectBookmark.add(new ObjectHistory(pLink, title));
                return true;
            }else{
                listOjbectBookmark.add(new ObjectHistory(pLink, title));
                return true;
            }
        }
        return false;
    }

    public void saveListBookmark(){
        // commit writes synchronously and replaces the stored JSON with the full current list.
        sharedPreferences.edit().putString(BookmarkControler.KEY_SHARE_OBJECT_BOOKMARK, new Gson().toJson(listOjbectBookmark)).commit();
    }
}
