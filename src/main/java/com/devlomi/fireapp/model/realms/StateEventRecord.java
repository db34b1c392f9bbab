package com.devlomi.fireapp.model.realms;

import io.realm.RealmObject;

/**
 * A scheduled network job for one message (or group): its JobScheduler id, and whether it sends a
 * voice message's played state rather than the message's own state.
 */
public class StateEventRecord extends RealmObject {
    private String comId;
    private boolean voice;
    /**
     * Zero until setJobId runs. The two-argument constructor leaves it unset, so a record must not
     * be scheduled against before then.
     */
    private int jobId;

    public StateEventRecord() {
    }

    public StateEventRecord(String comId, boolean voice) {
        this.comId = comId;
        this.voice = voice;
    }

    public String getComId() {
        return comId;
    }

    public boolean isVoice() {
        return voice;
    }

    public int getJobId() {
        return jobId;
    }

    public void setJobId(int jobId) {
        this.jobId = jobId;
    }
}
