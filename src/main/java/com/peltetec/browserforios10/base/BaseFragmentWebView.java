/*
 * Hosts one browser page with a search box, a home screen of search-engine shortcuts, a top
 * address row and a bottom bar that can swap to an action panel. A search typed into the box
 * becomes a link from ChangeSearchLinkMethod, and loadingURL checks connectivity before handing it
 * to the web view. The page callbacks in listenerWebView then switch the screen: onPageStarted
 * hides the home screen and shows the host in the header, and onPageFinished stops the progress
 * bar and writes a history entry. currentLink and isLoadWeb are shared between those callbacks and
 * the click handlers. onViewCreated must bind every view before setUpWebViewDefaults runs, because
 * the gesture and page callbacks registered there touch those views.
 */
package com.peltetec.browserforios10.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebView.HitTestResult;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.peltetec.browserforios10.ApplicationBase;
import com.peltetec.browserforios10.ConnectivityReceiver;
import com.peltetec.browserforios10.ConnectivityReceiver.ConnectivityReceiverListener;
import com.peltetec.browserforios10.MainActivity;
import com.peltetec.browserforios10.R;
import com.peltetec.browserforios10.controller.BookmarkControler;
import com.peltetec.browserforios10.controller.HistoryControler;
import com.peltetec.browserforios10.customview.CustomWebView;
import com.peltetec.browserforios10.customview.CustomeGestureDetectorWebView;
import com.peltetec.browserforios10.utils.ChangeSearchLinkMethod;
import com.peltetec.browserforios10.utils.Constant;
import com.peltetec.browserforios10.utils.OtherUtils;
import com.rey.material.widget.ProgressView;

import im.delight.android.webview.AdvancedWebView;

@SuppressLint("SetJavaScriptEnabled")
public class BaseFragmentWebView extends BaseFragment implements OnClickListener {
	/**
	 * Keys under which newInstance stores its two strings; onCreate reads them back with the same
	 * keys.
	 */
	private static final String ARG_PARAM1 = "param1";
	private static final String ARG_PARAM2 = "param2";

	/**
	 * Set in onViewCreated; onPause, onResume and every click handler use it, so they depend on
	 * the view having been created first.
	 */
	private CustomWebView baseWebView;

	private String mParam1;
	private String mParam2;
	private ImageView ImgBackWeb, ImgBackNext, ImgMenu, ImgRecent;
	private LinearLayout llButtombar, llHome, llLoading;
	private RelativeLayout layoutHeader, rlWrapperInputText,
			rlWrapperInputLoading, layoutSearch,rlControlerButtom;
	private ImageView imgSearch, imgLock, imgReload;
	private TextView tvBaseWebLoading, tvCancel, btnStop;
	/**
	 * URL of the page most recently started, set by onPageStarted and by a KEY_REQUEST result;
	 * copy and share read it.
	 */
	private String currentLink = "";
	private GridView grViewRecentWeb;

	private EditText edSearch, ed_search;
	private ImageView imgHistory;
	private ProgressView progressPvLinearColors;
	/**
	 * Last link built from a typed search, also reachable through getmLink and setmLink.
	 */
	private String mLink = "";
	private ProgressView pv_linear_determinate;
	/**
	 * isLoadWeb is true from onPageStarted until onPageFinished or onPageError sets it back to
	 * false.
	 */
	private boolean isLoadWeb = false, isLoadFail = false;
	private LinearLayout llGoogle,llBing,llBaidu,llAddToBookmark,llCopyLink,llShareLink;
	/**
	 * Arguments set on a fragment survive the system recreating it, which is why the strings go
	 * into a bundle rather than fields.
	 */
	public static BaseFragmentWebView newInstance(String param1, String param2) {
		BaseFragmentWebView fragment = new BaseFragmentWebView();
		Bundle args = new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	public BaseFragmentWebView() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no arguments, as when the plain constructor was used alone, both fields stay null.
		if (getArguments() != null) {
			mParam1 = getArguments().getString(ARG_PARAM1);
			mParam2 = getArguments().getString(ARG_PARAM2);
		}
	}

