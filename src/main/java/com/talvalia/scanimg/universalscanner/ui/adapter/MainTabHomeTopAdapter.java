/*
 * Works like the grid adapter but with a smaller row layout. convertData sets only each
 * HomeFunctionBean's title and icon resource, so a bean's description is not shown here.
 */
package com.talvalia.scanimg.universalscanner.ui.adapter;

import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.bean.HomeFunctionBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvalia.scanimg.universalscanner.R;

import java.util.List;

/** The home tab's top shortcuts: an icon and a title each. */
public class MainTabHomeTopAdapter extends CommonBaseRVAdapter<HomeFunctionBean> {
    public MainTabHomeTopAdapter(List<HomeFunctionBean> data) {
        super(R.layout.adapter_home_top, data);
    }

    @Override
    protected void convertData(BaseViewHolder helper, HomeFunctionBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.iv_icon, item.getIcon());
    }
}
