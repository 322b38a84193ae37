// Stand-in for the NGA ad SDK: a loaded rewarded video, red over the whole window, that plays to
// its end by itself on the main looper unless it is taken down first.
package cn.sirius.nga.properties;

import android.os.Handler;
import android.os.Looper;

public class NGAVideoController extends NGAdController {

    static final long PLAY_MILLIS = 3000;

    NGAVideoController(NGAdProperties properties) {
        super(properties, 0xFFC62828, "Video ad");
    }

    @Override
    public void showAd() {
        super.showAd();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mView.getParent() != null) {
                    ((NGAVideoListener) mProperties.listener).onCompletedAd();
                    // Posted, so that what the completion posts is handled before the close.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            closeAd();
                        }
                    });
                }
            }
        }, PLAY_MILLIS);
    }
}
