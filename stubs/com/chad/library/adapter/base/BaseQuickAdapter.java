/*
 * Stand-in for the BaseRecyclerViewAdapterHelper library, 2.x API (not served by any registry):
 * only the members this app calls, written from its callers.
 */
package com.chad.library.adapter.base;

import android.animation.ObjectAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a live list of items: each row inflates the layout given at
 * construction and is filled by {@link #convert}; a tap on a row goes to the item click listener.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Load animation that fades each row in the first time it is shown.
     */
    public static final int ALPHAIN = 0x00000001;

    private final int layoutResId;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;
    private boolean alphaIn;
    /**
     * Highest position already faded in, so scrolling back does not fade rows again.
     */
    private int lastAnimatedPosition = -1;

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /**
     * The given list is kept, not copied, so later changes to it show after a notify call.
     */
    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    /**
     * Fills the row's views from its item.
     */
    protected abstract void convert(K holder, T item);

    public void bindToRecyclerView(RecyclerView recyclerView) {
        // A second bind is allowed here; the library throws on it.
        recyclerView.setAdapter(this);
    }

    public void openLoadAnimation(int animationType) {
        // Only ALPHAIN animates here; other types turn animation off instead of playing the
        // library's scale or slide-in.
        alphaIn = animationType == ALPHAIN;
    }

    /**
     * Replaces the list with the given one (kept, not copied); null stands for an empty list.
     */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /**
     * The adapter's own list: clearing or changing it changes what the adapter holds.
     */
    public List<T> getData() {
        return mData;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Layout inflated for a row of the given view type.
     */
    protected int getLayoutId(int viewType) {
        return layoutResId;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // The app's adapters all use BaseViewHolder itself as K.
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (alphaIn && position > lastAnimatedPosition) {
            ObjectAnimator.ofFloat(holder.itemView, "alpha", 0f, 1f).setDuration(300).start();
            lastAnimatedPosition = position;
        }
    }

    /**
     * Called with the adapter, the tapped row's view and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }
}
