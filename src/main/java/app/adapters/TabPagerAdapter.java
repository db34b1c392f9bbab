/*
 * Serves fragments to a ViewPager in the order they were added, and the page count is the number
 * added. getItem reads the list directly, so a position past the end throws
 * IndexOutOfBoundsException, unlike getFragment.
 */
package app.adapters;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Null for a position past the last added fragment.
     */
    public Fragment getFragment(int position) {
        return position < fragments.size() ? fragments.get(position) : null;
    }


}
