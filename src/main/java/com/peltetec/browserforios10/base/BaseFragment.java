/*
 * Base for the app's fragments: it supplies a default slide animation when a transaction gives
 * none, reports the end of each enter animation to doSomeThingWhenAnimationEnd, and routes destroy
 * and fragment-switch work through overridable hooks and SwitchFragmentController. Back presses
 * stay unhandled unless a subclass overrides onBackPressFragment.
 */
package com.peltetec.browserforios10.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltetec.browserforios10.R;
import com.peltetec.browserforios10.controller.SwitchFragmentController;

public abstract class BaseFragment extends Fragment implements Animation.AnimationListener, BaseActivity.IBackPressListener {

    @Override
    public Animation onCreateAnimation(int transit, final boolean enter, int nextAnim) {
        super.onCreateAnimation(transit, enter, nextAnim);
        // nextAnim is 0 when the transaction set no custom animation, and in that case
        // down_left_to_right is used instead.
        int animResId = nextAnim == 0 ? R.anim.down_left_to_right : nextAnim;
        Animation anim = AnimationUtils.loadAnimation(getActivity(), animResId);

        // Only enter animations get the listener, so the end hook runs after this fragment
        // appears, not while it leaves.
        if (anim != null && enter) {
            anim.setAnimationListener(this);
        }

        return anim;
    }

    @Override
    public boolean onBackPressFragment() {
        return false;
    }

    public void doSomeThingWhenAnimationEnd() {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Cancelling and clearing the listener stops further callbacks and drops the reference
        // back to this fragment.
        if (animation != null) {
            animation.cancel();
            animation.setAnimationListener(null);
        }
        doSomeThingWhenAnimationEnd();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }


    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, so subclass cleanup happens before the base class tears
        // the view down.
        destroyFragment();
        super.onDestroyView();
    }

    protected void destroyFragment() {

    }

    protected void popToFragmentByTag(FragmentManager pFragmentManager, String tag) {
        SwitchFragmentController.popToFragmentByTag(pFragmentManager, tag);
    }

    public void clearFragment() {
        // getFragmentManager is the manager this fragment belongs to, so the fragments cleared are
        // those at its own level.
        SwitchFragmentController.clearFragment(getFragmentManager());
    }

    protected <T extends BaseFragment> void switchFragment(final int containerView, final FragmentManager pFragmentManager, T pBaseChildFragment, boolean isAddToBackstack) {
        SwitchFragmentController.switchFragment(containerView, pFragmentManager, pBaseChildFragment, isAddToBackstack);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
