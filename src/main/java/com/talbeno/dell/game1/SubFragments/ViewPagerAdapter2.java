/*
 * Keeps two parallel lists, fragments and titles, which addFragment always grows together, so
 * position i in one matches position i in the other. FragmentPagerAdapter asks for getCount,
 * getItem and getPageTitle by position. getItem returns the same stored instance each time.
 */
package com.talbeno.dell.game1.SubFragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pager adapter over the fragments added to it, each with its tab title.
 */
public class ViewPagerAdapter2 extends FragmentPagerAdapter {
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private final ArrayList<String> titles = new ArrayList<>();

    public ViewPagerAdapter2(FragmentManager manager) {
        super(manager);
    }

    /**
     * Call once per tab, in tab order; the call order sets each tab's position.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
