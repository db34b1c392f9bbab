// Stand-in for SuperNova-Emoji's emoji popup (not served; the chat names only its members): a row of
// emoji above the chat's input that types into it; the platform draws them.
package hani.momanii.supernova_emoji_library.Helper;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class EmojiconsPopup extends PopupWindow {
    private static final String[] EMOJI = {"\uD83D\uDE00", "\uD83D\uDE02", "\uD83D\uDE0D", "\uD83D\uDC4D", "\uD83D\uDE4F", "\u2764"};

    private final EditText input;

    public EmojiconsPopup(EditText input) {
        super(new LinearLayout(input.getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout row = (LinearLayout) getContentView();
        for (String emoji : EMOJI) {
            TextView key = new TextView(input.getContext());
            key.setText(emoji);
            key.setTextSize(26);
            key.setPadding(18, 12, 18, 12);
            key.setOnClickListener(v -> input.getText().replace(Math.max(input.getSelectionStart(), 0),
                    Math.max(input.getSelectionEnd(), 0), emoji));
            row.addView(key);
        }
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.input = input;
    }

    /** Opens the row over the input's bar. */
    public void showAtBottom() {
        showAtLocation(input.getRootView(), Gravity.BOTTOM, 0, ((View) input.getParent()).getHeight());
    }

    /** The emoji button was tapped: opens the row over the input, or closes it. */
    public void onInputClicked(View emojiButton) {
        if (isShowing()) dismiss(emojiButton);
        else {
            showAtBottom();
            emojiButton.setSelected(true);
        }
    }

    public void dismiss(View emojiButton) {
        dismiss();
        emojiButton.setSelected(false);
    }
}
