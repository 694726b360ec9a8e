/*
 * Turns single-finger fling gestures into scroll-direction callbacks. The vertical distance
 * between the first and last touch decides: a move up of more than 20 pixels calls scrollerDown,
 * and a move down of more than 20 calls scrollerUp. Smaller moves, multi-touch or missing events
 * call nothing. It always returns false, so the fling is not consumed.
 */
package com.peltetec.browserforios10.customview;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class CustomeGestureDetectorWebView extends GestureDetector.SimpleOnGestureListener {

    public CustomeGestureDetectorWebView(CallbackDetectedScroller pCallbackDetectedScroller){
        this.mCallbackDetectedScroller = pCallbackDetectedScroller;
    }

    private CallbackDetectedScroller mCallbackDetectedScroller;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        try {
            if (e1 == null || e2 == null) {
                return false;
            }
            if (e1.getPointerCount() > 1 || e2.getPointerCount() > 1) {
                return false;
            } else {
                // Screen y grows downward: e1 at 300 and e2 at 250 give 50 > 20, a finger moving
                // up, which calls scrollerDown.
                if (e1.getY() - e2.getY() > 20) {
                    if (mCallbackDetectedScroller != null) {
                        mCallbackDetectedScroller.scrollerDown();
                    }
                } else if (e2.getY() - e1.getY() > 20) {
                    if (mCallbackDetectedScroller != null) {
                        mCallbackDetectedScroller.scrollerUp();
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public interface CallbackDetectedScroller {
        void scrollerUp();
        void scrollerDown();
    }
}
