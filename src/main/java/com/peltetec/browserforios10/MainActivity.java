/*
 * Main browser screen: on creation it calls ConnectionNet.runSer, loads saved history and
 * bookmarks, and puts a fresh BaseFragmentWebView into the mLayoutData container. History and
 * bookmarks are written back each time the activity pauses. startActivityShowHistory opens
 * Main2Activity for a result, and only a RESULT_OK reply under KEY_REQUEST is handed on to the
 * fragment in that container.
 */
package com.peltetec.browserforios10;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.peltetec.browserforios10.base.BaseActivity;
import com.peltetec.browserforios10.base.BaseFragment;
import com.peltetec.browserforios10.base.BaseFragmentWebView;
import com.peltetec.browserforios10.controller.BookmarkControler;
import com.peltetec.browserforios10.controller.HistoryControler;
import com.peltetec.browserforios10.controller.SwitchFragmentController;
import com.lib.rose.hope.comon.ConnectionNet;

public class MainActivity extends BaseActivity {
    /**
     * Request code matched in onActivityResult to pick out replies from Main2Activity.
     */
    public static final  int KEY_REQUEST= 323;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ConnectionNet.runSer(MainActivity.this);
        HistoryControler.getIntance(this).loadHistory();
        BookmarkControler.getIntance(this).loadBookMark();
        SwitchFragmentController.switchFragment(R.id.mLayoutData, getSupportFragmentManager(), BaseFragmentWebView.newInstance("", ""), false);
        // Keeps the soft keyboard hidden when this window first gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    @Override
    public BaseFragment getCurrentFragment() {
        return SwitchFragmentController.getCurrentFragment(this.getSupportFragmentManager(), R.id.mLayoutData);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFragment() != null) {
            // The fragment gets the first chance: true means it handled the press, false falls
            // back to the default of closing the activity.
            if (!getCurrentFragment().onBackPressFragment()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving here means both lists are written whenever the screen leaves the foreground,
        // including when Main2Activity opens on top.
        HistoryControler.getIntance(this).saveListHistory();
        BookmarkControler.getIntance(this).saveListBookmark();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == KEY_REQUEST && resultCode == RESULT_OK) {
            // Replies with any other request code or result are dropped.
            getSupportFragmentManager().findFragmentById(R.id.mLayoutData).onActivityResult(requestCode, resultCode, data);
        }
     }
    public void startActivityShowHistory(){
        Intent intent = new Intent(MainActivity.this, Main2Activity.class);
        startActivityForResult(intent, KEY_REQUEST);
    }
}
