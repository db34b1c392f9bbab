package com.devlomi.fireapp.activities.setup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import com.ayt.totokia.R;
import com.bumptech.glide.Glide;
import com.devlomi.fireapp.activities.main.MainActivity;
import com.devlomi.fireapp.common.ScopedActivity;
import com.devlomi.fireapp.utils.FileUtils;
import com.devlomi.fireapp.utils.PreferenceStore;
import com.devlomi.fireapp.utils.ThumbnailCache;
import com.devlomi.fireapp.utils.ThumbnailEncoder;

import de.hdodenhof.circleimageview.CircleImageView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Profile set-up after sign-up: a name, and the photo already stored for the user, the app's
 * default photo or one the user picks.
 */
public class SetupUserActivity extends ScopedActivity {
    private static final int PICK_PHOTO = 1;
    /** The photo stored for the user: null until read, "" when there is none. */
    private String photoUrl;
    /** The local copy of a photo the user picked. */
    private String choosenPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_user);
        SetupClickListener clicks = new SetupClickListener(this);
        findViewById(R.id.user_img_setup).setOnClickListener(clicks);
        findViewById(R.id.btn_next_setup).setOnClickListener(clicks);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchUserPhotoBlock(this));
    }

    void pickPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getChoosenPhoto() {
        return choosenPhoto;
    }

    /**
     * Keeps a copy of the picked photo and shows it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        File copy = new File(getCacheDir(), "profile-photo.jpg");
        try {
            FileUtils.copyUri(this, data.getData(), copy);
            choosenPhoto = copy.getPath();
            Glide.with(this).load(copy).into((CircleImageView) findViewById(R.id.user_img_setup));
        } catch (IOException e) {
            onImageFailed(this);
        }
    }

    /**
     * A picked photo is uploaded; otherwise the stored photo is kept, or the default one taken.
     */
    void completeSetup() {
        EditText nameText = findViewById(R.id.et_username_setup);
        if (nameText.getText().toString().trim().isEmpty()) {
            nameText.setError(getString(R.string.enter_your_name));
            return;
        }
        ProgressDialog prd = ProgressDialog.show(this, null, getString(R.string.loading), true, false);
        BuildersKt.launch(this, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveProfileBlock(this, prd));
    }

    static Map<String, Object> createUserInfoMap(SetupUserActivity activity, String name, String photoUrl) {
        return createUserInfoMap(activity, name, photoUrl, null);
    }

    /**
     * What the user node gets: the name, the photo's URL and where this device keeps the photo.
     */
    static Map<String, Object> createUserInfoMap(SetupUserActivity activity, String name, String photoUrl, String localPath) {
        Map<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("photo", photoUrl);
        map.put("localPath", localPath);
        return map;
    }

    /**
     * The profile is saved: this device keeps the name and the photo's thumbnail, and the main
     * screen opens.
     */
    static void setUserImage(SetupUserActivity activity, File photo) {
        EditText nameText = activity.findViewById(R.id.et_username_setup);
        PreferenceStore.setUserName(nameText.getText().toString());
        ThumbnailCache.saveThumb(ThumbnailEncoder.toBase64(ThumbnailEncoder.toThumbnail(ThumbnailEncoder.loadImage(photo.getPath()))));
        PreferenceStore.setLocalPath(photo.getPath());
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    static void onImageFailed(SetupUserActivity activity) {
        Toast.makeText(activity, R.string.could_not_save_profile, Toast.LENGTH_SHORT).show();
    }
}
