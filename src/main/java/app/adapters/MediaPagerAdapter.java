package app.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import app.ui.fragment.ImageFragment;
import app.ui.fragment.VideoFragment;
import com.devlomi.fireapp.model.realms.Message;

import java.util.List;

public class MediaPagerAdapter extends FragmentStatePagerAdapter {
    private Context context;
    private List<Message> items;
    private int viewMode;
    ImageFragment imageFragment;
    VideoFragment videoFragment;

    public MediaPagerAdapter(FragmentManager fm, Context context, List<Message> items, int viewMode) {
        super(fm);
        this.context = context;
        this.items = items;
        this.viewMode = viewMode;
    }

    //creates the page fragment for the given position
    @Override
    public Fragment getItem(int i) {
        // Video messages get a VideoFragment. All others get an ImageFragment, which also receives
        // the page index and viewMode.
        if (items.get(i).isVideo()) {
            return VideoFragment.newInstance(context, items.get(i));
        } else return ImageFragment.newInstance(context, items.get(i), i, viewMode);
    }

    //page count
    @Override
    public int getCount() {
        return items.size();
    }



    //POSITION_NONE
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    //keeps a reference to the fragment of the current page
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);

        // The field for the other type is cleared, so only the current page's fragment is held.
        if (items.get(position).isVideo()) {
            videoFragment = (VideoFragment) object;
            imageFragment = null;
        } else {
            imageFragment = (ImageFragment) object;
            videoFragment = null;
        }
    }

    public View getActiveView() {
        // A video page has no active view.
        if (videoFragment != null) {
            return null;
        } else {
            return imageFragment.getView();
        }
    }
}
