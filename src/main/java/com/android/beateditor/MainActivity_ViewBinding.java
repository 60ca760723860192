/*
 * Connects MainActivity's layout views to its fields and handlers. The two-argument constructor
 * finds each required view, casts it into the matching field and attaches listeners: touches go to
 * onViewTouch, and clicks on the make button and play icon go to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package com.android.beateditor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.github.ybq.android.spinkit.SpinKitView;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public View lottieViewTouchView;
  public View relMakeBtnClickView;
  public View imgPlayClickView;

  /**
   * Searches for the views under the activity window's decor view.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mLottieView, "field 'mLottieView' and method 'onViewTouch'");
    target.mLottieView = Utils.castView(view, R.id.mLottieView, "field 'mLottieView'", LottieAnimationView.class);
    lottieViewTouchView = view;
    // Every MotionEvent is forwarded, and onViewTouch's return value decides whether the event is
    // consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onViewTouch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelMakeBtn, "field 'mRelMakeBtn' and method 'onViewClicked'");
    target.mRelMakeBtn = Utils.castView(view, R.id.mRelMakeBtn, "field 'mRelMakeBtn'", RelativeLayout.class);
    relMakeBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgPlay, "field 'mImgPlay' and method 'onViewClicked'");
    target.mImgPlay = Utils.castView(view, R.id.mImgPlay, "field 'mImgPlay'", ImageView.class);
    imgPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
  }

  @Override
  public  void unbind() {
    MainActivity target = this.target;
    // target doubles as the bound flag: it is cleared before anything else, so a second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieView = null;
    target.mRelMakeBtn = null;
    target.mImgPlay = null;
    target.progress = null;

    lottieViewTouchView.setOnTouchListener(null);
    lottieViewTouchView = null;
    relMakeBtnClickView.setOnClickListener(null);
    relMakeBtnClickView = null;
    imgPlayClickView.setOnClickListener(null);
    imgPlayClickView = null;
  }
}
