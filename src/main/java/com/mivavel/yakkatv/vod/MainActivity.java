/*
 * Plays one fixed video in a player view: onCreate loads the ijkplayer native libraries and begins
 * profiling, then startDefaultPlayback attaches the listeners to the view, gives it the path and
 * starts it. The listeners record the video size, log info events and, once the player is
 * prepared, mark the view as prepared and start it again if no dimensions are known yet. onDestroy
 * stops and releases the view and ends the profiling begun in onCreate, so the two profiling calls
 * stay paired over the activity's life.
 */
package com.mivavel.yakkatv.vod;

import android.os.Bundle;
import android.util.Log;

import com.mivavel.ijkplayer.media.MyIjkVideoView;
import com.mivavel.stalker.iptv.R;
import com.mivavel.yakkatv.BaseActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MainActivity extends BaseActivity {

    /**
     * Last width, height and sample aspect ratio read from the player in onVideoSizeChanged; each
     * stays 0 until the first size report arrives.
     */
    private int videoWidth;
    private int videoHeight;
    private int videoSarNum;
    private int videoSarDen;

    /**
     * Assigned in startDefaultPlayback; onDestroy and the listeners use it without a null check,
     * so they rely on onCreate having run first.
     */
    private MyIjkVideoView videoView;

    // =========================
    //   onCreate / onDestroy
    // =========================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The native libraries have to be loaded before the view creates any IjkMediaPlayer, which
        // is why this call comes before startDefaultPlayback.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        initState();
        startDefaultPlayback();

    }

    /**
     * Listeners are attached before setVideoPath and start, so that the prepared, size and info
     * callbacks fired by opening the stream are not missed.
     */
    private void startDefaultPlayback () {
        videoView = findViewById(R.id.test_video_view);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnVideoSizeChangedListener(videoSizeChangedListener);
        videoView.setOnInfoListener(infoListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnBufferingUpdateListener(bufferingUpdateListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setVideoPath("http://ips.ifeng.com/video19.ifeng.com/video09/2014/06/16/1989823-102-086-0009.mp4");
        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Playback is stopped before the view is released, and native_profileEnd runs last so that
        // profiling covers the player's whole life.
        videoView.stopPlayback();
        videoView.release(true);

        IjkMediaPlayer.native_profileEnd();
    }

    // =========================
    //   onPause / onBackPressed
    // =========================

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initState() {

    }



    // ------------------------------------------------------------------
    //                   Media player listeners
    // ------------------------------------------------------------------



    private IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {

        @Override
        public boolean onInfo(IMediaPlayer mp, final int what, int arg2) {
            // Each listed info code is logged under the same tag, and arg2 is added only for
            // rotation and bandwidth, the two cases where it carries a value. Codes that are not
            // listed fall through without output, and false is returned either way.
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Log.d("MainActivity", "MEDIA_INFO_VIDEO_RENDERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    Log.d("MainActivity", "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Log.d("MainActivity", "MEDIA_INFO_BUFFERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Log.d("MainActivity", "MEDIA_INFO_BUFFERING_END:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    Log.d("MainActivity", "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Log.d("MainActivity", "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Log.d("MainActivity", "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Log.d("MainActivity", "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    Log.d("MainActivity", "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    Log.d("MainActivity", "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Log.d("MainActivity", "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Log.d("MainActivity", "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
            }
            return false;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {

        }
    };

    private IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, final int what, int extra) {
            return false;
        }
    };

    private IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {

        }
    };

    private IMediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            // The callback's own width, height and ratio arguments are ignored, and the values are
            // read again from the player. A layout pass is requested only when both sides are
            // non-zero: 1280x720 triggers one, while 0x720 does not, so the view is never laid out
            // from an incomplete size.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            videoSarNum = mp.getVideoSarNum();
            videoSarDen = mp.getVideoSarDen();
            if (videoWidth != 0 && videoHeight != 0) {
                videoView.requestLayout();
            }
        }
    };

    private IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // 2: prepared state
            videoView.setmCurrentState(2);
            // These locals shadow the fields of the same names, so this callback only logs the
            // size and leaves the stored values unchanged.
            int videoWidth = mp.getVideoWidth();
            int videoHeight = mp.getVideoHeight();

            Log.d("MainActivity", "mVideoWidthMain : " + videoWidth);
            Log.d("MainActivity", "mVideoHeight : " + videoHeight);


            //有可能准备好了 但是没获取到宽度跟高度
            if (videoWidth == 0 || videoHeight == 0) {
                Log.d("MainActivity", "mVideoHeight : mVideoHeight == 0");

                // Starting here lets playback begin even before any size is known. When both
                // dimensions are already non-zero, this callback issues no start call of its own.
                videoView.start();
            }
        }
    };
}
