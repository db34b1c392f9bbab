/*
 * Robolectric tests of the text status screen. The first test types a text, changes the style
 * through one tap on the root and one on the font button, and sends it. It then checks that the
 * activity returns RESULT_OK and finishes, that the status is stored locally for "me", and that
 * the same text, font and type reach the server. The second test checks that the input's text size
 * shrinks for long text but stays near a 12sp floor.
 */
package com.devlomi.fireapp.activities;

import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.EditText;

import com.ayt.totokia.R;
import com.devlomi.fireapp.model.realms.Status;
import com.devlomi.fireapp.model.realms.UserStatuses;
import com.devlomi.fireapp.utils.FireConstants;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TextStatusActivityTest {
    @Test
    public void aTextStatusIsWrittenStyledAndPosted() {
        System.setProperty("firebase.auth.uid", "me");
        // Empties both status tables so the user's statuses hold just the one this test posts,
        // read back by index 0.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            realm.delete(Status.class);
            realm.delete(UserStatuses.class);
        });
        TextStatusActivity activity = Robolectric.buildActivity(TextStatusActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_text_status)).setText("Off to the beach");
        // One tap on the root and one on the font button. The assertions below pin the resulting
        // background colour "#C62828" and font "DejaVuSerif.ttf".
        activity.findViewById(R.id.text_status_root).performClick();
        activity.findViewById(R.id.btn_font).performClick();
        activity.findViewById(R.id.fab_send_text_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());

        Status status = Realm.getDefaultInstance().where(UserStatuses.class)
                .equalTo("userId", "me").findFirst().getStatuses().get(0);
        assertEquals(3, status.getType());
        assertEquals("#C62828", status.getTextStatus().getBackgroundColor());
        // A one-element array lets the anonymous listener hand back the snapshot value.
        final Object[] posted = {null};
        FireConstants.textStatusRef.child("me").child(status.getStatusId()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                posted[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // Idling delivers the single-value read before the map is examined.
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> onServer = (Map<?, ?>) posted[0];
        assertEquals("Off to the beach", onServer.get("text"));
        assertEquals("DejaVuSerif.ttf", onServer.get("fontName"));
        // Whole numbers read back from the database arrive as Long, hence 3L.
        assertEquals(3L, onServer.get("type"));
    }

    @Test
    public void aLongTextShrinksToFitTheScreen() {
        // visible() lays the input out, which a size that depends on the screen's width needs.
        TextStatusActivity activity = Robolectric.buildActivity(TextStatusActivity.class).setup().visible().get();
        EditText input = activity.findViewById(R.id.et_text_status);
        float full = input.getTextSize();
        input.setText("Off to the beach");
        // A short text keeps the full size, within half a pixel.
        assertEquals(full, input.getTextSize(), 0.5f);
        StringBuilder text = new StringBuilder();
        // The 34-character sentence repeated 60 times gives 2040 characters, enough to force
        // shrinking.
        for (int i = 0; i < 60; i++) text.append("Off to the beach, back on Monday. ");
        input.setText(text);
        assertTrue(input.getTextSize() < full);
        // The shrunken size must stay at or above 12sp converted to pixels, less one pixel for
        // rounding.
        assertTrue(input.getTextSize() >= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                activity.getResources().getDisplayMetrics()) - 1);
    }
}
