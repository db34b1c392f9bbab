/*
 * Bound to one voice message's seek bar. Only onProgressChanged acts; the callbacks for starting
 * and stopping a touch are left empty.
 */
package app.adapters;

import android.widget.SeekBar;

import com.devlomi.fireapp.model.realms.Message;

/**
 * Seeks the playing audio when the user drags the bar.
 */
class SentVoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ChatMessageAdapter.SentVoiceViewHolder holder;
    final Message message;

    SentVoiceSeekBarListener(ChatMessageAdapter.SentVoiceViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as the bar moving during playback, arrive with fromUser false
        // and are ignored. Only changes made by the user reach updateSeekBarProgress, along with
        // the duration text to update.
        if (fromUser)
            holder.adapter.updateSeekBarProgress(seekBar, progress, message, holder.durationText);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
