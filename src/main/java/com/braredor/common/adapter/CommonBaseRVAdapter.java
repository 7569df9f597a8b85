/*
 * Turns BaseQuickAdapter's convert callback into the abstract convertData, so each subclass binds
 * rows of its one layout there.
 */
package com.braredor.common.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/** A one-layout list adapter whose rows are bound by convertData. */
public abstract class CommonBaseRVAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public CommonBaseRVAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    protected abstract void convertData(BaseViewHolder helper, T item);

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Pure delegation: BaseQuickAdapter calls convert for every row it binds.
        convertData(helper, item);
    }
}
