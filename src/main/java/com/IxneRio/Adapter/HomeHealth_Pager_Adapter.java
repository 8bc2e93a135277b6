/*
 * Supplies a fixed two-page pager. Page 0 is the home healthcare fragment and page 1 is the
 * healthcare list fragment, each built with the same title string that getPageTitle returns for
 * its tab.
 */
package com.IxneRio.Adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.IxneRio.Fragments.HealthCare_List_Fragment;
import com.IxneRio.Fragments.HomeHealth_Fragment;

public class HomeHealth_Pager_Adapter extends FragmentPagerAdapter {

    public HomeHealth_Pager_Adapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // A new fragment is built on each call, and FragmentPagerAdapter calls this only when it
        // has no fragment for the position yet.
        if (position == 0) {
            return new HomeHealth_Fragment("Home Healtcare");

        } else if (position == 1) {
            return new HealthCare_List_Fragment("Healtcare List");

        }
        return null;
    }

    @Override
    public int getCount() {
        // This count must match the branches in getItem and getPageTitle, because any other
        // position makes both of them return null.
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "Home Healtcare";

        } else if (position == 1) {
            return "Healtcare List";
        }

        return null;
    }
}
