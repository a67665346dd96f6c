package app.dispatch9;

import android.view.TextureView;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

import java.util.List;

import touch.TapListener;

/**
 * Passes player, cue, layout and controller callbacks to the one PlayerView given at construction;
 * the empty overrides ignore those events.
 */
public final class PlayerViewListener implements Player.Listener, View.OnLayoutChangeListener, TapListener {
    public final PlayerView playerView;

    /**
     * One holder reused for every period lookup, so a track change allocates no new period object.
     */
    public final Timeline.Period period;

    public Object lastPeriodUid;

    public PlayerViewListener(PlayerView playerView) {
        this.playerView = playerView;
        this.period = new Timeline.Period();
    }

    @Override
    public void onRenderedFirstFrame() {}

    @Override
    public void onIsPlayingChanged(boolean flag) {}

    @Override
    public void onRepeatModeChanged(int i) {}

    /**
     * PlayerView keeps its controller and whether it hides during ads to itself: while an ad plays
     * its public hideController hides it; otherwise this event changes nothing.
     */
    @Override
    public void onPositionDiscontinuity(int i) {
        PlayerView playerView = this.playerView;
        if (isPlayingAd(playerView)) {
            playerView.hideController();
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
    }

    @Override
    public void onCues(List cues) {
        SubtitleView subtitleView = this.playerView.getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setCues(cues);
        }
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean flag) {}

    private static boolean isPlayingAd(PlayerView playerView) {
        Player player = playerView.getPlayer();
        return player != null && player.isPlayingAd();
    }

    /**
     * Same controller rule as onPositionDiscontinuity, but failing it shows the controller
     * instead of doing nothing (when the view shows it by itself). The buffering indicator is
     * PlayerView's own and it updates it on the same event.
     */
    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        PlayerView playerView = this.playerView;
        if (isPlayingAd(playerView)) {
            playerView.hideController();
        } else if (playerView.getControllerAutoShow()) {
            playerView.showController();
        }
    }

    /**
     * As onPlayWhenReadyChanged; the buffering indicator and the error message are PlayerView's
     * own and it updates both on the same event.
     */
    @Override
    public void onPlaybackStateChanged(int i) {
        PlayerView playerView = this.playerView;
        if (isPlayingAd(playerView)) {
            playerView.hideController();
        } else if (playerView.getControllerAutoShow()) {
            playerView.showController();
        }
    }

    @Override
    public void onIsLoadingChanged(boolean flag) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters value) {}

    @Override
    public void onPlayerError(PlaybackException value) {}

    @Override
    public void onMediaMetadataChanged(MediaMetadata value) {}

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {}

    @Override
    public void onDeviceVolumeChanged(int i, boolean flag) {}

    // Remembers the current period; while it is kept, an unchanged window index skips the view update.
    @Override
    public void onTracksChanged(Tracks tracks) {
        PlayerView playerView = this.playerView;
        Player player = playerView.getPlayer();
        Timeline timeline = player.getCurrentTimeline();
        // An empty timeline has no period to remember, so the uid is dropped and the view is
        // updated.
        if (timeline.isEmpty()) {
            lastPeriodUid = null;
        } else if (player.getCurrentTracks().isEmpty()) {
            if (this.lastPeriodUid != null) {
                int periodIndex = timeline.getIndexOfPeriod(this.lastPeriodUid);
                // -1 means the remembered period is no longer in the timeline, so it is forgotten
                // and the view is updated.
                if (periodIndex != -1) {
                    int lastWindowIndex = timeline.getPeriod(periodIndex, this.period, false).windowIndex;
                    if (player.getCurrentMediaItemIndex() == lastWindowIndex) {
                        return;
                    }
                }
                lastPeriodUid = null;
            }
        } else {
            int currentPeriodIndex = player.getCurrentPeriodIndex();
            // Only this branch stores a new uid.
            this.lastPeriodUid = timeline.getPeriod(currentPeriodIndex, this.period, true).uid;

        }
        // Reached on every path except the early return above. The views that show the current
        // tracks (artwork, shutter) are PlayerView's own, and it updates them on the same event.
    }

    @Override
    public void onMediaItemTransition(MediaItem value, int i) {
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Assumes this listener is only added to a TextureView; any other view type throws
        // ClassCastException here. The rotation of the video is PlayerView's own, and it applies it
        // to its TextureView on the same layout change.
        TextureView textureView = (TextureView) view;
    }
}
