// Stand-in for the maker's record_view library (not served): the strip shown while recording, with its
// running time; it reports start, finish (a second or more), too short, and cancel.
package com.devlomi.record_view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

public class RecordView extends TextView {
    private OnRecordListener listener;
    private long startedAt;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordListener(OnRecordListener listener) {
        this.listener = listener;
    }

    void start() {
        startedAt = SystemClock.elapsedRealtime();
        if (listener != null) listener.onStart();
    }

    void finish() {
        long time = SystemClock.elapsedRealtime() - startedAt;
        if (listener == null) return;
        if (time < 1000) {
            listener.onLessThanSecond();
        } else {
            listener.onFinish(time);
        }
    }

    void cancel() {
        if (listener != null) listener.onCancel();
    }
}
