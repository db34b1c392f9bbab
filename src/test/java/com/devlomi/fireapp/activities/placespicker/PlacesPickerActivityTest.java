/*
 * Drives the location attachment from a chat with Sam through the place picker and back. The
 * picker is built from the very intent the chat started, and its result code and intent are handed
 * back to the chat, which saves a message in the local database. The device position comes from a
 * simulated GPS fix, and nearby places come from a stubbed geocoder. Two rounds run against the
 * same chat: the first picks a listed place, the second sends with nearby places left off.
 */
package com.devlomi.fireapp.activities.placespicker;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ayt.totokia.R;
import com.devlomi.fireapp.activities.ChatActivity;
import com.devlomi.fireapp.model.realms.Message;
import com.devlomi.fireapp.model.realms.User;
import com.devlomi.fireapp.utils.LocalDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.realm.Realm;

import java.util.Collections;
import java.util.Locale;

import static com.devlomi.fireapp.activities.ChatActivityTest.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlacesPickerActivityTest {
    private final LocalDatabase db = LocalDatabase.getInstance();
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs every task queued on the main looper, so posted work such as adapter updates lands
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPlaceNearTheDeviceIsSentAsALocation() throws Exception {
        System.setProperty("firebase.auth.uid", "me");
        // Deletes all stored messages so that first() and last() later see only the messages this
        // test sends.
        Realm.getDefaultInstance().executeTransaction(realm -> realm.delete(Message.class));
        User sam = new User();
        sam.setUid("sam");
        sam.setUserName("Sam");
        db.saveUser(sam);
        // Permission, an enabled gps provider and the fix at 51.5, -0.12 are all in place before
        // any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Location fix = new Location("gps");
        fix.setLatitude(51.5);
        fix.setLongitude(-0.12);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled("gps", true);
        shadowOf(locations).simulateLocation(fix);
        // The cafe sits 0.001 degrees north and west of the fix, so a latitude of 51.501 means the
        // picked place was sent and 51.5 means the device's fix was sent.
        Address cafe = new Address(Locale.UK);
        cafe.setFeatureName("Corner Cafe");
        cafe.setAddressLine(0, "1 High Street");
        cafe.setLatitude(51.501);
        cafe.setLongitude(-0.121);

        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("uid", "sam")).setup();
        ChatActivity activity = chat.get();
        activity.findViewById(R.id.btn_attach).performClick();
        activity.findViewById(R.id.attachment_location).performClick();
        // Reusing the chat's own request intent gives the picker the same extras and lets
        // receiveResult match the reply to that request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        PlacesPickerActivity picker =
                Robolectric.buildActivity(PlacesPickerActivity.class, pick).setup().get();
        // The stub is set after setup but before the looper runs, so any lookup still waiting on
        // the looper gets the single cafe address.
        shadowOf(picker.viewModel.geocoder).setFromLocation(Collections.singletonList(cafe));
        idle();
        RecyclerView places = picker.findViewById(R.id.rv_places);
        // While the nearby switch is off, the list starts with no rows.
        assertEquals(0, places.getAdapter().getItemCount());
        ((CompoundButton) picker.findViewById(R.id.switch_nearby_places)).setChecked(true);
        // The nearby lookup may finish on another thread, so this polls up to 200 times with a 10
        // ms sleep each, about two seconds, idling the looper until a row appears.
        for (int i = 0; i < 200 && places.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(1, places.getAdapter().getItemCount());
        View row = item(places, 0);
        assertEquals("1 High Street", ((TextView) row.findViewById(R.id.tv_place_address)).getText().toString());
        row.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not return results by itself, so the picker's result code and intent
        // are passed back to the chat here.
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The message content is the cafe's feature name, and its latitude of 51.501 is the cafe's
        // rather than the fix's.
        Message sent = db.getChatMessages("sam").first();
        assertEquals(18, sent.getType());
        assertEquals("Corner Cafe", sent.getContent());
        assertEquals(51.501, sent.getLocation().getLatLng().latitude, 1e-9);

        // without nearby places, the map's centre goes: the device's fix
        picker = Robolectric.buildActivity(PlacesPickerActivity.class, pick).setup().get();
        // This second picker leaves the switch unchecked, so sending uses the map centre, and the
        // latest message must carry the fix's latitude of 51.5.
        idle();
        picker.findViewById(R.id.btn_send_location).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(51.5, db.getChatMessages("sam").last().getLocation().getLatLng().latitude, 1e-9);
        // Closing the chat through its lifecycle runs its teardown.
        chat.pause().stop().destroy();
    }
}
