/*
 * Gives fragments a fixed set-up order. onAttach keeps the host as both Activity and Context, and
 * onCreateView inflates the subclass layout. onViewCreated binds the ButterKnife views, then calls
 * initView, initStatusBar, initData and initListener in that order. The binding is released in
 * onDestroyView, so bound views must not be used after the view is destroyed.
 */
package com.braredor.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutResource, binds its views, then runs initView,
 * the status bar set-up (when isImmersionBarEnabled), initData and initListener.
 */
public abstract class BaseCommonFragment extends Fragment {
    protected Activity mActivity;
    protected Context mContext;
    /**
     * This is off by default, unlike the activity base. A subclass can set it true in initView,
     * which runs before initStatusBar, to get the dark-font status bar.
     */
    protected boolean isImmersionBarEnabled = false;
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void initView(ViewGroup rootView, Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context is not an Activity.
        mActivity = (Activity) context;
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResource(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initView so the annotated fields are already set when
        // subclasses use them.
        unbinder = ButterKnife.bind(this, view);
        initView((ViewGroup) view, savedInstanceState);
        initStatusBar();
        initData();
        initListener();
    }

    /**
     * This is an overridable hook, so a subclass can replace this status bar set-up entirely.
     */
    protected void initStatusBar() {
        if (isImmersionBarEnabled) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This guards against a view being destroyed before onViewCreated set the unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
