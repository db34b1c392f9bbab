/*
 * Sends a tap on a row's call button to the adapter's listener as onCallClick, with the call
 * captured at bind time. Nothing happens when no listener is set.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.CallRecord;

class CallRecordButtonClickListener implements View.OnClickListener {
    final CallAdapter.CallViewHolder holder;
    final CallRecord call;

    CallRecordButtonClickListener(CallAdapter.CallViewHolder holder, CallRecord call) {
        this.holder = holder;
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        if(holder.adapter.listener!=null)
            holder.adapter.listener.onCallClick(v,call);
    }
}
