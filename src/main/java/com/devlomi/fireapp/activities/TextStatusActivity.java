package com.devlomi.fireapp.activities;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.TextStatus;
import com.devlomi.fireapp.utils.FireConstants;
import com.devlomi.fireapp.utils.StatusUploadRequest;

/**
 * Writes a text status: a tap on the background changes its colour, the "T" button its font, and
 * the send button posts it for 24 hours.
 */
public class TextStatusActivity extends AppCompatActivity {
    private static final String[] COLORS = {"#075E54", "#C62828", "#1565C0", "#6A1B9A", "#EF6C00"};
    /**
     * Null means the default typeface; the others are files under assets/fonts.
     */
    private static final String[] FONTS = {null, "DejaVuSerif.ttf", "DejaVuSansMono.ttf"};

    private EditText textView;
    /**
     * Indexes into COLORS and FONTS, both starting at 0: the first colour and the default font.
     */
    private int color;
    private int font;
    final StatusSender statusSender = new StatusSender();

    /** Posts the status (StatusUploadRequest), which keeps it among this user's statuses. */
    class StatusSender {
        void send() {
            String text = textView.getText().toString();
            // Blank or whitespace-only text posts nothing.
            if (text.trim().isEmpty()) return;
            TextStatus textStatus = new TextStatus();
            textStatus.setText(text);
            textStatus.setBackgroundColor(COLORS[color]);
            textStatus.setFontName(FONTS[font]);
            Status status = new Status();
            // A fresh push key is the id of both the status and its text part.
            status.setStatusId(FireConstants.textStatusRef.push().getKey());
            textStatus.setStatusId(status.getStatusId());
            status.setType(3);
            status.setTimestamp(System.currentTimeMillis());
            status.setTextStatus(textStatus);
            new StatusUploadRequest(status, new TextStatusPostedCallback(TextStatusActivity.this)).save();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_status);
        textView = findViewById(R.id.et_text_status);
        findViewById(R.id.text_status_root).setOnClickListener(new TextStatusTapListener(this));
        findViewById(R.id.btn_font).setOnClickListener(new TextStatusEditListener(this));
        findViewById(R.id.fab_send_text_status).setOnClickListener(new TextStatusSendListener(this));
    }

    /** The next background colour. */
    void handleTap() {
        // Wraps round the list: from index 4 of 5, (4 + 1) % 5 = 0.
        color = (color + 1) % COLORS.length;
        findViewById(R.id.text_status_root).setBackgroundColor(Color.parseColor(COLORS[color]));
    }

    /** The next font. */
    void handleEdit() {
        font = (font + 1) % FONTS.length;
        textView.setTypeface(FONTS[font] == null ? Typeface.DEFAULT
                : Typeface.createFromAsset(getAssets(), "fonts/" + FONTS[font]));
    }
}
