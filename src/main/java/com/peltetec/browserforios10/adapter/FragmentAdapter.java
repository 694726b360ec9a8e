/*
 * Feeds a two-page pager, building a fresh list fragment for each page. The fragment reads the
 * history or bookmark lists straight from their controllers' static fields when its view is
 * created. It turns each entry into a title/link map shown in a two-line list, and on the history
 * page puts a heading row with a null link before each day's entries. A tap on a row that has a
 * link calls Main2Activity.sendToMain, so the fragment must be hosted by Main2Activity.
 */
package com.peltetec.browserforios10.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.peltetec.browserforios10.Main2Activity;
import com.peltetec.browserforios10.base.BaseFragment;
import com.peltetec.browserforios10.controller.BookmarkControler;
import com.peltetec.browserforios10.controller.HistoryControler;
import com.peltetec.browserforios10.model.HistoryWeb;
import com.peltetec.browserforios10.model.ObjectHistory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Page 0 lists the history by day, page 1 the bookmarks.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    public FragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The page index travels in the arguments bundle, not a constructor, so a fragment that the
     * system recreates from its arguments still knows which list to show.
     */
    @Override
    public Fragment getItem(int position) {
        LinkListFragment fragment = new LinkListFragment();
        Bundle args = new Bundle();
        args.putInt(LinkListFragment.ARG_PAGE, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // Must match the two branches in onCreateView: index 0 is history, any other index is
        // bookmarks.
        return 2;
    }

    /**
     * History rows come day by day, newest day first, each day's heading above its entries. Tapping
     * an entry hands its link back to the browser; a heading has no link.
     */
    public static class LinkListFragment extends BaseFragment {
        private static final String ARG_PAGE = "page";
        private static final String KEY_TITLE = "title";
        private static final String KEY_LINK = "link";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Final because the click listener reads it; list positions map one to one to indexes
            // here, headings included.
            final List<Map<String, String>> rows = new ArrayList<>();
            if (getArguments().getInt(ARG_PAGE) == 0) {
                // Rows are a snapshot taken here, so changes to the controller lists after this
                // point show only when the view is recreated.
                for (HistoryWeb historyWeb : HistoryControler.historyWebArrayList) {
                    // Heading row: the day text goes in the title slot with a null link, which
                    // SimpleAdapter shows as an empty second line and the tap handler ignores.
                    rows.add(row(historyWeb.getmDay(), null));
                    addRows(rows, historyWeb.getListOjbectHistory());
                }
            } else {
                addRows(rows, BookmarkControler.listOjbectBookmark);
            }
            ListView listView = new ListView(getActivity());
            // Binds KEY_TITLE to the first line and KEY_LINK to the second line of the platform's
            // two-line item layout.
            listView.setAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                    new String[]{KEY_TITLE, KEY_LINK}, new int[]{android.R.id.text1, android.R.id.text2}));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    String link = rows.get(position).get(KEY_LINK);
                    // Null only for day headings. For example, on a history page with one day
                    // holding one entry, position 0 is the heading and does nothing, while
                    // position 1 hands that entry's link back.
                    if (link != null) {
                        ((Main2Activity) getActivity()).sendToMain(link);
                    }
                }
            });
            return listView;
        }

        /**
         * Appends one row per entry in list order; an empty list adds nothing, so a day with no
         * entries shows only its heading.
         */
        private static void addRows(List<Map<String, String>> rows, List<ObjectHistory> entries) {
            for (ObjectHistory entry : entries) {
                rows.add(row(entry.getmTitle(), entry.getmLink()));
            }
        }

        /**
         * A new HashMap for each row; HashMap accepts the null link that marks a heading.
         */
        private static Map<String, String> row(String title, String link) {
            Map<String, String> row = new HashMap<>();
            row.put(KEY_TITLE, title);
            row.put(KEY_LINK, link);
            return row;
        }
    }
}
