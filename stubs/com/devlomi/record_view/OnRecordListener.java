// Stand-in for the maker's record_view library (not served): what the record view tells while a voice
// note is being recorded.
package com.devlomi.record_view;

public interface OnRecordListener {
    void onStart();

    void onCancel();

    void onFinish(long recordTime);

    void onLessThanSecond();
}
