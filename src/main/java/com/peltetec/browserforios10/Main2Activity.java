/*
 * Hosts a pager of fragments and keeps two radio buttons in step with it: page 0 checks the
 * offline button and any other page checks the online one, while checking a button moves the pager
 * to page 0 or 1. sendToMain ends the activity and hands a link back to whichever activity started
 * it for a result, such as MainActivity.startActivityShowHistory.
 */
package com.peltetec.browserforios10;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltetec.browserforios10.adapter.FragmentAdapter;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Main2Activity extends FragmentActivity {
    private ViewPager mPager;
    private RadioGroup mGroup;
    private FragmentAdapter mAdapter;
    private RadioButton rbtnoff;
    private RadioButton rbtnon;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Hands ApplicationBase's default font on to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_main2);
        mPager = findViewById(R.id.view_pager);
        mGroup = findViewById(R.id.toggle);
        rbtnoff = findViewById(R.id.rbtn_offline);
        rbtnon = findViewById(R.id.rbtn_online);
        // Must run after the findViewById calls, since the listeners it installs use the pager and
        // both buttons.
        setUpViewpager();
    }

    public void setUpViewpager() {
        mAdapter = new FragmentAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to page 1 takes the else branch, checking online and unchecking
                // offline.
                if (position == 0) {
                   rbtnoff.setChecked(true);
                   rbtnon.setChecked(false);
                } else {
                    rbtnoff.setChecked(false);
                    rbtnon.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rbtnon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only the check event acts. The uncheck this causes on the other button reaches
                // its listener with isChecked false and is ignored, so the two listeners do not
                // bounce off each other.
                if (isChecked){
                    rbtnoff.setChecked(false);
                    mPager.setCurrentItem(1);
                }
            }
        });
        rbtnoff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    rbtnon.setChecked(false);
                    mPager.setCurrentItem(0);
                }
            }
        });
    }
    /**
     * The link travels under the "result_link" extra with RESULT_OK. Finishing right after
     * setResult delivers it to the caller's onActivityResult.
     */
    public void sendToMain(String link){
        Intent intent = new Intent();
        intent.putExtra("result_link", link);
        setResult(RESULT_OK, intent);
        finish();
    }
}
