/*
 * Static helpers over a FragmentManager that replace the fragment in a container, read it back and
 * pop the back stack. Because the tag is the class name, every instance of one fragment class
 * shares a tag, and popping by tag stops at the most recent entry with it, leaving that entry in
 * place.
 */
package com.peltetec.browserforios10.controller;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peltetec.browserforios10.base.BaseFragment;

/**
 * Fragment moves shared by the activities and fragments; each fragment is tagged with its class name.
 */
public class SwitchFragmentController {

    public static void switchFragment(int containerViewId, FragmentManager fragmentManager, BaseFragment fragment, boolean addToBackStack) {
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerViewId, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Commit is asynchronous: getCurrentFragment returns the new fragment only after the main
        // looper has run this transaction.
        transaction.commit();
    }

    public static BaseFragment getCurrentFragment(FragmentManager fragmentManager, int containerViewId) {
        return (BaseFragment) fragmentManager.findFragmentById(containerViewId);
    }

    public static void popToFragmentByTag(FragmentManager fragmentManager, String tag) {
        fragmentManager.popBackStack(tag, 0);
    }

    public static void clearFragment(FragmentManager fragmentManager) {
        // A null name with the inclusive flag pops every entry on the back stack.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
