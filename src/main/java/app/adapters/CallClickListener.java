/*
 * Turns a tap on a call row into onCallSelect. It passes the holder's check icon, the tapped view
 * and the call captured at bind time, and does nothing when no listener is set.
 */
package app.adapters;

import android.view.View;

import com.devlomi.fireapp.model.realms.CallRecord;

class CallClickListener  implements View.OnClickListener{
    final CallAdapter.CallViewHolder holder;
    final CallRecord call;

    CallClickListener(CallAdapter.CallViewHolder holder, CallRecord call) {
        this.holder = holder;
        this.call = call;
    }

    @Override
    public void onClick(View v) {
        if(holder.adapter.listener!=null)
            holder.adapter.listener.onCallSelect(holder.selectedView,v,call);
    }
}
