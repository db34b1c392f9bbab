// Stand-in for the maker's activity styling helper (not served): lays the activity out full screen
// behind the status bar. Its two style arguments are kept as given.
package helper.base.app.ui;

import android.app.Activity;
import android.view.View;

public class ActivityStyler {
    private final Activity activity;

    public ActivityStyler(Activity activity, int statusBarStyle, int navigationBarStyle) {
        this.activity = activity;
    }

    public void apply() {
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
