// Stand-in for the stories progress bar library (not served): one bar per story, filled over its
// duration; a full bar moves on to the next story, the last one completes.
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.Arrays;

public class StoriesProgressView extends LinearLayout {
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int STEPS = 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long[] durations = new long[0];
    private StoriesListener listener;
    private int current = -1;
    private long startedAt;
    private long elapsed;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long done = elapsed + SystemClock.uptimeMillis() - startedAt;
            bar(current).setProgress((int) Math.min(STEPS, done * STEPS / Math.max(1, durations[current])));
            if (done >= durations[current]) {
                running = false;
                finish(current);
            } else {
                handler.postDelayed(this, 50);
            }
        }
    };

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        long[] plain = new long[count];
        Arrays.fill(plain, 2000L);
        setStoriesCountWithDurations(plain);
    }

    public void setStoriesCountWithDurations(long[] durations) {
        this.durations = durations;
        removeAllViews();
        for (int i = 0; i < durations.length; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(STEPS);
            addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    private ProgressBar bar(int index) {
        return (ProgressBar) getChildAt(index);
    }

    /** Bars before the story are full, the rest empty; nothing runs until start. */
    public void setCurrent(int index) {
        handler.removeCallbacks(tick);
        running = false;
        current = index;
        elapsed = 0;
        for (int i = 0; i < getChildCount(); i++) bar(i).setProgress(i < index ? STEPS : 0);
    }

    /** The stories start from this one: its bar starts filling. */
    public void startStories(int from) {
        start(from);
    }

    /** The story's content is showing: its bar starts filling. */
    public void start(int index) {
        if (index != current) setCurrent(index);
        handler.removeCallbacks(tick);
        startedAt = SystemClock.uptimeMillis();
        running = true;
        handler.post(tick);
    }

    public void skip(int index) {
        handler.removeCallbacks(tick);
        running = false;
        finish(index);
    }

    public void reverse(int index) {
        handler.removeCallbacks(tick);
        running = false;
        // This stub only calls onPrev and leaves every bar's fill as it is, whereas the library's
        // reverse also empties the bar of the story it steps back from.
        if (listener != null) listener.onPrev();
    }

    public void pause() {
        if (!running) return;
        handler.removeCallbacks(tick);
        elapsed += SystemClock.uptimeMillis() - startedAt;
        running = false;
    }

    public void resume() {
        if (running || current < 0 || elapsed == 0) return;
        startedAt = SystemClock.uptimeMillis();
        running = true;
        handler.post(tick);
    }

    public void destroy() {
        handler.removeCallbacks(tick);
        running = false;
    }

    private void finish(int index) {
        bar(index).setProgress(STEPS);
        if (listener == null) return;
        if (index + 1 < durations.length) listener.onNext();
        else listener.onComplete();
    }
}
