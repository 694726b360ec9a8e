/*
 * Checks that AnimationControler's show and hide animations on a view group are inverse moves:
 * after show the group sits one height above where it started, and after hide it is back at zero.
 */
package com.peltetec.browserforios10.utils;

import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AnimationControlerTest {

    @Test
    public void hideAfterShowLeavesViewGroupWhereItStarted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout group = new FrameLayout(activity);
        // A fixed height of 120 pixels gives the move a known size, so show should end at a
        // translation of -120.
        activity.setContentView(group, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        AnimationControler controler = new AnimationControler();
        controler.animationShow(group, new AnimatorListenerAdapter() {});
        layOutAndAnimate(group);
        assertEquals(-120f, group.getTranslationY(), 0.01f);
        controler.animationHide(group, new AnimatorListenerAdapter() {});
        layOutAndAnimate(group);
        assertEquals(0f, group.getTranslationY(), 0.01f);
    }

    private static void layOutAndAnimate(ViewGroup group) {
        // A layout pass gives the group its height, and one second of looper time is expected to
        // cover the whole animation.
        group.requestLayout();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
