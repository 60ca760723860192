/*
 * Shows the exported video and lets the user pause it, resume it or send it to other apps.
 * initView reads the file path from the launching intent's "outputVideo" extra and keeps the
 * spinner visible until the player is prepared. It then hides the spinner and starts playback. The
 * play button and touches on the video both go through togglePlay, which keeps isPlay in step with
 * the player. The same stored path is later turned into a content URI by shareVideo for every
 * share button.
 */
package com.android.beateditor;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.github.ybq.android.spinkit.SpinKitView;

import app.media.AppFileProvider;
import app.media.AppUtils;

import java.io.File;

/**
 * Plays the exported video and shares it.
 */
public class ShareVideoActivity extends BaseActivity {

    @BindView(R.id.mImgBack)
    public ImageView mImgBack;
    @BindView(R.id.mImgBtPlay)
    public ImageView mImgPlay;
    @BindView(R.id.imgWup)
    public ImageView imgWup;
    @BindView(R.id.mRelShare)
    public RelativeLayout mRelShare;
    @BindView(R.id.imgInsta)
    public ImageView imgInsta;
    @BindView(R.id.imgFb)
    public ImageView imgFb;
    @BindView(R.id.mImgHome)
    public ImageView mImgHome;
    @BindView(R.id.mVideoView)
    public VideoView mVideoView;
    @BindView(R.id.progress)
    public SpinKitView progress;

    public String outputVideo;
    /**
     * Starts true because the prepared listener starts playback without a tap; each accepted
     * toggle flips it, so a first toggle always pauses.
     */
    public boolean isPlay = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        outputVideo = getIntent().getStringExtra("outputVideo");
        progress.setVisibility(View.VISIBLE);
        // Attached before setVideoPath, so the listener is already in place when preparation
        // completes and the spinner is always hidden there.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progress.setVisibility(View.GONE);
                mVideoView.start();
            }
        });
        mVideoView.setVideoPath(outputVideo);
        mVideoView.requestFocus();
    }

    @OnClick({R.id.mImgBack, R.id.mImgBtPlay, R.id.imgWup, R.id.mRelShare, R.id.imgInsta, R.id.imgFb,
            R.id.mImgHome})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mImgBack:
                onBackPressed();
                break;
            case R.id.mImgBtPlay:
                togglePlay();
                break;
            case R.id.mRelShare:
                // A null package makes shareVideo open the system chooser instead of targeting one
                // app.
                shareVideo(null);
                break;
            case R.id.imgWup:
                // Fixed package names; shareVideo checks each one is installed before targeting
                // it.
                shareVideo("com.whatsapp");
                break;
            case R.id.imgInsta:
                shareVideo("com.instagram.android");
                break;
            case R.id.imgFb:
                shareVideo("com.facebook.katana");
                break;
            case R.id.mImgHome:
                openTopActivity(FirstActivity.class);
                break;
            default:
                break;
        }
    }

    @OnTouch(R.id.mVideoView)
    public boolean onViewTouch(View view) {
        // Returning false for a repeat within the tap guard leaves the touch unconsumed, so the
        // view's other touch handling still sees it.
        return togglePlay();
    }

    /**
     * Pauses or resumes the video; the play icon shows while paused. A repeat within the tap
     * guard is not taken, so one tap's touch events flip it once.
     */
    private boolean togglePlay() {
        if (AppUtils.isRapidRepeat()) {
            return false;
        }
        if (isPlay) {
            mVideoView.pause();
            mImgPlay.setVisibility(View.VISIBLE);
        } else {
            mVideoView.start();
            mImgPlay.setVisibility(View.GONE);
        }
        isPlay = !isPlay;
        return true;
    }

    /**
     * Sends the video through the app's file provider: to the given app, or to any app the user
     * picks when the package is null. An app that isn't installed gets a toast instead.
     */
    private void shareVideo(String packageName) {
        // A content URI from the app's provider is shared rather than the raw path, and the read
        // grant below lets the receiving app open it.
        Uri uri = AppFileProvider.getUriForFile(this, new File(outputVideo));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not read the provider URI put in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName == null) {
            startActivity(Intent.createChooser(intent, getString(R.string.share_video)));
            return;
        }
        if (!AppUtils.isPackageInstalled(this, packageName)) {
            Toast.makeText(this, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
            return;
        }
        // setPackage limits the send to that one app, so no chooser appears.
        intent.setPackage(packageName);
        startActivity(intent);
    }
}
