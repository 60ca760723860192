/*
 * Looks up each view of the share screen by id in the given view tree, casts it and stores it in
 * the matching field of the activity, then wires listeners: seven clickable views all call the
 * activity's onViewClicked, and the video view forwards touches to onViewTouch. The view fields
 * hold the same views so unbind() can detach the listeners after the activity's fields are
 * cleared. Binding needs the layout already in place, and unbind() may run only once.
 */
package com.android.beateditor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;

public class ShareVideoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is how a repeated unbind() is detected.
   */
  public ShareVideoActivity target;

  /**
   * Each view field keeps its view reachable so unbind() can remove the listener, since the
   * activity's own field is nulled first.
   */
  public View viewImgBack;

  public View viewImgPlay;

  public View viewImgWup;

  public View viewRelShare;

  public View viewImgInsta;

  public View viewImgFb;

  public View viewImgHome;

  public View viewVideoView;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set.
   */
  public ShareVideoActivity_ViewBinding(ShareVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  public ShareVideoActivity_ViewBinding(final ShareVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView throws when the view has another type, so a layout mismatch fails here at bind
    // time.
    view = Utils.findRequiredView(source, R.id.mImgBack, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.mImgBack, "field 'mImgBack'", ImageView.class);
    viewImgBack = view;
    // The debouncing listener ignores further clicks on any view bound this way until its
    // re-enable runs on the main thread, so a quick double tap calls onViewClicked once; the
    // activity tells the views apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgBtPlay, "field 'mImgPlay' and method 'onViewClicked'");
    target.mImgPlay = Utils.castView(view, R.id.mImgBtPlay, "field 'mImgPlay'", ImageView.class);
    viewImgPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgWup, "field 'imgWup' and method 'onViewClicked'");
    target.imgWup = Utils.castView(view, R.id.imgWup, "field 'imgWup'", ImageView.class);
    viewImgWup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelShare, "field 'mRelShare' and method 'onViewClicked'");
    target.mRelShare = Utils.castView(view, R.id.mRelShare, "field 'mRelShare'", RelativeLayout.class);
    viewRelShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgInsta, "field 'imgInsta' and method 'onViewClicked'");
    target.imgInsta = Utils.castView(view, R.id.imgInsta, "field 'imgInsta'", ImageView.class);
    viewImgInsta = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgFb, "field 'imgFb' and method 'onViewClicked'");
    target.imgFb = Utils.castView(view, R.id.imgFb, "field 'imgFb'", ImageView.class);
    viewImgFb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgHome, "field 'mImgHome' and method 'onViewClicked'");
    target.mImgHome = Utils.castView(view, R.id.mImgHome, "field 'mImgHome'", ImageView.class);
    viewImgHome = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mVideoView, "field 'mVideoView' and method 'onViewTouch'");
    target.mVideoView = Utils.castView(view, R.id.mVideoView, "field 'mVideoView'", VideoView.class);
    viewVideoView = view;
    // Every touch event reaches onViewTouch, which gets only the view and not the event; its
    // return value decides whether the event is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewTouch(v);
      }
    });
    // No listener is attached here, so no view field is kept for it.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and cleared before anything else, so a second call throws instead of
    // clearing again.
    ShareVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mImgPlay = null;
    target.imgWup = null;
    target.mRelShare = null;
    target.imgInsta = null;
    target.imgFb = null;
    target.mImgHome = null;
    target.mVideoView = null;
    target.progress = null;

    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewImgWup.setOnClickListener(null);
    viewImgWup = null;
    viewRelShare.setOnClickListener(null);
    viewRelShare = null;
    viewImgInsta.setOnClickListener(null);
    viewImgInsta = null;
    viewImgFb.setOnClickListener(null);
    viewImgFb = null;
    viewImgHome.setOnClickListener(null);
    viewImgHome = null;
    viewVideoView.setOnTouchListener(null);
    viewVideoView = null;
  }
}
