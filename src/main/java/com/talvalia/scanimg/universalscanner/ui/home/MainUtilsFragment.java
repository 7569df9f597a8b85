package com.talvalia.scanimg.universalscanner.ui.home;

import com.talvalia.scanimg.universalscanner.R;

/** The tools tab: the home tab's tool grid, opened the same way, without its banners. */
public class MainUtilsFragment extends MainTabHomeFragment {
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main_utils;
    }
}
