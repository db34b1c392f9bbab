/*
 * Base for fragments that show a banner ad: a subclass hands over its ad view with setAdView,
 * which attaches an AdViewListener, and onActivityCreated requests an ad only when isAdEnabled
 * returns true. setAdView must therefore run before onActivityCreated, for example from
 * onCreateView, or no ad is requested. The host activity is captured on attach for visibility
 * callbacks, and the search hooks do nothing unless overridden.
 */
package app.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import app.interfaces.HostActivity;

public abstract class BaseAdFragment extends Fragment {


    /**
     * Stays null when the attached context does not implement HostActivity, because the cast
     * failure is swallowed.
     */
    HostActivity listener;

    AdView adView;

    public abstract boolean isAdEnabled();

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        try {
            listener = (HostActivity) activity;
        } catch (ClassCastException e) {

        }
    }


    public void setAdView(AdView adView) {
        this.adView = adView;
        this.adView.setAdListener(new AdViewListener(this));
    }


    public void onSearchClosed() {

    }

    public void onSearchTextChanged(String text) {

    }

    /**
     * indicates if AdView exists and visible
     *
     * @return True, if AdView exists and visible
     */
    public boolean hasAdView() {
        // False both before setAdView and after a failed load has set the view to GONE.
        return adView != null && adView.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (adView != null) {

            if (isAdEnabled()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
            }

        }
    }
}
