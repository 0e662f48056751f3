/*
 * Backs a view pager with two parallel lists that addFragment keeps in step, so index i names both
 * a fragment and its tab title; getCount, getItem and getPageTitle only read them.
 */
package com.valdero.hebaaddas.valdero.Adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the sell screen's fragments. Pages and tab titles come back in the order addFragment
 * was called.
 */
public class SellFragmentAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragmentList = new ArrayList<>();
    private final List<String> mFragmentTitleList = new ArrayList<>();

    public SellFragmentAdapter(FragmentManager manager) {
        super(manager);
    }

    /**
     * Both lists grow together here and nowhere else, so their sizes stay equal and any position
     * below getCount is valid for getPageTitle too.
     */
    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
