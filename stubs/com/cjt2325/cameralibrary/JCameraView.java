// Stand-in for the JCameraView camera library (not served). The camera is a device this host doesn't
// have: the view shows a plain preview with its three buttons (back, shutter, switch), and the shutter
// takes a plain frame of the preview's size.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;
    private ClickListener rightClickListener;

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.DKGRAY);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.CENTER);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        button(buttons, "Back", () -> {
            if (leftClickListener != null) leftClickListener.onClick();
        });
        // Shoot only captures a still, so recordSuccess never fires; the library records video on
        // a long press of its capture button.
        button(buttons, "Shoot", () -> {
            if (cameraListener == null) return;
            Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            cameraListener.captureSuccess(frame);
        });
        button(buttons, "Switch", () -> {
            if (rightClickListener != null) rightClickListener.onClick();
        });
    }

    private static void button(LinearLayout parent, String text, Runnable action) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(40, 40, 40, 40);
        button.setOnClickListener(v -> action.run());
        parent.addView(button);
    }

    public void setJCameraLisenter(JCameraListener listener) {
        cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(ClickListener listener) {
        rightClickListener = listener;
    }

    /**
     * The listener is dropped, so no error ever reaches it; the library keeps it and reports
     * camera and audio-permission failures.
     */
    public void setErrorLisenter(ErrorListener listener) {
    }
}
