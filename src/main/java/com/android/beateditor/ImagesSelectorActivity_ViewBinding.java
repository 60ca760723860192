/*
 * Binds the views of an ImagesSelectorActivity layout to the activity's fields and wires click
 * handling, then undoes all of it on request. The constructor looks up each required view by id in
 * a source view, casts it where the field has a narrower type, and stores it on the activity. The
 * back button, the next-button container and the popup container all send clicks to the activity's
 * single onViewClicked method. unbind clears every field and listener and may be called only once
 * per instance.
 */
package com.android.beateditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImagesSelectorActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks this binding as already cleared.
   */
  public ImagesSelectorActivity target;

  /**
   * Kept only so unbind can detach the click listener from this view.
   */
  public View view7f0a0126;

  public View view7f0a0172;

  public View view7f0a0174;

  public ImagesSelectorActivity_ViewBinding(ImagesSelectorActivity activity) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(activity, activity.getWindow().getDecorView());
  }

  public ImagesSelectorActivity_ViewBinding(final ImagesSelectorActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view with this id exists under source; the text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.mBtnBack, "field 'mBtnBack' and method 'onViewClicked'");
    target.mBtnBack = Utils.castView(view, R.id.mBtnBack, "field 'mBtnBack'", ImageView.class);
    view7f0a0126 = view;
    // Debouncing ignores further clicks that arrive in quick succession after one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views call this same method, so the activity tells them apart by the
        // view passed in.
        target.onViewClicked(clicked);
      }
    });
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.mBtnConfirm, "field 'mBtnConfirm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mRelNextBtn, "field 'mRelNextBtn' and method 'onViewClicked'");
    target.mRelNextBtn = Utils.castView(view, R.id.mRelNextBtn, "field 'mRelNextBtn'", RelativeLayout.class);
    view7f0a0172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelPopup, "field 'mRelPopup' and method 'onViewClicked'");
    target.mRelPopup = Utils.castView(view, R.id.mRelPopup, "field 'mRelPopup'", RelativeLayout.class);
    view7f0a0174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLLSelectedImg = Utils.findRequiredViewAsType(source, R.id.mLLSelectedImg, "field 'mLLSelectedImg'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.image_recycerview, "field 'recyclerView'", RecyclerView.class);
    target.mImgArrow = Utils.findRequiredViewAsType(source, R.id.mImgArrow, "field 'mImgArrow'", ImageView.class);
    target.mPopupAnchorView = Utils.findRequiredView(source, R.id.selector_footer, "field 'mPopupAnchorView'");
    target.mTxtFolder = Utils.findRequiredViewAsType(source, R.id.mTxtFolder, "field 'mTxtFolder'", TextView.class);
    target.mRecycleSelImg = Utils.findRequiredViewAsType(source, R.id.mRecycleSelImg, "field 'mRecycleSelImg'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ImagesSelectorActivity target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mBtnConfirm = null;
    target.mRelNextBtn = null;
    target.mRelPopup = null;
    target.mLLSelectedImg = null;
    target.recyclerView = null;
    target.mImgArrow = null;
    target.mPopupAnchorView = null;
    target.mTxtFolder = null;
    target.mRecycleSelImg = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // holds a reference to the activity.
    view7f0a0126.setOnClickListener(null);
    view7f0a0126 = null;
    view7f0a0172.setOnClickListener(null);
    view7f0a0172 = null;
    view7f0a0174.setOnClickListener(null);
    view7f0a0174 = null;
  }
}
