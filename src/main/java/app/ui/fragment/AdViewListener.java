/*
 * Ad load callback bound to one BaseAdFragment: a loaded ad makes the fragment's ad view visible,
 * a failed load removes it from layout, and each outcome is reported to the host activity only
 * when the fragment's listener is set.
 */
package app.ui.fragment;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdViewListener extends AdListener {
    final BaseAdFragment fragment;

    AdViewListener(BaseAdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        fragment.adView.setVisibility(View.GONE);
        if (fragment.listener != null) {
            fragment.listener.setAdVisible(false);

        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        fragment.adView.setVisibility(View.VISIBLE);

        if (fragment.listener != null) {
            fragment.listener.setAdVisible(true);

        }

    }
}
