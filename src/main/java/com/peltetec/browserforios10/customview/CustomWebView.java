/*
 * A web view that shows each touch event first to an optional gesture detector and then lets the
 * page handle it as usual.
 */
package com.peltetec.browserforios10.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import im.delight.android.webview.AdvancedWebView;

/**
 * The page view; the gesture detector sees each touch before the page does.
 */
public class CustomWebView extends AdvancedWebView {
    private GestureDetector mGestureDetector;

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.mGestureDetector = gestureDetector;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mGestureDetector != null) {
            // The detector's result is ignored, so a recognised gesture never stops the page from
            // scrolling or taking the touch.
            mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
