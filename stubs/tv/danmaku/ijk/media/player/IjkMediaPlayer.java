// Stand-in for ijkplayer's IjkMediaPlayer, whose native decoder cannot load on the JVM: it decodes nothing,
// so the size stays unknown (0), logs each call and reports prepared on the main looper after prepareAsync().
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;

public class IjkMediaPlayer implements IMediaPlayer {
    private static final String TAG = "IjkMediaPlayer";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPreparedListener;

    /**
     * This loads nothing and ignores libLoader, whereas the real method loads ijkplayer's native
     * libraries.
     */
    public static void loadLibrariesOnce(Object libLoader) { Log.d(TAG, "loadLibrariesOnce"); }

    public static void native_profileBegin(String libName) { Log.d(TAG, "profileBegin " + libName); }

    public static void native_profileEnd() { Log.d(TAG, "profileEnd"); }

    public void setDisplay(SurfaceHolder holder) { Log.d(TAG, "setDisplay"); }

    public void setDataSource(String path) { Log.d(TAG, "setDataSource " + path); }

    public void prepareAsync() {
        Log.d(TAG, "prepareAsync");
        handler.post(() -> {
            Log.d(TAG, "prepared");
            if (onPreparedListener != null) {
                onPreparedListener.onPrepared(this);
            }
        });
    }

    public void start() { Log.d(TAG, "start"); }

    public void stop() { Log.d(TAG, "stop"); }

    public void release() {
        // Dropping posted callbacks means a prepared event that has not yet run never fires after
        // release. The real player also frees its native decoder here.
        handler.removeCallbacksAndMessages(null);
        Log.d(TAG, "release");
    }

    public void setOnPreparedListener(OnPreparedListener listener) { onPreparedListener = listener; }

    // Nothing is decoded, so these events never occur.
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {}

    public void setOnInfoListener(OnInfoListener listener) {}

    public void setOnErrorListener(OnErrorListener listener) {}

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {}

    public void setOnCompletionListener(OnCompletionListener listener) {}

    public int getVideoWidth() { return 0; }

    public int getVideoHeight() { return 0; }

    public int getVideoSarNum() { return 0; }

    public int getVideoSarDen() { return 0; }
}
