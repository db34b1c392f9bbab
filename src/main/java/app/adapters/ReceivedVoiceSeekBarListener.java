/*
 * Connects a received voice message's SeekBar to the adapter, which applies the new position and
 * updates the row's duration text.
 */
package app.adapters;

import android.widget.SeekBar;

import com.devlomi.fireapp.model.realms.Message;

class ReceivedVoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    ReceivedVoiceSeekBarListener(ChatMessageAdapter.ReceivedVoiceViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags get through: progress changed from code reports fromUser false and is
        // skipped, so it does not feed back into updateSeekBarProgress.
        if (fromUser)
            holder.adapter.updateSeekBarProgress(seekBar, progress, message, holder.durationText);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // no-op
    }

    private final ChatMessageAdapter.ReceivedVoiceViewHolder holder;
    private final Message message;
}
