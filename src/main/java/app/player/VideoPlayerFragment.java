/*
 * Plays one video file named by filePath and offers pause/resume, share, delete and back.
 * onCreateView binds the views and routes their clicks to onClick, and onAttach keeps the activity
 * as host if it implements PageDeleteListener. Each onResume loads the file, VideoPreparedListener
 * starts it once it is ready, and onPause stops a running playback. The playing flag and the play
 * icon's visibility are updated together by onClick, VideoTouchListener, VideoCompletionListener
 * and VideoPreparedListener. Deleting goes through a confirmation dialog whose yes button runs
 * DeleteConfirmListener.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;

import com.android.beateditor.R;
import com.github.ybq.android.spinkit.SpinKitView;

import app.media.AppFileProvider;
import app.media.AppUtils;
import app.media.PageDeleteListener;

import java.io.File;

public class VideoPlayerFragment extends Fragment implements View.OnClickListener {
    /**
     * This must be set before onResume for anything to load; share and delete build a File from it
     * directly.
     */
    public String filePath;

    /**
     * Captured from getContext() in onCreateView and used for the dialog, the file provider, the
     * toast and the media scan in DeleteConfirmListener.
     */
    public Context appContext;
    public VideoView videoView;
    public ImageView playIcon;
    public SpinKitView progressBar;
    public ImageView backButton;
    public Button deleteButton, shareButton;

    public PageDeleteListener host;

    /**
     * Starts true because the prepared callback begins playback; false means paused or finished,
     * with the play icon shown.
     */
    public boolean playing = true;

    @Override
    public void onClick(View view) {
        // Clicks on videoView match no case here; taps on the video are handled by
        // VideoTouchListener instead.
        switch (view.getId()) {
            case R.id.mBtDelete:
                // Every action except back is dropped when AppUtils.isRapidRepeat() returns true.
                if (AppUtils.isRapidRepeat()) {
                    return;
                }
                File deleteFile = new File(filePath);
                View dialogView = LayoutInflater.from(appContext).inflate(R.layout.dialog_delete, null);
                AlertDialog dialog = new AlertDialog.Builder(appContext, R.style.Theme_Dialog).create();
                dialog.setView(dialogView);
                Button yesButton = dialogView.findViewById(R.id.btn_yes);
                Button noButton = dialogView.findViewById(R.id.btn_no);
                // Yes deletes through DeleteConfirmListener, which also dismisses the dialog and
                // notifies host; no only dismisses it.
                yesButton.setOnClickListener(new DeleteConfirmListener(this, deleteFile, dialog));
                noButton.setOnClickListener(new CancelClickListener(this, dialog));
                dialog.show();
                break;
            case R.id.mBtShare:
                if (AppUtils.isRapidRepeat()) {
                    return;
                }
                try {
                    Uri uri = AppFileProvider.getUriForFile(appContext, new File(filePath));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    // A failure while sharing is told to the user.
                    startActivity(Intent.createChooser(intent, "Share the image "));
                } catch (Exception e) {
                    Toast.makeText(appContext, "Something went wrong please try again", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.mImgBtPlay:
                if (AppUtils.isRapidRepeat()) {
                    return;
                }
                // Pausing shows the play icon and resuming hides it, matching the other listeners
                // that change playing.
                if (playing) {
                    playIcon.setVisibility(View.VISIBLE);
                    videoView.pause();
                    playing = false;
                } else {
                    playIcon.setVisibility(View.GONE);
                    videoView.start();
                    playing = true;
                }
                break;
            case R.id.mImgback:
                getActivity().finish();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_creation, container, false);
        appContext = getContext();
        backButton = view.findViewById(R.id.mImgback);
        progressBar = view.findViewById(R.id.mProcessBar);
        videoView = view.findViewById(R.id.mVideoView);
        playIcon = view.findViewById(R.id.mImgBtPlay);
        deleteButton = view.findViewById(R.id.mBtDelete);
        shareButton = view.findViewById(R.id.mBtShare);
        backButton.setOnClickListener(this);
        videoView.setOnClickListener(this);
        playIcon.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        // VideoTouchListener consumes the touch events, so taps toggle playback there rather than
        // through onClick.
        videoView.setOnTouchListener(new VideoTouchListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Nothing loads for a blank path or a missing file; in that case onPrepared never runs and
        // the progress bar is not hidden.
        if (!AppUtils.isNullOrBlank(filePath)) {
            File videoFile = new File(filePath);
            if (videoFile.exists()) {
                Uri videoUri = Uri.parse(filePath);
                videoView.setVideoURI(videoUri);
                videoView.requestFocus();
                // The video is reloaded on every resume, and this listener restarts playback once
                // it is ready.
                videoView.setOnPreparedListener(new VideoPreparedListener(this));
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PageDeleteListener) {
            host = (PageDeleteListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped only while playing; a paused video is left as it is until onResume
        // reloads it.
        if (videoView != null && videoView.isPlaying()) {
            videoView.getCurrentPosition();
            videoView.stopPlayback();
        }
    }

    @Override
    public void onStop() {
        if (videoView != null && videoView.isPlaying()) {
            videoView = null;
        }
        super.onStop();
    }
}
