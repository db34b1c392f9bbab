package app.ui.fragment;

import android.view.View;

/**
 * A tap on a full-screen photo shows or hides the viewer's bars.
 */
class ImageTapListener implements View.OnClickListener {
    final ImageFragment fragment;

    ImageTapListener(ImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The flag is flipped first, so the call below matches the new state.
        fragment.barsHidden = !fragment.barsHidden;
        if (fragment.barsHidden) fragment.listener.hideBars();
        else fragment.listener.showBars();
    }
}
