package app.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages follow the order of addFragment calls. A position past the last added fragment throws.
 */
public class TabPagerAdapter extends android.support.v4.app.I {
    List<Fragment> fragments = new ArrayList<>();


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int a() {
        return fragments.size();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment c(int position) {
        return fragments.get(position);
    }


}
