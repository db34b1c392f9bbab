/*
 * RecyclerView adapter that lists places, each row showing name, address and a round icon loaded
 * by Glide. Rows are inflated in onCreateViewHolder and filled in bind, which also attaches a
 * click handler for that place. Clicks reach the adapter's optional OnPlaceClickListener, which is
 * read at click time, so a listener set later still applies to rows already bound.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.core.ViewIds;
import com.ayt.totokia.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class PlacesAdapter extends RecyclerView.Adapter<PlacesAdapter.PlaceViewHolder> {
    private PlacesAdapter.OnPlaceClickListener listener;
    private final Context context;
    /**
     * The list is stored by reference, so callers change it and then call a notify method on this
     * adapter.
     */
    private final List<Place> places;

    public PlacesAdapter(Context context, List<Place> places) {
        super();
        this.context = context;
        this.places = places;
    }

    /**
     * Static accessor the view holder uses to reach the adapter's context.
     */
    public static final Context getContext(PlacesAdapter $this) {
        return $this.context;
    }

    public final PlacesAdapter.OnPlaceClickListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(PlacesAdapter.PlaceViewHolder holder, int position) {
        Place place = this.places.get(position);
        holder.bind(place);
    }

    public final void setListener(PlacesAdapter.OnPlaceClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is read from the shared list on each call, so it changes as soon as the caller
        // edits that list.
        return this.places.size();
    }

    @Override
    public PlacesAdapter.PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot set to false applies the parent's layout params and leaves
        // attaching the row to RecyclerView.
        View row = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.row_place, parent, false);
        return new PlaceViewHolder(row);
    }

    public final class PlaceViewHolder extends RecyclerView.ViewHolder {
        public PlaceViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Gives row click handlers the outer adapter so they can read its current listener.
         */
        PlacesAdapter getAdapter() {
            return PlacesAdapter.this;
        }

        public final void bind(Place place) {
            TextView textView = (TextView) this.itemView.findViewById(ViewIds.tv_place_name);
            textView.setText(place.getName());
            textView = (TextView) this.itemView.findViewById(ViewIds.tv_place_address);
            textView.setText(place.getAddress());
            // The Glide request is tied to the adapter's context, so the load follows that
            // context's lifecycle.
            Glide.with(PlacesAdapter.getContext(PlacesAdapter.this))
                    .load(place.getIconUrl())
                    .into((CircleImageView) this.itemView.findViewById(ViewIds.icon_location));
            // Each bind sets a new handler, so a recycled row always reports the place it now
            // shows.
            this.itemView.setOnClickListener(new PlaceRowClickListener(this, place));
        }
    }

    /**
     * Callback for a tapped place, given along with the row view that was clicked.
     */
    public interface OnPlaceClickListener {
        void onPlaceClick(View view, Place place);
    }
}
