/*
 * Builds a three-page tab screen and animates a floating image that opens PaiHangActivity when
 * clicked. The tab titles in tabs and the child fragments in tabFragmentList are matched by index.
 * A FragmentPagerAdapter serves those same fragment instances to the ViewPager. The TabLayout is
 * then bound to the pager so that tabs and pages stay in step.
 */
package com.talrelor.huyu.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talrelor.huyu.R;
import com.talrelor.huyu.mvp.ui.activity.PaiHangActivity;
import com.talrelor.huyu.widget.view.MoveImageView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class AdListFragment extends BaseFragment{

    /**
     * Entry i is the title of page i in tabFragmentList, so both must keep the same length and
     * order; getPageTitle indexes this array by pager position.
     */
    private String[] tabs = new String[]{"游戏","应用","我参与的"};

    private List<Fragment> tabFragmentList = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ad_list;
    }

    @Override
    public void finishCreateView(Bundle state) {
        TabLayout tabLayout = parentView.findViewById(R.id.tab_layout);
        ViewPager viewPager = parentView.findViewById(R.id.pager);
        MoveImageView imageView = parentView.findViewById(R.id.imageView34);

        // Slides the image 30 pixels either side of its place along x, taking one second each way;
        // REVERSE repeat makes it sway back and forth without end.
        Animation anim = new TranslateAnimation(-30, 30, 0, 0);
        anim.setDuration(1000);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setRepeatMode(TranslateAnimation.REVERSE);
        anim.setFillAfter(true);
        imageView.startAnimation(anim);
        imageView.setOnViewClickCallBack(new MoveImageView.OnViewClickCallBack() {
            @Override
            public void onClick() {
                startActivity(new Intent(getActivity(), PaiHangActivity.class));
            }
        });

        for (int i = 0; i < tabs.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabs[i]));
        }

        tabFragmentList.add(new MoneyFragment());
        tabFragmentList.add(new YingYongFragment());
        tabFragmentList.add(new JoinAdFragment());

        // With three pages, a limit of 3 keeps every page alive, so switching tabs never recreates
        // a child fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), -1) {
            @Override
            public Fragment getItem(int position) {
                return tabFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });

        // Builds the tabs from the adapter's getPageTitle values and selects a tab when its page
        // is swiped; false means the tabs are not rebuilt when the adapter's data changes.
        tabLayout.setupWithViewPager(viewPager,false);

    }

}
