// Stand-in for the pull-back layout library (not served): dragging its content down tells the
// callback how far, and past a quarter of its height that the pull completed.
package ooo.oxo.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PullBackLayout extends FrameLayout {
    public interface Callback {
        void onPullStart();

        void onPull(float progress);

        void onPullCancel();

        void onPullComplete();
    }

    private Callback callback;
    private float downY;
    private boolean pulling;

    public PullBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
            pulling = true;
            if (callback != null) callback.onPullStart();
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float distance = Math.max(0, event.getY() - downY);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The content is never moved here: this stub only reports the pull fraction, whereas
            // the library drags its child view down with the finger.
            if (callback != null) callback.onPull(Math.min(1f, distance / Math.max(1, getHeight())));
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            if (callback == null) return true;
            if (distance > getHeight() / 4f) callback.onPullComplete();
            else callback.onPullCancel();
        }
        return true;
    }
}
