package com.android.beateditor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Picks the photos that fill a template.
 */
public class ImagesSelectorActivity extends BaseActivity {

    public ImageView mBtnBack;
    public TextView mBtnConfirm;
    public RelativeLayout mRelNextBtn;
    public RelativeLayout mRelPopup;
    public LinearLayout mLLSelectedImg;
    public RecyclerView recyclerView;
    public ImageView mImgArrow;
    public View mPopupAnchorView;
    public TextView mTxtFolder;
    public RecyclerView mRecycleSelImg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_images_selector;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.mBtnBack) {
            finish();
        }
    }
}
