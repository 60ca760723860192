/*
 * Binds the views of the edit screen's layout to fields of EditActivity and sends touches and
 * clicks on some of them to the activity's handler methods. The constructor looks up each view by
 * resource id under a root view and stores it, cast to its widget type, in the matching activity
 * field. For the interactive views it also attaches a listener that forwards to onViewTouch or
 * onViewClicked, and keeps that view in one of this binder's own view fields. unbind later clears
 * every activity field and detaches exactly those stored listeners; it can succeed only once per
 * binder.
 */
package com.android.beateditor;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Implements the Unbinder contract, so the activity can hold this object and call unbind once when
 * its views are being torn down.
 */
public class EditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind sets it to null and uses that to detect
     * a second call.
     */
    public EditActivity target;

    /**
     * Kept so unbind can remove the touch listener from the same view object the constructor gave
     * it to, without looking the view up again.
     */
    public View viewLottieView;

    /**
     * This field and the other view fields below each hold a view that got a click listener, for
     * the same detach step in unbind.
     */
    public View viewImgPlay;

    public View viewIvVolume;

    public View viewImgback;

    public View viewIvText;

    public View viewRelImg;

    public View viewRelMusic;

    public View viewRelText;

    public View viewIvExport;

    public View viewRelChangeBtn;

    public View viewTxtApplyBtn;

    public View viewLLEdit;

    public View viewLLColor;

    public View viewLLFont;

    /**
     * Uses the window's decor view as the search root, so ids are looked up across the whole
     * window content, not under one sub-view.
     */
    public EditActivity_ViewBinding(EditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Suppresses the lint warning raised because the touch listener below never calls
     * performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    public EditActivity_ViewBinding(final EditActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message thrown when no view with
        // this id exists under source, or when the found view has the wrong type.
        view = Utils.findRequiredView(source, R.id.mLottieView, "field 'mLottieView' and method 'onViewTouch'");
        target.mLottieView = Utils.castView(view, R.id.mLottieView, "field 'mLottieView'", LottieAnimationView.class);
        viewLottieView = view;
        // The listener returns onViewTouch's result unchanged, so the activity alone decides
        // whether each touch event counts as consumed.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return target.onViewTouch(v);
            }
        });
        // Views that need no listener are found and cast in one call and are not kept by the
        // binder, so unbind only nulls their activity fields.
        target.mViewFliper = Utils.findRequiredViewAsType(source, R.id.mViewFliper, "field 'mViewFliper'", ViewFlipper.class);
        view = Utils.findRequiredView(source, R.id.mImgPlay, "field 'mImgPlay' and method 'onViewClicked'");
        target.mImgPlay = Utils.castView(view, R.id.mImgPlay, "field 'mImgPlay'", ImageView.class);
        viewImgPlay = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one burst of taps reaches the
        // handler as a single doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same onViewClicked, so that method must
                // tell the views apart by the View it receives.
                target.onViewClicked(v);
            }
        });
        target.mCardView = Utils.findRequiredViewAsType(source, R.id.mCardView, "field 'mCardView'", CardView.class);
        view = Utils.findRequiredView(source, R.id.mIvVolume, "field 'mIvVolume' and method 'onViewClicked'");
        target.mIvVolume = Utils.castView(view, R.id.mIvVolume, "field 'mIvVolume'", ImageView.class);
        viewIvVolume = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three picker images get fields but no listeners; their taps are handled, if at all,
        // through the surrounding mRelImg, mRelMusic and mRelText rows bound below.
        target.mPickImg = Utils.findRequiredViewAsType(source, R.id.mPickImg, "field 'mPickImg'", ImageView.class);
        target.mPickMusic = Utils.findRequiredViewAsType(source, R.id.mPickMusic, "field 'mPickMusic'", ImageView.class);
        target.mPickText = Utils.findRequiredViewAsType(source, R.id.mPickText, "field 'mPickText'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.mImgback, "field 'mImgback' and method 'onViewClicked'");
        target.mImgback = Utils.castView(view, R.id.mImgback, "field 'mImgback'", ImageView.class);
        viewImgback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvText, "field 'mIvText' and method 'onViewClicked'");
        target.mIvText = Utils.castView(view, R.id.mIvText, "field 'mIvText'", ImageView.class);
        viewIvText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mMainLL = Utils.findRequiredViewAsType(source, R.id.mMainLL, "field 'mMainLL'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.mRelImg, "field 'mRelImg' and method 'onViewClicked'");
        target.mRelImg = Utils.castView(view, R.id.mRelImg, "field 'mRelImg'", RelativeLayout.class);
        viewRelImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelMusic, "field 'mRelMusic' and method 'onViewClicked'");
        target.mRelMusic = Utils.castView(view, R.id.mRelMusic, "field 'mRelMusic'", RelativeLayout.class);
        viewRelMusic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelText, "field 'mRelText' and method 'onViewClicked'");
        target.mRelText = Utils.castView(view, R.id.mRelText, "field 'mRelText'", RelativeLayout.class);
        viewRelText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Looked up with no type argument, so the field receives a plain View and any widget type
        // with this id is accepted.
        target.mView2 = Utils.findRequiredView(source, R.id.mView2, "field 'mView2'");
        target.mLLText = Utils.findRequiredViewAsType(source, R.id.mLLText, "field 'mLLText'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mIvExport, "field 'mIvExport' and method 'onViewClicked'");
        target.mIvExport = Utils.castView(view, R.id.mIvExport, "field 'mIvExport'", ImageView.class);
        viewIvExport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.mRelChangeBtn, "field 'mRelChangeBtn' and method 'onViewClicked'");
        target.mRelChangeBtn = Utils.castView(view, R.id.mRelChangeBtn, "field 'mRelChangeBtn'", RelativeLayout.class);
        viewRelChangeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTxtMusicnm = Utils.findRequiredViewAsType(source, R.id.mTxtMusicnm, "field 'mTxtMusicnm'", TextView.class);
        target.mImgEdit = Utils.findRequiredViewAsType(source, R.id.mImgEdit, "field 'mImgEdit'", ImageView.class);
        target.mImgColor = Utils.findRequiredViewAsType(source, R.id.mImgColor, "field 'mImgColor'", ImageView.class);
        target.mImgFont = Utils.findRequiredViewAsType(source, R.id.mImgFont, "field 'mImgFont'", ImageView.class);
        target.mTxtText = Utils.findRequiredViewAsType(source, R.id.mTxtText, "field 'mTxtText'", TextView.class);
        target.mTxtColor = Utils.findRequiredViewAsType(source, R.id.mTxtColor, "field 'mTxtColor'", TextView.class);
        target.mTxtFont = Utils.findRequiredViewAsType(source, R.id.mTxtFont, "field 'mTxtFont'", TextView.class);
        // The next three containers are cast to LinearLayout, so the layout must declare them as
        // LinearLayout or the cast here throws.
        target.mLLImgRecyl = Utils.findRequiredViewAsType(source, R.id.mLLImgRecyl, "field 'mLLImgRecyl'", LinearLayout.class);
        target.mRelAddMusic = Utils.findRequiredViewAsType(source, R.id.mRelAddMusic, "field 'mRelAddMusic'", LinearLayout.class);
        target.mRelEditText = Utils.findRequiredViewAsType(source, R.id.mRelEditText, "field 'mRelEditText'", LinearLayout.class);
        target.mRecycleImage = Utils.findRequiredViewAsType(source, R.id.mRecycleImage, "field 'mRecycleImage'", RecyclerView.class);
        target.mRecycleFont = Utils.findRequiredViewAsType(source, R.id.mRecycleFont, "field 'mRecycleFont'", RecyclerView.class);
        target.mRecycleColor = Utils.findRequiredViewAsType(source, R.id.mRecycleColor, "field 'mRecycleColor'", RecyclerView.class);
        target.mRadioGrop = Utils.findRequiredViewAsType(source, R.id.mRadioGrop, "field 'mRadioGrop'", RadioGroup.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.mEditText, "field 'mEditText'", EditText.class);
        // Cast to RelativeLayout, so the layout element with this id must be a RelativeLayout or a
        // subclass.
        view = Utils.findRequiredView(source, R.id.mTxtApplyBtn, "field 'mTxtApplyBtn' and method 'onViewClicked'");
        target.mTxtApplyBtn = Utils.castView(view, R.id.mTxtApplyBtn, "field 'mTxtApplyBtn'", RelativeLayout.class);
        viewTxtApplyBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each tab container (mLLEdit, mLLColor, mLLFont) is bound together with a companion
        // mLLEditV, mLLColorV or mLLFontV field that has no listener.
        target.mLLEditV = Utils.findRequiredViewAsType(source, R.id.mLLEditV, "field 'mLLEditV'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mLLEdit, "field 'mLLEdit' and method 'onViewClicked'");
        target.mLLEdit = Utils.castView(view, R.id.mLLEdit, "field 'mLLEdit'", LinearLayout.class);
        viewLLEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLLColorV = Utils.findRequiredViewAsType(source, R.id.mLLColorV, "field 'mLLColorV'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mLLColor, "field 'mLLColor' and method 'onViewClicked'");
        target.mLLColor = Utils.castView(view, R.id.mLLColor, "field 'mLLColor'", LinearLayout.class);
        viewLLColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mLLFontV = Utils.findRequiredViewAsType(source, R.id.mLLFontV, "field 'mLLFontV'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.mLLFont, "field 'mLLFont' and method 'onViewClicked'");
        target.mLLFont = Utils.castView(view, R.id.mLLFont, "field 'mLLFont'", LinearLayout.class);
        viewLLFont = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the activity fields are nulled
        // through the local.
        EditActivity target = this.target;
        // A second call finds target already null and fails here, before touching any view or
        // listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so even if a later step throws, a repeat call is still rejected.
        this.target = null;

        // Nulling every bound field drops the activity's references to the view hierarchy, so any
        // activity code that runs after unbind sees null for these views.
        target.mLottieView = null;
        target.mViewFliper = null;
        target.mImgPlay = null;
        target.mCardView = null;
        target.mIvVolume = null;
        target.mPickImg = null;
        target.mPickMusic = null;
        target.mPickText = null;
        target.mImgback = null;
        target.mIvText = null;
        target.toolbar = null;
        target.mMainLL = null;
        target.mRelImg = null;
        target.mRelMusic = null;
        target.mRelText = null;
        target.mView2 = null;
        target.mLLText = null;
        target.mIvExport = null;
        target.mRelChangeBtn = null;
        target.mTxtMusicnm = null;
        target.mImgEdit = null;
        target.mImgColor = null;
        target.mImgFont = null;
        target.mTxtText = null;
        target.mTxtColor = null;
        target.mTxtFont = null;
        target.mLLImgRecyl = null;
        target.mRelAddMusic = null;
        target.mRelEditText = null;
        target.mRecycleImage = null;
        target.mRecycleFont = null;
        target.mRecycleColor = null;
        target.mRadioGrop = null;
        target.mEditText = null;
        target.mTxtApplyBtn = null;
        target.mLLEditV = null;
        target.mLLEdit = null;
        target.mLLColorV = null;
        target.mLLColor = null;
        target.mLLFontV = null;
        target.mLLFont = null;

        // Removing each listener breaks the link from the view back to the activity, because every
        // anonymous listener captures target; the stored field is then nulled so the binder holds
        // no view either.
        viewLottieView.setOnTouchListener(null);
        viewLottieView = null;
        // Every view that got a click listener in the constructor is detached here in the same
        // order; a view added there needs a matching pair of lines here, or its listener keeps the
        // activity reachable.
        viewImgPlay.setOnClickListener(null);
        viewImgPlay = null;
        viewIvVolume.setOnClickListener(null);
        viewIvVolume = null;
        viewImgback.setOnClickListener(null);
        viewImgback = null;
        viewIvText.setOnClickListener(null);
        viewIvText = null;
        viewRelImg.setOnClickListener(null);
        viewRelImg = null;
        viewRelMusic.setOnClickListener(null);
        viewRelMusic = null;
        viewRelText.setOnClickListener(null);
        viewRelText = null;
        viewIvExport.setOnClickListener(null);
        viewIvExport = null;
        viewRelChangeBtn.setOnClickListener(null);
        viewRelChangeBtn = null;
        viewTxtApplyBtn.setOnClickListener(null);
        viewTxtApplyBtn = null;
        viewLLEdit.setOnClickListener(null);
        viewLLEdit = null;
        viewLLColor.setOnClickListener(null);
        viewLLColor = null;
        // Last of the fourteen stored views; after this the binder references nothing and cannot
        // be reused.
        viewLLFont.setOnClickListener(null);
        viewLLFont = null;
    }
}
