package com.devlomi.fireapp.activities.setup

import android.app.ProgressDialog
import android.widget.EditText
import com.ayt.totokia.R
import com.devlomi.fireapp.common.extensions.await
import com.devlomi.fireapp.common.extensions.awaitSnapshot
import com.devlomi.fireapp.utils.FileUtils
import com.devlomi.fireapp.utils.FireConstants
import com.devlomi.fireapp.utils.UserSession
import com.google.firebase.storage.FirebaseStorage

/**
 * Downloads the shared default profile photo into a temp file and saves it on the user record.
 * Any failure dismisses the dialog and is reported.
 */
internal suspend fun getDefaultUserProfilePhoto(activity: SetupUserActivity, prd: ProgressDialog) {
    try {
        val file = FileUtils.createTempFile()
        // the extension starts the operation, await() suspends until it is done
        val snapshot = FireConstants.mainRef.child("defaultUserProfilePhoto").awaitSnapshot().await()
        // A missing default URL dismisses the dialog before reporting failure.
        if (snapshot.value == null) {
            prd.dismiss()
            SetupUserActivity.onImageFailed(activity)
        } else {
            val downloadUrl = snapshot.getValue(String::class.java)

            val downloaded = FirebaseStorage.getInstance()
                    .getReferenceFromUrl(downloadUrl!!)
                    .getFile(file)
                    .await()
                    .await()
            // The user record is only updated after the file exists locally, so the stored local
            // path always points to a downloaded file.
            if (downloaded) {

                val map = SetupUserActivity.createUserInfoMap(activity, activity.findViewById<EditText>(R.id.et_username_setup)!!.text.toString(), downloadUrl, file.path)
                val success = FireConstants.usersRef.child(UserSession.currentUid()!!).updateChildren(map).await().await()
                // The dialog is dismissed on both save outcomes, as on a failed download.
                prd.dismiss()
                if (success)
                    SetupUserActivity.setUserImage(activity, file)
                else
                    SetupUserActivity.onImageFailed(activity)

            } else {
                prd.dismiss()
                SetupUserActivity.onImageFailed(activity)
            }

        }

    } catch (e: Exception) {
        e.printStackTrace()
        prd.dismiss()
        SetupUserActivity.onImageFailed(activity)
    }
}
