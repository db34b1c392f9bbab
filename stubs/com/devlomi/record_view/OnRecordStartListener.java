// Stand-in for the maker's record_view library (not served): called as the record button is pressed,
// before the record view starts.
package com.devlomi.record_view;

public interface OnRecordStartListener {
    void onRecordStart();
}
