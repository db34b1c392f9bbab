/*
 * Each constant holds the R.id value of the same name from the generated resource class, so these
 * views can be reached through this one class.
 */
package app.ui.core;

import com.ayt.totokia.R;

/**
 * The place picker's view ids.
 */
public final class ViewIds {
    public static final int switch_nearby_places = R.id.switch_nearby_places;
    public static final int tv_place_name = R.id.tv_place_name;
    public static final int tv_place_address = R.id.tv_place_address;
    public static final int icon_location = R.id.icon_location;
}
