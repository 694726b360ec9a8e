/*
 * Plain JUnit tests of how HistoryControler groups visits by day. A same-day revisit moves the
 * entry to the end of that day, and adding a new day when eight are kept drops the oldest.
 */
package com.peltetec.browserforios10.controller;

import com.peltetec.browserforios10.model.HistoryWeb;
import com.peltetec.browserforios10.model.ObjectHistory;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class HistoryControlerTest {
    private HistoryControler history;

    @Before
    public void setUp() {
        // getIntance is called with no context, and the static list is then replaced so that each
        // test starts from an empty history.
        history = HistoryControler.getIntance(null);
        HistoryControler.historyWebArrayList = new ArrayList<>();
    }

    @Test
    public void sameDayRevisitMovesEntryLast() {
        history.addHistory("http://a.com/", "A");
        history.addHistory("http://b.com/", "B");
        // The same link again: the old entry is removed and the new title appended, so today holds
        // b, then a with the newer title.
        history.addHistory("http://a.com/", "A again");
        assertEquals(1, HistoryControler.historyWebArrayList.size());
        List<ObjectHistory> today = HistoryControler.historyWebArrayList.get(0).getListOjbectHistory();
        assertEquals(2, today.size());
        assertEquals("http://b.com/", today.get(0).getmLink());
        assertEquals("A again", today.get(1).getmTitle());
    }

    @Test
    public void ninthDayDropsTheOldest() {
        // Builds eight past days, newest first, each holding one entry: day 8 at index 0 down to
        // day 1 at index 7.
        for (int day = 8; day >= 1; day--) {
            HistoryControler.historyWebArrayList.add(new HistoryWeb(day + "/1/2000", new ObjectHistory("http://old.com/", "")));
        }
        history.addHistory("http://new.com/", "New");
        // Today's group goes to the front and the list stays at eight, so day 1 at the end is
        // dropped and day 2 becomes the last.
        assertEquals(8, HistoryControler.historyWebArrayList.size());
        assertEquals(HistoryControler.getDay(), HistoryControler.historyWebArrayList.get(0).getmDay());
        assertEquals("2/1/2000", HistoryControler.historyWebArrayList.get(7).getmDay());
    }
}
