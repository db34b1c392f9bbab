/*
 * Row click handler that passes the clicked view and its bound place to whatever listener the
 * owning adapter holds at click time.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.view.View;

final class PlaceRowClickListener implements View.OnClickListener {
    final PlacesAdapter.PlaceViewHolder viewHolder;
    final Place place;

    PlaceRowClickListener(PlacesAdapter.PlaceViewHolder viewHolder, Place place) {
        this.viewHolder = viewHolder;
        this.place = place;
    }

    @Override
    public final void onClick(View it) {
        PlacesAdapter.OnPlaceClickListener listener = viewHolder.getAdapter().getListener();
        // With no listener set, the click is ignored.
        if (listener != null) {
            listener.onPlaceClick(it, place);
        }

    }
}
