/*
 * Turns a long press on a call row into onCallLongSelect. It passes the holder's check icon, the
 * pressed view and the call captured at bind time.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.CallRecord;

class CallLongClickListener implements View.OnLongClickListener{
    final CallAdapter.CallViewHolder holder;
    final CallRecord call;

    CallLongClickListener(CallAdapter.CallViewHolder holder, CallRecord call) {
        this.holder = holder;
        this.call = call;
    }

    @Override
    public boolean onLongClick(View v) {
        if(holder.adapter.listener!=null)
            holder.adapter.listener.onCallLongSelect(holder.selectedView,v,call);
        // Returning true marks the long press as handled, even with no listener, so no plain click
        // follows it.
        return true;
    }
}
