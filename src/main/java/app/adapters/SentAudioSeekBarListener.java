/*
 * Connects a sent audio row's SeekBar to the adapter, which handles the seek together with the
 * row's duration text.
 */
package app.adapters;

import android.widget.SeekBar;

import com.devlomi.fireapp.model.realms.Message;

class SentAudioSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    SentAudioSeekBarListener(ChatMessageAdapter.SentAudioViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code arrives with fromUser false and is ignored, so only a user's drag
        // reaches updateSeekBarProgress.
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

    private final ChatMessageAdapter.SentAudioViewHolder holder;
    private final Message message;
}
