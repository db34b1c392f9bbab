// Stand-in for the maker's record_view library (not served): what its record button calls when it
// is tapped while it shows "send".
package com.devlomi.record_view;

import android.view.View;

public interface OnRecordClickListener {
    void onClick(View view);
}
