// Stand-in for the maker's record_view library (not served): the chat's send button. While it listens
// for records, holding it records a voice note (releasing sends it, sliding off cancels it); otherwise
// a tap is a send.
package com.devlomi.record_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RecordButton extends ImageView {
    private RecordView recordView;
    private OnRecordStartListener startListener;
    private boolean listenForRecord = true;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        setOnClickListener(listener::onClick);
    }

    public void setRecordView(RecordView recordView) {
        this.recordView = recordView;
    }

    public void setOnRecordStartListener(OnRecordStartListener listener) {
        this.startListener = listener;
    }

    public void setListenForRecord(boolean listenForRecord) {
        this.listenForRecord = listenForRecord;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!listenForRecord || recordView == null) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (startListener != null) startListener.onRecordStart();
                recordView.start();
                return true;
            case MotionEvent.ACTION_UP:
                // Only where the finger lifts decides the outcome: off the button's left edge
                // cancels, anywhere else finishes. The library cancels during the drag, once the
                // slide passes its set distance.
                if (event.getX() < 0) {
                    recordView.cancel();
                } else {
                    recordView.finish();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                recordView.cancel();
                return true;
            default:
                return true;
        }
    }
}
