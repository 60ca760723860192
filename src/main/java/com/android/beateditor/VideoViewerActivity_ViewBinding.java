/*
 * Looks up the activity's pager by id and stores it in the public field, then clears that field on
 * unbind. The one-argument constructor searches the window's decor view. A second unbind throws
 * IllegalStateException, because the first call nulls target.
 */
package com.android.beateditor;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoViewerActivity_ViewBinding implements Unbinder {
  public VideoViewerActivity target;

  public VideoViewerActivity_ViewBinding(VideoViewerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoViewerActivity_ViewBinding(VideoViewerActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    VideoViewerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
