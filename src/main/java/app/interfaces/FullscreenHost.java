package app.interfaces;

/**
 * The full-screen viewer that holds a media page: a playing video hides its bars and shows them again.
 */
public interface FullscreenHost {
    /**
     * Neither method takes arguments or returns a value, so the host keeps track of whether bars
     * are shown.
     */
    void hideBars();

    void showBars();
}
