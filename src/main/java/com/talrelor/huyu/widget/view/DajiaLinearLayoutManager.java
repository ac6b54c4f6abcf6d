package com.talrelor.huyu.widget.view;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager for the home feed and the rankings. The feed changes its list
 * every tick while the rows animate; should RecyclerView find its positions inconsistent and
 * throw from a layout pass, that is caught here, and the next layout draws the list again.
 */
public class DajiaLinearLayoutManager extends LinearLayoutManager {

    public DajiaLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // Only IndexOutOfBoundsException is caught; any other exception from the layout pass
            // still propagates.
            Log.e("DajiaLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
