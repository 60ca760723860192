package com.android.beateditor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Plays the exported video and shares it.
 */
public class ShareVideoActivity extends BaseActivity {

    public ImageView mImgBack;
    public ImageView mImgPlay;
    public ImageView imgWup;
    public RelativeLayout mRelShare;
    public ImageView imgInsta;
    public ImageView imgFb;
    public ImageView mImgHome;
    public VideoView mVideoView;
    public SpinKitView progress;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.mImgBack) {
            onBackPressed();
        }
    }

    public boolean onViewTouch(View view) {
        return true;
    }
}
