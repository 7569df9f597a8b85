package com.braredor.common.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.braredor.common.R;
import com.braredor.common.view.MyToolbar;
import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: sets the layout, binds its views (ButterKnife), then runs initView,
 * the status bar set-up (unless initView turned it off), initData and initListener.
 */
public abstract class BaseCommonActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected boolean isImmersionBarEnabled = true;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView(savedInstanceState);
        if (isImmersionBarEnabled) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
        initData();
        initListener();
    }

    /** The toolbar shows the title and a back arrow that closes the screen. */
    protected void setToolbarUp(MyToolbar toolbar, String title) {
        toolbar.setTitle(title == null ? "" : title);
        toolbar.setBackVisible(true);
        toolbar.setOnOptionItemClickListener(v -> {
            if (v.getId() == R.id.back) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
