/*
 * Robolectric tests for MainActivity built on the logging IjkMediaPlayer stub. The first test
 * checks the exact sequence of player calls over the whole activity lifecycle. The second reads
 * the activity's private listener fields by reflection and calls them directly, checking layout
 * requests, log lines and return values.
 */
package com.mivavel.yakkatv.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mivavel.stalker.iptv.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import tv.danmaku.ijk.media.player.IMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Keeps only the message text for that tag, in logging order. Entries from earlier steps stay
     * until ShadowLog.clear().
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(MainActivity activity, String name) throws Exception {
        Field field = MainActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(activity);
    }

    /**
     * A fake player that reports only the given size with a 1:1 sample aspect ratio.
     */
    private static IMediaPlayer sized(int width, int height) {
        return new IMediaPlayer() {
            public int getVideoWidth() { return width; }
            public int getVideoHeight() { return height; }
            public int getVideoSarNum() { return 1; }
            public int getVideoSarDen() { return 1; }
        };
    }

    @Test
    public void launchStartsDefaultVideoOncePreparedAndCloseReleasesIt() {
        // Launching idles the main looper, so the stand-in's prepared has run by then.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // The list is compared whole and in order, so any added, missing or reordered player call
        // fails the test.
        assertEquals(Arrays.asList("loadLibrariesOnce", "profileBegin libijkplayer.so", "setDisplay",
                "setDataSource http://ips.ifeng.com/video19.ifeng.com/video09/2014/06/16/1989823-102-086-0009.mp4",
                "prepareAsync", "prepared", "start", "stop", "release", "profileEnd"), log("IjkMediaPlayer"));
    }

    @Test
    public void listenersFollowSizeAndInfoCode() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the launch entries, so the checks below see only what the direct listener calls
        // log.
        ShadowLog.clear();
        ((IMediaPlayer.OnPreparedListener) field(activity, "preparedListener")).onPrepared(sized(640, 360));
        // Because the log was just cleared, a start entry here could only come from this direct
        // call.
        assertFalse(log("IjkMediaPlayer").contains("start"));

        IMediaPlayer.OnVideoSizeChangedListener sizeChanged = field(activity, "videoSizeChangedListener");
        // A height of 0 must not request a layout. The 640x360 call below must request one.
        sizeChanged.onVideoSizeChanged(sized(640, 0), 640, 0, 1, 1);
        assertFalse(activity.findViewById(R.id.test_video_view).isLayoutRequested());
        sizeChanged.onVideoSizeChanged(sized(640, 360), 640, 360, 1, 1);
        assertTrue(activity.findViewById(R.id.test_video_view).isLayoutRequested());

        IMediaPlayer.OnInfoListener info = field(activity, "infoListener");
        // The unknown code 12345 must log nothing. The expected MainActivity log holds only the
        // two size lines and the buffering line.
        info.onInfo(null, 12345, 0);
        info.onInfo(null, IMediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(Arrays.asList("mVideoWidthMain : 640", "mVideoHeight : 360", "MEDIA_INFO_BUFFERING_START:"),
                log("MainActivity"));
        // The error listener must return false for what = 1.
        assertFalse(((IMediaPlayer.OnErrorListener) field(activity, "errorListener")).onError(null, 1, 0));
    }
}
