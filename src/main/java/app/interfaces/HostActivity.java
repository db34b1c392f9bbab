package app.interfaces;

import android.view.ActionMode;

/**
 * What a tab fragment asks of the screen that holds it.
 */
public interface HostActivity {
    /**
     * The holding screen starts the contextual action bar on the fragment's behalf.
     */
    ActionMode startActionMode(ActionMode.Callback callback);

    void setAdVisible(boolean visible);
}
