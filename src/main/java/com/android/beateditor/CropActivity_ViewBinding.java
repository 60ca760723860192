/*
 * Connects CropActivity's annotated fields and its click handler to the views in its layout. The
 * constructor looks up each view by id and casts it to the field's type. It stores the view in the
 * matching target field, and for the seven buttons it installs a click listener that forwards to
 * onViewClicked. The view7f0a fields keep those seven buttons so unbind can remove their listeners
 * later. unbind clears every field it set and can run only once.
 */
package com.android.beateditor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.yalantis.ucrop.view.UCropView;

public class CropActivity_ViewBinding implements Unbinder {
  public CropActivity target;

  /**
   * Each of these seven fields holds one clickable view, in the same order as the constructor
   * binds them: back, crop, reset, rotate left, rotate right, mirror and flip.
   */
  public View view7f0a013f;

  public View view7f0a0167;

  public View view7f0a0177;

  public View view7f0a010c;

  public View view7f0a010d;

  public View view7f0a010b;

  public View view7f0a0109;

  /**
   * Uses the window's decor view as the root, so every id below is searched in the whole content
   * set by setContentView.
   */
  public CropActivity_ViewBinding(CropActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails when an id is not in the layout, so a layout without one of these views
   * stops binding at that view.
   */
  public CropActivity_ViewBinding(final CropActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    view7f0a013f = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before calling doClick,
    // and each button shares the one onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelCrop, "field 'mRelCrop' and method 'onViewClicked'");
    target.mRelCrop = Utils.castView(view, R.id.mRelCrop, "field 'mRelCrop'", RelativeLayout.class);
    view7f0a0167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mRelReset, "field 'mRelReset' and method 'onViewClicked'");
    target.mRelReset = Utils.castView(view, R.id.mRelReset, "field 'mRelReset'", RelativeLayout.class);
    view7f0a0177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The crop view and the spinner are only looked up and typed, without a click listener, so
    // they need no saved view field.
    target.ivCrop = Utils.findRequiredViewAsType(source, R.id.ivCrop, "field 'ivCrop'", UCropView.class);
    view = Utils.findRequiredView(source, R.id.iv_rotateLeft, "field 'ivRotateLeft' and method 'onViewClicked'");
    target.ivRotateLeft = Utils.castView(view, R.id.iv_rotateLeft, "field 'ivRotateLeft'", ImageView.class);
    view7f0a010c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rotateRight, "field 'ivRotateRight' and method 'onViewClicked'");
    target.ivRotateRight = Utils.castView(view, R.id.iv_rotateRight, "field 'ivRotateRight'", ImageView.class);
    view7f0a010d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_mirror, "field 'ivMirror' and method 'onViewClicked'");
    target.ivMirror = Utils.castView(view, R.id.iv_mirror, "field 'ivMirror'", ImageView.class);
    view7f0a010b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flip, "field 'ivFlip' and method 'onViewClicked'");
    target.ivFlip = Utils.castView(view, R.id.iv_flip, "field 'ivFlip'", ImageView.class);
    view7f0a0109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SpinKitView.class);
  }

  /**
   * A second call throws because target is already null. Listeners are removed through the saved
   * views, since the target fields were cleared just before.
   */
  @Override
  public void unbind() {
    CropActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mRelCrop = null;
    target.mRelReset = null;
    target.ivCrop = null;
    target.ivRotateLeft = null;
    target.ivRotateRight = null;
    target.ivMirror = null;
    target.ivFlip = null;
    target.progress = null;

    view7f0a013f.setOnClickListener(null);
    view7f0a013f = null;
    view7f0a0167.setOnClickListener(null);
    view7f0a0167 = null;
    view7f0a0177.setOnClickListener(null);
    view7f0a0177 = null;
    view7f0a010c.setOnClickListener(null);
    view7f0a010c = null;
    view7f0a010d.setOnClickListener(null);
    view7f0a010d = null;
    view7f0a010b.setOnClickListener(null);
    view7f0a010b = null;
    view7f0a0109.setOnClickListener(null);
    view7f0a0109 = null;
  }
}
