/*
 * Slides a view group vertically with an 800 ms translationY animation. animationShow moves it up
 * by its own height, and animationHide returns it to 0. Each waits for the next global layout pass
 * so the view has been measured. Each also removes its listener at once, so the animation starts
 * once per call.
 */
package com.peltetec.browserforios10.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class AnimationControler {

    public void animationShow(final ViewGroup viewGroup, Animator.AnimatorListener pAnimatorListener){
        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first; otherwise every later layout pass would start another animation.
                viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // Read after layout, when the height is known; a view of height 120 animates to
                // translationY -120.
                int heightOfView = viewGroup.getHeight();

                ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(viewGroup, View.TRANSLATION_Y, -heightOfView);
                translationAnimation.setDuration(800);
                // The caller's listener receives the animator's start and end callbacks.
                translationAnimation.addListener(pAnimatorListener);
                translationAnimation.start();
            }
        });

    }

    /**
     * Same one-shot layout wait; it slides the view back to translationY 0.
     */
    public void animationHide(final ViewGroup viewGroup, Animator.AnimatorListener pAnimatorListener){
        viewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewGroup.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                ObjectAnimator translationAnimation = ObjectAnimator.ofFloat(viewGroup, View.TRANSLATION_Y, 0);
                translationAnimation.setDuration(800);
                translationAnimation.addListener(pAnimatorListener);
                translationAnimation.start();
            }
        });

    }
}
