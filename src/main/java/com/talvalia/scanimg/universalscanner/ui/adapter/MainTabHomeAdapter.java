/*
 * Fills each card of the home tool grid from one HomeFunctionBean. convertData, called by the base
 * adapter for each bound row, puts the bean's title, description and icon resource id into the
 * card layout's three views.
 */
package com.talvalia.scanimg.universalscanner.ui.adapter;

import com.braredor.common.adapter.CommonBaseRVAdapter;
import com.braredor.common.bean.HomeFunctionBean;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvalia.scanimg.universalscanner.R;

import java.util.List;

/** The home grid's tool cards. */
public class MainTabHomeAdapter extends CommonBaseRVAdapter<HomeFunctionBean> {
    public MainTabHomeAdapter(List<HomeFunctionBean> data) {
        super(R.layout.adapter_home_function, data);
    }

    @Override
    protected void convertData(BaseViewHolder helper, HomeFunctionBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_desc, item.getDesc());
        helper.setImageResource(R.id.iv_icon, item.getIcon());
    }
}
