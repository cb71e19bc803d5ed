/*
 * A SurfaceView that owns at most one IjkMediaPlayer at a time. The listener setters only store
 * listeners in fields. setVideoPath releases any earlier player, builds a new one, gives it those
 * listeners and this view's surface holder, then starts asynchronous preparation. mCurrentState
 * gates start(): setVideoPath leaves it at 1, and only setmCurrentState can raise it to 2 or more.
 * So a caller must set it before start() has any effect.
 */
package com.mivavel.ijkplayer.media;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class MyIjkVideoView extends SurfaceView {

    // 0: idle, 1: preparing, 2: prepared, 3: playing
    private int mCurrentState = 0;
    /**
     * Null until the first setVideoPath and again after release(). start() and stopPlayback()
     * check for this before calling it.
     */
    private IjkMediaPlayer mMediaPlayer;

    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;

    public MyIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) { mOnPreparedListener = l; }

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener l) { mOnVideoSizeChangedListener = l; }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) { mOnInfoListener = l; }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) { mOnErrorListener = l; }

    public void setOnBufferingUpdateListener(IMediaPlayer.OnBufferingUpdateListener l) { mOnBufferingUpdateListener = l; }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) { mOnCompletionListener = l; }

    public void setmCurrentState(int state) { mCurrentState = state; }

    public void setVideoPath(String path) {
        // Frees the earlier player and resets the state to 0, so a path change never leaves two
        // players holding the surface.
        release(false);
        mMediaPlayer = new IjkMediaPlayer();
        // Listeners are handed over once, here. Setting a listener after this call reaches only
        // the player built by the next setVideoPath.
        mMediaPlayer.setOnPreparedListener(mOnPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        mMediaPlayer.setOnInfoListener(mOnInfoListener);
        mMediaPlayer.setOnErrorListener(mOnErrorListener);
        mMediaPlayer.setOnBufferingUpdateListener(mOnBufferingUpdateListener);
        mMediaPlayer.setOnCompletionListener(mOnCompletionListener);
        mMediaPlayer.setDisplay(getHolder());
        mMediaPlayer.setDataSource(path);
        mMediaPlayer.prepareAsync();
        // Nothing in this class moves the state past 1. start() stays a no-op until
        // setmCurrentState is given 2 or more.
        mCurrentState = 1;
    }

    public void start() {
        // With no player or a state below 2, for example 1 right after setVideoPath, the call is
        // silently ignored.
        if (mMediaPlayer != null && mCurrentState >= 2) {
            mMediaPlayer.start();
            mCurrentState = 3;
        }
    }

    public void stopPlayback() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
        // The player object is kept, but state 0 makes start() refuse until the state is raised
        // again.
        mCurrentState = 0;
    }

    // No wanted state is kept: the prepared listener starts playback.
    public void release(boolean clearTargetState) {
        // Nulling the field turns later start() and stopPlayback() calls into no-ops on the
        // player.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mCurrentState = 0;
    }
}
