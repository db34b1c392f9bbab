// Stand-in for the MusicWave visualizer view (not served): a plain view in the audio row.
package ak.sh.ay.musicwave;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MusicWave extends View {
    public MusicWave(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
