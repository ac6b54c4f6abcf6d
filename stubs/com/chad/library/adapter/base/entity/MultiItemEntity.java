/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library, 2.x API (not served by any registry):
 * only the members this app calls, written from its callers.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; its type picks the
 * row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
