// Stand-in for the maker's record_view library (not served): the chat's send button. With
// listening for records off, a tap is a send.
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RecordButton extends ImageView {
    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        setOnClickListener(listener::onClick);
    }
}
