package app.ui.core.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ayt.totokia.R;
import com.devlomi.fireapp.utils.MessageSender;
import com.google.android.gms.ads.AdView;

import app.adapters.StatusAdapter2;
import app.ui.fragment.BaseAdFragment;

/**
 * The status tab: one row for each contact with statuses of the last 24 hours.
 */
public class StatusesFragment extends BaseAdFragment {
    private StatusAdapter2 adapter;

    @Override
    public boolean isAdEnabled() {
        return getResources().getBoolean(R.bool.is_status_ad_enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_status, container, false);
        RecyclerView recyclerView = layout.findViewById(R.id.rv_status);
        setAdView((AdView) layout.findViewById(R.id.ad_view));
        adapter = new StatusAdapter2(MessageSender.getInstance().getAllStatuses(), true, getActivity(), null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        return layout;
    }

    /**
     * Shows the statuses again after new ones were fetched.
     */
    public void refreshStatuses() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdEvent(String text) {
        super.onAdEvent(text);
        if (adapter != null) {
            adapter.filter(text);
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        if (adapter != null) {
            adapter.filter("");
        }
    }
}
