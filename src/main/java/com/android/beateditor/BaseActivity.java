/*
 * Gives subclasses a fixed start-up order: onCreate hides the title bar, goes full screen, sets
 * the layout from getLayoutId, binds annotated views with ButterKnife, then calls initView, so
 * initView can already use the bound fields. A few small helpers wrap startActivity.
 */
package com.android.beateditor;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import app.media.utils.base.PermissionHelper;
import butterknife.ButterKnife;

public abstract class BaseActivity extends PermissionHelper {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(getLayoutId());
        bindViews();
        initView(savedInstanceState);
    }

    private void bindViews() {
        ButterKnife.bind(this);
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void openTopActivity(Class<?> cls) {
        // Together these three flags clear the existing task, so the opened screen is left alone
        // in it.
        startActivity(new Intent(this, cls)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void openIntent(Intent intent){
        startActivity(intent);
    }
}