	/**
	 * Scripts are turned off and the web view is paused so the page stops running while paused.
	 * Nothing is loaded, so the page shown and the history stay as they are.
	 */
	public void onPause() {
		super.onPause();
		baseWebView.getSettings().setJavaScriptEnabled(false);
		baseWebView.onPause();
	}

	public void checkFolder() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Scripts are switched back on and the paused page runs again.
		baseWebView.getSettings().setJavaScriptEnabled(true);
		baseWebView.onResume();
		// Each resume registers a listener that does nothing, so connection changes cause no
		// action in this fragment.
		ApplicationBase.getInstance().setConnectivityListener(
				new ConnectivityReceiverListener() {

					@Override
					public void onNetworkConnectionChanged(boolean isConnected) {
					}
				});
	}

	public String getmLink() {
		return mLink;
	}

	public void setmLink(String mLink) {
		this.mLink = mLink;
	}

	/**
	 * attachToRoot is false because the fragment manager adds the returned view to the container
	 * itself.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_base_fragment_web_view,
				container, false);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setUpWebViewDefaults() {
		WebSettings settings = baseWebView.getSettings();

		// Enable Javascript
		settings.setJavaScriptEnabled(true);

		// Use WideViewport and Zoom out if there is no viewport defined
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);

		// Enable pinch to zoom without the zoom buttons
		settings.setBuiltInZoomControls(true);
		settings.setDomStorageEnabled(true);
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
			// Hide the zoom controls for HONEYCOMB+
			settings.setDisplayZoomControls(false);
		}

		// Enable remote debugging via chrome://inspect in debuggable builds
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
				&& (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}

		// Long presses on the web view now reach onCreateContextMenu below with the web view as v.
		registerForContextMenu(baseWebView);
		// listenerWebView is a field initializer, so it already exists when this runs during
		// onViewCreated.
		baseWebView.setListener(getActivity(), listenerWebView);
		baseWebView.getSettings().setSupportMultipleWindows(true);
		// Scrolling down hides the header, bottom bar and action panel. Scrolling up shows header
		// and bar again but keeps the panel hidden. Both hide the keyboard and ignore any
		// exception from doing so.
		baseWebView.setGestureDetector(new GestureDetector(
				new CustomeGestureDetectorWebView(
						new CustomeGestureDetectorWebView.CallbackDetectedScroller() {

							@Override
							public void scrollerDown() {
								layoutHeader.setVisibility(View.GONE);
								llButtombar.setVisibility(View.GONE);
								rlControlerButtom.setVisibility(View.GONE);
								try {
									OtherUtils
											.hideSoftKeyboard(getActivity());
								} catch (Exception ex) {
								}

							}

							@Override
							public void scrollerUp() {
								layoutHeader.setVisibility(View.VISIBLE);
								llButtombar.setVisibility(View.VISIBLE);
								rlControlerButtom.setVisibility(View.GONE);

								try {
									OtherUtils
											.hideSoftKeyboard(getActivity());
								} catch (Exception ex) {
								}
							}
						})));
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		baseWebView = view.findViewById(R.id.baseWebView);
		ed_search = view.findViewById(R.id.ed_search);
		layoutHeader = view.findViewById(R.id.layoutHeader);
		llButtombar = view.findViewById(R.id.llButtombar);
		layoutHeader = view.findViewById(R.id.layoutHeader);
		rlWrapperInputText = view
				.findViewById(R.id.rlWrapperInputText);
		tvCancel = view.findViewById(R.id.tvCancel);
		layoutSearch = view.findViewById(R.id.layoutSearch);
		imgSearch = view.findViewById(R.id.img_search);
		edSearch = view.findViewById(R.id.ed_search);
		rlWrapperInputLoading = view
				.findViewById(R.id.rlWrapperInputLoading);
		imgLock = view.findViewById(R.id.imgLock);
		tvBaseWebLoading = view.findViewById(R.id.tvBaseWebLoading);
		imgReload = view.findViewById(R.id.imgReload);
		llLoading = view.findViewById(R.id.llLoading);
		progressPvLinearColors = view
				.findViewById(R.id.progress_pv_linear_colors);
		baseWebView = view.findViewById(R.id.baseWebView);
		llButtombar = view.findViewById(R.id.llButtombar);
		ImgBackWeb = view.findViewById(R.id.ImgBackWeb);
		imgHistory = view.findViewById(R.id.imgHistory);
		imgHistory.setOnClickListener(this);
		rlControlerButtom = view.findViewById(R.id.rlControlerButtom);
		btnStop = view.findViewById(R.id.btnStop);
		btnStop.setOnClickListener(this);
		llAddToBookmark = view.findViewById(R.id.llAddToBookmark);
		llAddToBookmark.setOnClickListener(this);
		llCopyLink = view.findViewById(R.id.llCopyLink);
		llCopyLink.setOnClickListener(this);
		llShareLink = view.findViewById(R.id.llShareLink);
		llShareLink.setOnClickListener(this);
		imgReload.setOnClickListener(this);
		ImgBackWeb.setOnClickListener(this);
		ImgBackNext = view.findViewById(R.id.ImgBackNext);
		ImgBackNext.setOnClickListener(this);
		ImgMenu = view.findViewById(R.id.ImgMenu);
		ImgMenu.setOnClickListener(this);
		ImgRecent = view.findViewById(R.id.ImgRecent);
		imgLock.setOnClickListener(this);
		tvBaseWebLoading.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		llGoogle = view.findViewById(R.id.llGoogle);
		llGoogle.setOnClickListener(this);
		llBing = view.findViewById(R.id.llBing);
		llBing.setOnClickListener(this);
		llBaidu = view.findViewById(R.id.llBaidu);
		llBaidu.setOnClickListener(this);
		grViewRecentWeb = view.findViewById(R.id.grViewRecentWeb);
		llHome = view.findViewById(R.id.llHome);
		// Focus moves to the search box and the keyboard is asked to appear, so the user can type
		// straight away on the home screen.
		ed_search.clearFocus();
		ed_search.requestFocus();
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(ed_search, InputMethodManager.SHOW_IMPLICIT);
		ed_search.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, final boolean hasFocus) {
				// Posting defers the work until the focus change has been handled. The search icon
				// hides while the box has focus and shows again when it loses it.
				ed_search.post(new Runnable() {
					@Override
					public void run() {
						InputMethodManager imm = (InputMethodManager) getActivity()
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.showSoftInput(ed_search,
								InputMethodManager.SHOW_IMPLICIT);
						if (hasFocus) {
							imgSearch.setVisibility(View.GONE);
						} else {
							imgSearch.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		});
		ed_search
				.setOnEditorActionListener(new OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						boolean handled = false;
						// Only the keyboard's Search action is consumed; other actions return
						// false and are left to the system. Empty text is consumed but loads
						// nothing. Otherwise the text is lowercased, so "Cats" becomes "cats",
						// then turned into a search link, stored in mLink and loaded.
						if (actionId == EditorInfo.IME_ACTION_SEARCH) {
							String strSearch = ed_search.getText().toString()
									.toLowerCase();
							if (!strSearch.equals("")) {
								mLink = ChangeSearchLinkMethod
										.googleEndCodSearch(strSearch);
								loadingURL(mLink);
								OtherUtils
										.hideSoftKeyboard(getActivity());
							}
							handled = true;
						}
						return handled;
					}
				});
		setUpWebViewDefaults();

		// Starting state is the home screen: web view hidden, shortcuts and input row shown, menu
		// button at half opacity and disabled until a page starts.
		baseWebView.setVisibility(View.GONE);
		llHome.setVisibility(View.VISIBLE);
		rlWrapperInputText.setVisibility(View.VISIBLE);
		rlWrapperInputLoading.setVisibility(View.GONE);
		progressPvLinearColors.setVisibility(View.GONE);
		ImgMenu.setAlpha(0.5f);
		ImgMenu.setEnabled(false);
	}

	/**
	 * Swaps the header from the input row to the address row without touching the web view or
	 * reloading anything.
	 */
	private void doCancel() {
		rlWrapperInputText.setVisibility(View.GONE);
		rlWrapperInputLoading.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns true only when the web view stepped back one page; false means this fragment did not
	 * use the back press.
	 */
	@Override
	public boolean onBackPressFragment() {
		boolean handle = false;
		if (baseWebView.canGoBack()) {
			baseWebView.goBack();
			handle = true;
		}
		return handle;
	}

	@Override
	public void onCreateContextMenu(android.view.ContextMenu menu, View v,
			android.view.ContextMenu.ContextMenuInfo menuInfo) {
		// Only long presses on an image, or on an image inside a link, open a dialog; a null hit
		// result or any other type shows nothing. Item 0, "Download", enqueues the image URL with
		// DownloadManager, and item 1 just closes the dialog. The URL is also shown as a toast
		// while the dialog is open.
		if (v instanceof WebView) {
			HitTestResult result = ((WebView) v).getHitTestResult();
			if (null == result)
				return;
			int type = result.getType();

			if (type == HitTestResult.IMAGE_TYPE
					|| type == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
				// Get the image source URL
				final String url = result.getExtra();
				final CharSequence[] items = { "Download", "Cancel" };

				AlertDialog.Builder builder = new AlertDialog.Builder(
						getActivity());
				builder.setCancelable(true);
				builder.setTitle("Make your selection");
				builder.setItems(items, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						if (item == 0) {
							DownloadManager downloadManager = (DownloadManager) getActivity()
									.getSystemService(Context.DOWNLOAD_SERVICE);
							downloadManager.enqueue(new DownloadManager.Request(Uri.parse(url)));
						}
					}
				});

				AlertDialog alert = builder.create();

				alert.show();
				Toast.makeText(getActivity(), url, Toast.LENGTH_LONG).show();
			}
		}
	}
	/**
	 * Spans are collected before the loop, so removing and adding spans inside it does not change
	 * what is iterated. Each URLSpan is replaced by a URLSpanNoUnderline over the same range with
	 * the same URL. The same Spannable is changed in place and returned.
	 */
	public static Spannable removeUnderlines(Spannable p_Text) {
		URLSpan[] spans = p_Text.getSpans(0, p_Text.length(), URLSpan.class);

		for (URLSpan span : spans) {
			int start = p_Text.getSpanStart(span);
			int end = p_Text.getSpanEnd(span);
			p_Text.removeSpan(span);
			span = new URLSpanNoUnderline(span.getURL());
			p_Text.setSpan(span, start, end, 0);
		}

		return p_Text;
	}
	/**
	 * Page callbacks from the web view, registered through setListener in setUpWebViewDefaults.
	 */
	AdvancedWebView.Listener listenerWebView = new AdvancedWebView.Listener() {

		@Override
		public void onPageStarted(String url, Bitmap favicon) {

			// The header switches from the input row to the address row, and the home screen gives
			// way to the web view.
			rlWrapperInputText.setVisibility(View.GONE);
			rlWrapperInputLoading.setVisibility(View.VISIBLE);
			tvBaseWebLoading.setText(getBaseLink(url));
			baseWebView.setVisibility(View.VISIBLE);
			llHome.setVisibility(View.GONE);
			ImgMenu.setAlpha(1f);
			ImgMenu.setEnabled(true);
			// The host is wrapped in an anchor tag, parsed as HTML and passed through
			// removeUnderlines. The result replaces the plain host text set just above.
			String anchor = "<a>"+getBaseLink(url)+"</a>  ";
		      Spannable s = Spannable.Factory.getInstance().newSpannable(Html.fromHtml(anchor));
		      Spannable noUnderlines = removeUnderlines(s);
			tvBaseWebLoading.setText(noUnderlines);
			progressPvLinearColors.setVisibility(View.VISIBLE);
			layoutHeader.setVisibility(View.VISIBLE);
			llButtombar.setVisibility(View.VISIBLE);
			// Back and forward buttons are refreshed on every page start, because each navigation
			// can change the history.
			checkWebViewCanBack();
			currentLink = url;
			isLoadWeb = true;
			try {
				OtherUtils.hideSoftKeyboard(getActivity());
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		}

		@Override
		public void onPageError(int errorCode, String description, String failingUrl) {
			// An error stops and hides the progress bar like a finished page does, but writes no
			// history entry.
			progressPvLinearColors.stop();
			progressPvLinearColors.setVisibility(View.GONE);
			isLoadWeb = false;
		}

		@Override
		public void onExternalPageRequest(String url) {

		}

		@Override
		public void onPageFinished(String url) {
			progressPvLinearColors.stop();
			progressPvLinearColors.setVisibility(View.GONE);
			isLoadWeb = false;
			// Each finished page is stored with the title the web view reports at that moment.
			HistoryControler.getIntance(getActivity()).addHistory(url,
					baseWebView.getTitle());
		}

		@Override
		public void onDownloadRequested(String url, String suggestedFilename,
				String mimeType, long contentLength, String contentDisposition,
				String userAgent) {
		}

	};
	/**
	 * Loads only when ConnectivityReceiver reports a connection. Otherwise it shows an error toast
	 * and hides the web view, leaving the header as it was. Screen changes for a successful load
	 * come later through onPageStarted.
	 */
	public void loadingURL(String link) {
		if (ConnectivityReceiver.isConnected()) {
			baseWebView.loadUrl(link);
		} else {
			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.error_no_connect_internet),
					Toast.LENGTH_SHORT).show();
			baseWebView.setVisibility(View.GONE);

		}
	}
	/**
	 * Reloads the current page under the same connectivity check, showing the web view first
	 * because the home screen may have hidden it.
	 */
	public void loadingURL() {
		if (ConnectivityReceiver.isConnected()) {
			baseWebView.setVisibility(View.VISIBLE);
			baseWebView.reload();
		} else {
			Toast.makeText(
					getActivity(),
					getResources().getString(
							R.string.error_no_connect_internet),
					Toast.LENGTH_SHORT).show();
			baseWebView.setVisibility(View.GONE);

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The web view gets the result first so it can handle results of requests it started
		// itself.
		baseWebView.onActivityResult(requestCode, resultCode, intent);
		// A KEY_REQUEST result with RESULT_OK must carry a "result_link" extra. That link becomes
		// currentLink and is loaded.
		if (requestCode == MainActivity.KEY_REQUEST) {
			if (resultCode == Activity.RESULT_OK) {
				String link = intent.getStringExtra("result_link");
				currentLink = link;
				loadingURL(currentLink);
			}

		}

	}

	public String getBaseLink(String s) {
		String url = s;
		// strip the scheme and a leading "www." and keep only the host part
		int schemeEnd = url.indexOf("://");
		if (schemeEnd >= 0) {
			url = url.substring(schemeEnd + 3);
		}
		if (url.startsWith("www.")) {
			url = url.substring(4);
		}
		return url.split("/")[0];
	}

	/**
	 * Each button is enabled at full opacity when the web view can move that way, and disabled at
	 * 0.4 opacity when it cannot.
	 */
	public void checkWebViewCanBack() {
		if (baseWebView.canGoBack()) {
			ImgBackWeb.setEnabled(true);
			ImgBackWeb.setAlpha(1f);
		} else {
			ImgBackWeb.setEnabled(false);
			ImgBackWeb.setAlpha(0.4f);
		}
		if (baseWebView.canGoForward()) {
			ImgBackNext.setEnabled(true);
			ImgBackNext.setAlpha(1f);
		} else {
			ImgBackNext.setEnabled(false);
			ImgBackNext.setAlpha(0.4f);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvCancel:
			doCancel();
			break;
		// The lock icon and the address text both return to the home screen with the input row
		// shown and the menu button disabled; the page stays loaded in the hidden web view.
		case R.id.imgLock:
			rlWrapperInputText.setVisibility(View.VISIBLE);
			rlWrapperInputLoading.setVisibility(View.GONE);
			baseWebView.setVisibility(View.GONE);
			llHome.setVisibility(View.VISIBLE);
			ImgMenu.setAlpha(0.5f);
			ImgMenu.setEnabled(false);
			break;
		case R.id.tvBaseWebLoading:
			rlWrapperInputText.setVisibility(View.VISIBLE);
			rlWrapperInputLoading.setVisibility(View.GONE);
			baseWebView.setVisibility(View.GONE);
			llHome.setVisibility(View.VISIBLE);
			ImgMenu.setAlpha(0.5f);
			ImgMenu.setEnabled(false);
			break;
		case R.id.imgReload:
			loadingURL();
			try {
				OtherUtils.hideSoftKeyboard(getActivity());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;
		case R.id.ImgBackWeb:
			// Guarded so a tap with no history in that direction does nothing.
			if (baseWebView.canGoBack()) {
				baseWebView.goBack();
			}
			break;
		case R.id.ImgBackNext:
			if (baseWebView.canGoForward()) {
				baseWebView.goForward();
			}
			break;
		case R.id.ImgMenu:
			doShowMenu();
			break;
		case R.id.imgHistory:
			((MainActivity) getActivity())
					.startActivityShowHistory();
			break;
		case R.id.btnStop:
			doShowMenu();
			break;
		case R.id.llAddToBookmark:
			// A true result means the bookmark was added, so the panel is closed. On false the
			// toast reports a duplicate and the panel stays open.
			if (BookmarkControler.getIntance(getActivity()).addToBookMark(baseWebView.getUrl(),baseWebView.getTitle())) {
				Toast.makeText(getActivity(), "added this link to bookmark !", Toast.LENGTH_SHORT).show();
				doShowMenu();
			}else{
				Toast.makeText(getActivity(), "this link already add to bookmark !", Toast.LENGTH_SHORT).show();
			}


			break;
	case R.id.llCopyLink:
		// Copy and share both use currentLink, the page that is shown.
		setClipboard(getActivity(), currentLink);
		doShowMenu();

			break;
	case R.id.llShareLink:
		doshareLink(currentLink);
		doShowMenu();
			break;
			// Shortcut tiles load fixed links from Constant through the same connectivity check as
			// typed searches, then hide the keyboard.
			case R.id.llGoogle:
				loadingURL(Constant.GOOGLE_LINK);
				try {
					OtherUtils.hideSoftKeyboard(getActivity());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case R.id.llBing:
				loadingURL(Constant.BING_LINK);
				try {
					OtherUtils.hideSoftKeyboard(getActivity());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
			case R.id.llBaidu:
				loadingURL(Constant.BAI_DU_LINK);
				try {
					OtherUtils.hideSoftKeyboard(getActivity());
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				break;
		}
	}


    /**
     * Sends the link as plain text with ACTION_SEND, started directly without a chooser.
     */
    private void doshareLink(String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
	/**
	 * Before Honeycomb only the older text ClipboardManager exists; from Honeycomb on, the text is
	 * stored as a ClipData labelled "Copied Text". A confirmation toast follows in both cases.
	 */
	private void setClipboard(Context context, String text) {
		if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboard.setText(text);
		} else {
			android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", text);
			clipboard.setPrimaryClip(clip);
		}
		Toast.makeText(getActivity(),"Copy Link Success !",Toast.LENGTH_SHORT).show();
	}
	/**
	 * Toggles between the action panel and the bottom bar, so after each call exactly one of the
	 * two is visible. A hidden panel is shown and the bar hidden; otherwise the reverse.
	 */
	private void doShowMenu() {
		if (rlControlerButtom.getVisibility()==View.GONE) {
			rlControlerButtom.setVisibility(View.VISIBLE);
			llButtombar.setVisibility(View.GONE);
		}else{
			rlControlerButtom.setVisibility(View.GONE);
			llButtombar.setVisibility(View.VISIBLE);
		}

	}
}
