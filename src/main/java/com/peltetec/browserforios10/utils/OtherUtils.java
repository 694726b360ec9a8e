/*
 * Hides the on-screen keyboard for a whole activity window.
 */
package com.peltetec.browserforios10.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class OtherUtils {

    /**
     * Uses the window's token, so it works whether or not a view has focus.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 puts no restriction on the hide, so even a keyboard the user opened explicitly
        // is closed.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
