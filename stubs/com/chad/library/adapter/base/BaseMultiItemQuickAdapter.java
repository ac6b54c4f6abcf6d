/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library, 2.x API (not served by any registry):
 * only the members this app calls, written from its callers.
 */
package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter whose rows take their layout from their item's type, as registered with
 * {@link #addItemType}; convert can tell the type apart with the holder's getItemViewType.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    /**
     * An unregistered type gives 0, which has no layout to inflate.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
