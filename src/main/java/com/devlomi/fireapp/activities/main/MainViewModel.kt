/*
 * Syncs the last 24 hours of statuses for a list of users from Firebase into the local database.
 * fetchStatuses runs at most once per 15 seconds, in a coroutine on the view model's scope. It
 * queries media statuses and then text statuses, each step issuing one query per user and awaiting
 * them all. Each snapshot is parsed into Status objects, and new ones are stored and scheduled for
 * deletion. The collected ids then go to removeOldStatuses, and a Unit is posted so observers
 * reload.
 */
package com.devlomi.fireapp.activities.main

import android.arch.lifecycle.MutableLiveData
import com.devlomi.fireapp.common.ScopedViewModel
import com.devlomi.fireapp.common.deferred.toDeferredQuery
import com.devlomi.fireapp.job.DeleteStatusJob
import com.devlomi.fireapp.model.realms.Status
import com.devlomi.fireapp.model.realms.TextStatus
import com.devlomi.fireapp.model.realms.User
import com.devlomi.fireapp.utils.FireConstants
import com.devlomi.fireapp.utils.LocalDatabase
import com.devlomi.fireapp.utils.TimeUtils
import com.google.firebase.database.DataSnapshot
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class MainViewModel(uiContext: CoroutineContext) : ScopedViewModel(uiContext) {

    companion object

    private val statusRepository: LocalDatabase = LocalDatabase.getInstance()
    private val statusesLiveData = MutableLiveData<Unit>()
    /**
     * Zero means never fetched. It is set after a successful fetch or from outside through
     * setLastFetchTime.
     */
    private var lastFetchTime: Long = 0

    /**
     * Each child is one status keyed by its id, under a node keyed by the user's uid. Type 3 is
     * read a second time as a TextStatus from the same child.
     */
    private fun parseSnapshot(dataSnapshot: DataSnapshot, uidsStored: MutableList<String>) {

        if (dataSnapshot.value != null) {
            for (statusSnapshot in dataSnapshot.children) {
                val uid = statusSnapshot.ref.parent!!.key
                val statusId = statusSnapshot.key

                val status = statusSnapshot.getValue(Status::class.java)!!
                status.statusId = statusId
                status.userId = uid

                //text status
                if (status.type == 3) {
                    val textStatus = statusSnapshot.getValue(TextStatus::class.java)!!
                    textStatus.statusId = statusId!!
                    status.textStatus = textStatus
                }

                // The id is added before the duplicate check, so statuses already stored are still
                // in the list passed to removeOldStatuses.
                uidsStored.add(statusId!!)

                //make sure to not insert duplicate statuses
                if (statusRepository.getStatus(status.statusId) == null) {
                    statusRepository.addStatus(uid, status)
                    DeleteStatusJob.scheduleDeleteStatus(uid, statusId)

                }
            }
        }
    }

    private fun postStatusesUpdate() {
        statusesLiveData.postValue(Unit)
    }

    @JvmName("fetchImageAndVideoStatuses")
    internal suspend fun fetchImageAndVideosStatuses(usersStored: List<User>?, uidsStored: MutableList<String>) {

        val time24HoursBefore = TimeUtils.getTimeBefore24Hours()
        val deferredRefs = mutableListOf<Deferred<DataSnapshot>>()
        // The async block only builds the deferred queries. Awaiting it guarantees the list is
        // complete before awaitAll. A null user list throws here.
        val job = async {
            usersStored!!.forEach {
                deferredRefs.add(FireConstants.statusRef.child(it.uid).orderByChild("timestamp")
                        .startAt(time24HoursBefore.toDouble()).toDeferredQuery())
            }
        }
        job.await()
        deferredRefs.awaitAll().forEach {
            parseSnapshot(it, uidsStored)
        }

    }

    fun setLastFetchTime(lastFetchTime: Long) {
        this.lastFetchTime = lastFetchTime
    }


    fun fetchStatuses(usersStored: List<User>) {

        // Example: with lastFetchTime 10000, a call at 20000 is skipped (10000 is not over 15000),
        // while a call at 25001 runs.
        if (lastFetchTime == 0L || System.currentTimeMillis() - lastFetchTime > 15000) {
            launch {

                try {
                    val uidsStored = mutableListOf<String>()

                    // Both steps fill the same id list before any removal happens.
                    fetchImageAndVideosStatuses(usersStored, uidsStored)
                    fetchTextStatuses(usersStored, uidsStored)
                    statusRepository.removeOldStatuses(uidsStored)

                    // This is reached only on success. After an exception nothing is posted and
                    // lastFetchTime is unchanged, so the next call retries.
                    setLastFetchTime(System.currentTimeMillis())

                    postStatusesUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }

    }

    fun getStatusesLiveData(): MutableLiveData<Unit> {
        return statusesLiveData
    }

    @JvmName("fetchTextStatuses")
    internal suspend fun fetchTextStatuses(usersStored: List<User>?, uidsStored: MutableList<String>) {

        val time24HoursBefore = TimeUtils.getTimeBefore24Hours()
        val deferredRefs = mutableListOf<Deferred<DataSnapshot>>()
        val job = async {
            usersStored!!.forEach {
                deferredRefs.add(FireConstants.textStatusRef.child(it.uid).orderByChild("timestamp")
                        .startAt(time24HoursBefore.toDouble()).toDeferredQuery())
            }
        }
        job.await()
        deferredRefs.awaitAll().forEach {
            parseSnapshot(it, uidsStored)
        }

    }


}
