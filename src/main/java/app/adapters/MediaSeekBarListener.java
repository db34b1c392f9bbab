package app.adapters;

import android.widget.SeekBar;

import com.devlomi.fireapp.model.realms.Message;

class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    MediaSeekBarListener(ChatMessageAdapter.ReceivedVoiceViewHolder holder, Message message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user are passed on, so progress set from code during playback is
        // ignored. The text view is the received holder's.
        if (fromUser)
            holder.adapter.updateVoiceProgress(seekBar, progress, message, holder.progressText);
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
