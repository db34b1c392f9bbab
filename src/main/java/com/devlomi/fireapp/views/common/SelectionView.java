package com.devlomi.fireapp.views.common;

/**
 * What a choosing view reports: the text that was chosen.
 */
public class SelectionView {
    /**
     * Called with the chosen text. The enclosing class only holds this interface.
     */
    public interface OnSelectedListener {
        void onSelected(String text);
    }
}
