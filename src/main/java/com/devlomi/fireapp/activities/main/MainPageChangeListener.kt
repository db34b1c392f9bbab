/*
 * Keeps the main activity in step with the pager. Each page selection records the page, closes an
 * open search and shows the FAB when search is visible. It then picks the FAB icon for the page
 * and sets ad visibility from that page's fragment. Scroll callbacks do nothing.
 */
package com.devlomi.fireapp.activities.main

import android.support.v4.view.ViewPager
import app.ui.fragment.BaseAdFragment
import com.ayt.totokia.R

/**
 * Updates the search, the FAB and the ad visibility of the main activity
 * whenever another page is selected
 */
class MainPageChangeListener(private val activity: MainActivity) : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        activity.currentPage = position
        if (activity.isSearchOpen) {
            activity.closeSearch()
        }
        if (activity.isSearchVisible) {
            activity.showFab()
        }

        var iconRes: Int

        // Pages 0 and 1 get the chat and camera icons. Any other position, such as 3, falls to
        // else, which still checks the fragment at index 2 and uses the phone icon.
        when (position) {
            0 -> {
                updateAdVisibility(0)
                iconRes = R.drawable.ic_chat
            }
            1 -> {
                updateAdVisibility(1)
                iconRes = R.drawable.ic_photo_camera
            }
            else -> {
                updateAdVisibility(2)

                iconRes = R.drawable.ic_phone
            }
        }

        activity.setFabIcon(iconRes)
    }

    /**
     * If the adapter has no fragment for the index, this returns early and isAdVisible keeps its
     * previous value.
     */
    private fun updateAdVisibility(position: Int) {

        //the page's fragment may not exist yet
        val fragment = activity.pagerAdapter!!.getFragment(position)
                ?: return

        // The fragment the adapter returns must extend BaseAdFragment, or this cast throws.
        val fragmentAd = fragment as BaseAdFragment

        // The ad counts as visible only while the fragment is attached and actually holds an ad
        // view.
        activity.isAdVisible = fragmentAd.isAdded && fragmentAd.hasAdView()

    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageScrollStateChanged(state: Int) {}
}
