/*
 * Shows a list of string entries, read from the launching intent, in a swipeable pager and opens
 * it at the position the intent names. initView must read the intent before building the pager,
 * because the adapter is created from videoList. Page-change callbacks keep currentPos in step
 * with the shown page. As a page-delete listener, the activity removes the current page on success
 * and closes itself once the pager has no child views left.
 */
package com.android.beateditor;

import android.content.Context;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import app.adapter.StringPagerAdapter;
import app.media.PageDeleteListener;

import java.util.ArrayList;

public class VideoViewerActivity extends BaseActivity implements ViewPager.OnPageChangeListener, PageDeleteListener {

    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;

    public StringPagerAdapter adapter;
    public ArrayList<String> videoList;
    public int currentPos = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_viewer;
    }


    public Context mContext;

    @Override
    public void initView(Bundle bundle) {
        mContext = getApplicationContext();
        getIntentData();
        setPagerView();
    }

    private void setPagerView() {
        adapter = new StringPagerAdapter(getSupportFragmentManager(), videoList);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(currentPos);
    }

    private void getIntentData() {
        if (getIntent() != null) {
            // Falls back to the first page when the extra is absent, and videoList stays null if
            // its extra is missing.
            currentPos = getIntent().getIntExtra("videoposition", 0);
            videoList = getIntent().getStringArrayListExtra("videolist");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }


    @Override
    public void onPageSelected(int position) {
        currentPos = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void deletePage(Boolean success) {
        if (success) {
            adapter.removePage(mViewPager.getCurrentItem());
        }
        if (mViewPager.getChildCount() == 0) {
            finish();
        }
    }

}
