package com.talrelor.huyu.mvp.ui.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of every tab and page: inflates getLayoutResId into parentView and then calls
 * finishCreateView. onFragmentResume and onFragmentPause tell the subclass when it becomes visible
 * to the user and when it stops being so: it must be resumed, not hidden (HomeActivity's tabs),
 * hinted visible (ViewPager pages) and, for a child fragment, inside a visible parent.
 */
public abstract class BaseFragment extends Fragment {

    protected View parentView;

    private ProgressDialog progressDialog;
    private boolean resumed;
    private boolean visibleToUser;
    /**
     * Stays true until the first onFragmentResume, so isFirstVisible is true exactly once per
     * instance.
     */
    private boolean firstVisible = true;

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // Runs after parentView is set, so subclasses find views through parentView. getView() is
        // still null at this point.
        finishCreateView(savedInstanceState);
        return parentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    /**
     * Reports a change of visibility to the subclass and passes it on to the child fragments,
     * whose visibility depends on this one.
     */
    private void updateVisibility() {
        Fragment parent = getParentFragment();
        // All conditions must hold at once. A parent that is not a BaseFragment is treated as
        // visible.
        boolean visible = resumed && getUserVisibleHint() && !isHidden()
                && (!(parent instanceof BaseFragment) || ((BaseFragment) parent).visibleToUser);
        // Lifecycle calls that change nothing fire no callback, so onFragmentResume and
        // onFragmentPause strictly alternate.
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        if (visible) {
            boolean first = firstVisible;
            firstVisible = false;
            // The flag is cleared before the callback, so a nested visibility change during it no
            // longer counts as first.
            onFragmentResume(first, true);
        } else {
            onFragmentPause();
        }
        // Children are told only when this fragment's visibility changed. Each child recomputes
        // its own state.
        for (Fragment child : getChildFragmentManager().getFragments()) {
            if (child instanceof BaseFragment) {
                ((BaseFragment) child).updateVisibility();
            }
        }
    }

    /**
     * Called each time the fragment becomes visible to the user.
     *
     * @param isFirstVisible    true the first time only
     * @param isFragmentVisible whether it is visible now (always true here)
     */
    protected void onFragmentResume(boolean isFirstVisible, boolean isFragmentVisible) {
    }

    /**
     * Called each time the fragment stops being visible to the user.
     */
    protected void onFragmentPause() {
    }

    public void showProgressDialog(String message) {
        // Does nothing while the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setCancelable(false);
        }
        // The message is set on every call, so a reused dialog shows the latest text.
        progressDialog.setMessage(message);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
