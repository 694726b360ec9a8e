/*
 * Base for activities that use Calligraphy fonts, apply fixed slide and fade transitions and keep
 * the window out of full-screen mode. Each subclass names its current BaseFragment, which then
 * gets the first chance to handle back presses through the IBackPressListener contract.
 */
package com.peltetec.browserforios10.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;

import com.peltetec.browserforios10.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends FragmentActivity {
    public abstract BaseFragment getCurrentFragment();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Hands ApplicationBase's default font on to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and the enter transition are set before super.onCreate, ahead of any
        // content a subclass sets afterwards.
        setScreenConfig();
        overrideEnterAnimation();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must follow finish to affect the closing transition.
        overrideExitAnimation();
    }

    public void overrideEnterAnimation() {
        overridePendingTransition(R.anim.up_bottom_to_top, R.anim.down_top_to_bottom);
    }

    public void overrideExitAnimation() {
        overridePendingTransition(R.anim.anim_fade_in, R.anim.down_top_to_bottom);
    }

    protected void setScreenConfig() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    @Override
    public void onBackPressed() {
        BaseFragment baseFragment = getCurrentFragment();
        // An empty branch means the fragment returned true and consumed the press.
        if (baseFragment != null && baseFragment.onBackPressFragment()) {
        } else {
            super.onBackPressed();
        }
    }

    public interface IBackPressListener {
        boolean onBackPressFragment();
    }
}
