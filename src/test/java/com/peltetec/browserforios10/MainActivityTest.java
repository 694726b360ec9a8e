/*
 * Robolectric tests that launch MainActivity, drive its views by id, and check visibility, loaded
 * URLs, toasts, stored history and bookmarks, and the intents it sends. The history and bookmark
 * controllers are static singletons and the connectivity listener is a static field, so setUp
 * drops them before each launch to keep one test's state from leaking into the next. The shadow
 * web view runs no page engine. The tests read the last requested URL, push history entries by
 * hand and call the page client's callbacks themselves. They idle the main looper after each
 * action so that posted work and fragment commits have run before anything is checked.
 */
package com.peltetec.browserforios10;

import android.app.DownloadManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView.HitTestResult;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.peltetec.browserforios10.controller.BookmarkControler;
import com.peltetec.browserforios10.controller.HistoryControler;
import com.peltetec.browserforios10.customview.CustomWebView;
import com.peltetec.browserforios10.model.ObjectHistory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import uk.co.chrisjenx.calligraphy.TypefaceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The browser screen and the history/bookmarks screen, driven as a user drives them from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so tests can drive the lifecycle of the same activity: pause, resume and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * The current fragment's view. Every lookup by id goes through it, so start refreshes it after
     * a relaunch.
     */
    private View root;
    private CustomWebView webView;

    @Before
    public void setUp() {
        // Nulling the singletons makes the next launch create new controllers instead of reusing
        // ones left by an earlier test.
        HistoryControler.mInstance = null;
        BookmarkControler.mInstance = null;
        // Static, so a listener left by an earlier activity would otherwise receive this test's
        // broadcasts.
        ConnectivityReceiver.connectivityReceiverListener = null;
        start();
    }

    private void start() {
        // setup runs create, start, post-create, resume and visible, in that order.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Idle before reading the fragment, because the transaction that adds it is committed
        // asynchronously.
        idle();
        root = activity.getCurrentFragment().getView();
        webView = root.findViewById(R.id.baseWebView);
        // Runs the page client's start and finish callbacks once, as after a finished load, before
        // any tile is tapped.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
    }

    private static void idle() {
        // Runs everything queued on the main looper so far, such as fragment commits and posted
        // view updates.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return root.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps a tile; the page engine puts the page in its history as it starts. */
    private void open(int tile) {
        view(tile).performClick();
        // The shadow keeps its own back-forward list, so pushing the URL is what lets canGoBack,
        // goBack and getUrl behave as they would after a real navigation.
        shadowOf(webView).pushEntryToHistory(lastLoaded());
        idle();
    }

    private String lastLoaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    private List<ObjectHistory> today() {
        // Fails unless the first day group is today's, so each caller also checks that today comes
        // first.
        assertEquals(HistoryControler.getDay(), HistoryControler.historyWebArrayList.get(0).getmDay());
        return HistoryControler.historyWebArrayList.get(0).getListOjbectHistory();
    }

    private void fling(float fromY, float toY) {
        // Three events 10 ms apart across 500 pixels are fast enough to count as a fling; a start
        // below the end, such as 600 to 100, is an upward swipe.
        long t = SystemClock.uptimeMillis();
        webView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        webView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    @Test
    public void launchShowsHomeWithMenuDisabled() {
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.llHome).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rlWrapperInputText).getVisibility());
        assertFalse(view(R.id.ImgMenu).isEnabled());
        // A disabled menu is also drawn at half opacity; the delta of 0 demands exactly 0.5.
        assertEquals(0.5f, view(R.id.ImgMenu).getAlpha(), 0);
        assertTrue(HistoryControler.historyWebArrayList.isEmpty());
        assertTrue(BookmarkControler.listOjbectBookmark.isEmpty());
    }

    @Test
    public void searchLoadsLowercasedEncodedGoogleQuery() {
        EditText search = (EditText) view(R.id.ed_search);
        // Searching with empty text loads nothing.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(lastLoaded());
        // The query is lowercased and URL-encoded, so a space becomes + and & becomes %26, as the
        // expected URL shows.
        search.setText("Hello World&Co");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("http://www.google.com/search?q=hello+world%26co", lastLoaded());
    }

    @Test
    public void tilesLoadTheirSites() {
        // Index i of tiles pairs with index i of sites, so the two arrays must stay the same
        // length.
        int[] tiles = {R.id.llGoogle, R.id.llBing, R.id.llBaidu};
        String[] sites = {"http://google.com/", "http://bing.com/", "http://baidu.com/"};
        for (int i = 0; i < tiles.length; i++) {
            click(tiles[i]);
            assertEquals(sites[i], lastLoaded());
        }
    }

    @Test
    public void pageEventsShowPageRecordHistoryAndFollowBackForward() {
        open(R.id.llGoogle);
        // The loading bar shows only the host, without scheme or trailing slash; trim drops the
        // label's surrounding spaces.
        assertEquals("google.com", ((TextView) view(R.id.tvBaseWebLoading)).getText().toString().trim());
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, view(R.id.llHome).getVisibility());
        assertEquals(View.GONE, view(R.id.progress_pv_linear_colors).getVisibility());
        assertTrue(view(R.id.ImgMenu).isEnabled());
        // Back stays disabled after the first page, because the pushed history holds only one
        // entry.
        assertFalse(view(R.id.ImgBackWeb).isEnabled());
        assertEquals("http://google.com/", today().get(0).getmLink());
        open(R.id.llBing);
        assertTrue(view(R.id.ImgBackWeb).isEnabled());
        assertFalse(view(R.id.ImgBackNext).isEnabled());

        // The page client's callbacks are called directly here, so this failed URL never enters
        // the shadow's back-forward list.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onPageStarted(webView, "http://fail.test/", null);
        assertEquals(View.VISIBLE, view(R.id.progress_pv_linear_colors).getVisibility());
        // An error hides the progress bar again, and the failed URL is not added to today's
        // history, which still holds only the two pages opened above.
        client.onReceivedError(webView, -2, "no host", "http://fail.test/");
        assertEquals(View.GONE, view(R.id.progress_pv_linear_colors).getVisibility());
        assertEquals(2, today().size());
    }

    @Test
    public void offlineLoadShowsErrorAndBroadcastReachesListener() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityReceiver.isConnected report offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.llGoogle);
        // Offline, the tile loads nothing and shows a toast instead.
        assertNull(lastLoaded());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(activity.getString(R.string.error_no_connect_internet), ShadowToast.getTextOfLatestToast());
        // Reset so that the next assertion sees a new toast from reload rather than the one left
        // by the tile.
        ShadowToast.reset();
        click(R.id.imgReload);
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        assertEquals(activity.getString(R.string.error_no_connect_internet), ShadowToast.getTextOfLatestToast());

        // The app installed a listener at launch; told::add adapts the list to the one-method
        // listener interface and then replaces it.
        assertTrue(ConnectivityReceiver.connectivityReceiverListener != null);
        final List<Boolean> told = new ArrayList<>();
        ApplicationBase.getInstance().setConnectivityListener(told::add);
        // The manifest-declared receiver gets this action once the looper idles, and reports false
        // because the network is still null.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(1, told.size());
        assertFalse(told.get(0));
    }

    @Test
    public void backForwardReloadAndBackKey() {
        open(R.id.llGoogle);
        open(R.id.llBing);
        // Back and forward move through the two pushed entries, and getUrl follows the shadow's
        // history index.
        click(R.id.ImgBackWeb);
        assertEquals("http://google.com/", webView.getUrl());
        click(R.id.ImgBackNext);
        assertEquals("http://bing.com/", webView.getUrl());
        click(R.id.imgReload);
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        // The first back key goes back a page instead of leaving; the second, with no page behind,
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("http://google.com/", webView.getUrl());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockReturnsHomeAndCancelShowsLoadingBar() {
        click(R.id.llGoogle);
        // The lock button returns to home, hiding the page and disabling the menu again.
        click(R.id.imgLock);
        assertEquals(View.VISIBLE, view(R.id.llHome).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rlWrapperInputText).getVisibility());
        assertFalse(view(R.id.ImgMenu).isEnabled());
        // Cancel swaps the search input for the loading bar, and tapping that bar brings home
        // back.
        click(R.id.tvCancel);
        assertEquals(View.VISIBLE, view(R.id.rlWrapperInputLoading).getVisibility());
        assertEquals(View.GONE, view(R.id.rlWrapperInputText).getVisibility());
        click(R.id.tvBaseWebLoading);
        assertEquals(View.VISIBLE, view(R.id.llHome).getVisibility());
    }

    @Test
    public void menuTogglesAndBookmarksOnce() {
        click(R.id.llGoogle);
        // The menu opens a control panel in place of the bottom bar, and stop closes it again.
        click(R.id.ImgMenu);
        assertEquals(View.VISIBLE, view(R.id.rlControlerButtom).getVisibility());
        assertEquals(View.GONE, view(R.id.llButtombar).getVisibility());
        click(R.id.btnStop);
        assertEquals(View.GONE, view(R.id.rlControlerButtom).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.llButtombar).getVisibility());

        click(R.id.ImgMenu);
        // The first add stores the page and closes the panel.
        click(R.id.llAddToBookmark);
        assertEquals("added this link to bookmark !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, view(R.id.rlControlerButtom).getVisibility());
        click(R.id.ImgMenu);
        // A second add of the same URL is refused with a different toast, leaves the panel open
        // and stores nothing.
        click(R.id.llAddToBookmark);
        assertEquals("this link already add to bookmark !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, view(R.id.rlControlerButtom).getVisibility());
        assertEquals(1, BookmarkControler.listOjbectBookmark.size());
        assertEquals("http://google.com/", BookmarkControler.listOjbectBookmark.get(0).getmLink());
    }

    @Test
    public void copyLinkPutsPageOnClipboard() {
        click(R.id.llGoogle);
        // Copy puts the shown page's URL on the clipboard as the clip's first item.
        click(R.id.llCopyLink);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://google.com/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void shareLinkSendsThePageShown() {
        click(R.id.llBing);
        click(R.id.llShareLink);
        // Share starts a plain-text send intent that carries the shown page's URL.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/plain", sent.getType());
        assertEquals("http://bing.com/", sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void historyScreenSwitchesPagesAndReturnsPickedLink() {
        click(R.id.llGoogle);
        // The bookmark gives the second pager page something to list.
        click(R.id.llAddToBookmark);
        click(R.id.imgHistory);
        // The history screen is started for a result, so that finishing it later can return a
        // link.
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Main2Activity.class.getName(), opened.getComponent().getClassName());

        // Built from the captured intent so that its result can be fed back to this activity.
        Main2Activity history = Robolectric.buildActivity(Main2Activity.class, opened).setup().get();
        idle();
        android.support.v4.view.ViewPager pager = history.findViewById(R.id.view_pager);
        RadioButton historyButton = history.findViewById(R.id.rbtn_offline);
        RadioButton bookmarksButton = history.findViewById(R.id.rbtn_online);
        // Pager and radio buttons stay in step both ways: moving to page 1 checks the bookmarks
        // button, and clicking history moves back to page 0.
        pager.setCurrentItem(1);
        assertTrue(bookmarksButton.isChecked());
        assertFalse(historyButton.isChecked());
        historyButton.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(bookmarksButton.isChecked());

        ListView days = (ListView) pager.getChildAt(0);
        Calendar now = Calendar.getInstance();
        // Row 0 is today's heading in day/month/year form without zero padding; Calendar counts
        // months from 0, hence the +1.
        String heading = now.get(Calendar.DAY_OF_MONTH) + "/" + (now.get(Calendar.MONTH) + 1) + "/" + now.get(Calendar.YEAR);
        assertEquals(heading, ((TextView) days.getAdapter().getView(0, null, days).findViewById(android.R.id.text1)).getText().toString());
        // Row 1 is the entry under that heading, and tapping it finishes the screen with the link
        // under result_link.
        days.performItemClick(null, 1, 1);
        assertTrue(history.isFinishing());
        assertEquals("http://google.com/", shadowOf(history).getResultIntent().getStringExtra("result_link"));

        // Loading another page first shows that the returned result is what causes the later load.
        click(R.id.llBing);
        // Delivers the history screen's result to the browser, as if that screen had just closed.
        shadowOf(activity).receiveResult(opened, shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        idle();
        assertEquals("http://google.com/", lastLoaded());
    }

    @Test
    public void historyAndBookmarksSurviveRestart() {
        click(R.id.llGoogle);
        click(R.id.llAddToBookmark);
        // Destroying the activity and nulling both singletons and their static lists makes the
        // next launch read history and bookmarks back from storage.
        controller.pause().stop().destroy();
        HistoryControler.mInstance = null;
        BookmarkControler.mInstance = null;
        HistoryControler.historyWebArrayList = null;
        BookmarkControler.listOjbectBookmark = null;
        start();
        assertEquals("http://google.com/", today().get(0).getmLink());
        assertEquals("http://google.com/", BookmarkControler.listOjbectBookmark.get(0).getmLink());
    }

    @Test
    public void flingUpHidesBarsAndFlingDownBringsThemBack() {
        click(R.id.llGoogle);
        click(R.id.ImgMenu);
        // An upward fling hides header, bottom bar and the open menu panel; the downward fling
        // brings back the bars but leaves the panel closed.
        fling(600, 100);
        assertEquals(View.GONE, view(R.id.layoutHeader).getVisibility());
        assertEquals(View.GONE, view(R.id.llButtombar).getVisibility());
        assertEquals(View.GONE, view(R.id.rlControlerButtom).getVisibility());
        fling(100, 600);
        assertEquals(View.VISIBLE, view(R.id.layoutHeader).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.llButtombar).getVisibility());
        assertEquals(View.GONE, view(R.id.rlControlerButtom).getVisibility());
    }

    @Test
    public void longPressOnImageOffersDownload() {
        String image = "http://google.com/logo.png";
        // Sets what the web view reports as hit by the long press: an image at this URL.
        shadowOf(webView).setHitTestResult(ShadowWebView.createHitTestResult(HitTestResult.IMAGE_TYPE, image));
        // Opening the context menu makes the app show its selection dialog and toast the image
        // URL.
        webView.showContextMenu();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Make your selection",
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(image, ShadowToast.getTextOfLatestToast());
        // Item 0 enqueues exactly one download for the image and dismisses the dialog.
        dialog.getListView().performItemClick(null, 0, 0);
        idle();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(image, shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pauseAndResumeKeepHomeOrPageWithoutHistoryEntry() {
        // Pausing and resuming on home must not show the page or record a history entry.
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, view(R.id.llHome).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        assertTrue(HistoryControler.historyWebArrayList.isEmpty());

        open(R.id.llGoogle);
        // JavaScript is off while paused, and resuming turns it back on and keeps the page without
        // adding a second history entry.
        controller.pause();
        assertFalse(webView.getSettings().getJavaScriptEnabled());
        controller.resume();
        idle();
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertEquals("http://google.com/", webView.getUrl());
        assertEquals(1, today().size());
    }

    @Test
    public void bothScreensDrawWithTheAppFont() {
        // TypefaceUtils caches what it loads, so assertSame checks that both views use the very
        // instance the app loaded.
        Typeface font = TypefaceUtils.load(activity.getAssets(), "font/ios_font_regular.otf");
        assertSame(font, ((TextView) view(R.id.tvCancel)).getTypeface());
        // Built without an intent, since the font check needs no result.
        Main2Activity history = Robolectric.buildActivity(Main2Activity.class).setup().get();
        assertSame(font, ((TextView) history.findViewById(R.id.rbtn_offline)).getTypeface());
    }
}
