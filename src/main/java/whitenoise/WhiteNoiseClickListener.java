/*
 * Handles the white noise screen's buttons by action code: 0 toggles all players together, and any
 * other code closes the activity. The toggle uses the activity's players map, keyed by track name,
 * and its sounds list, keeping each track's playing flag in step with its player. If any player is
 * playing, all are paused; otherwise each is started, and a broken player is rebuilt from its
 * downloaded file. Both paths end by refreshing the status and the list adapter.
 */
package whitenoise;

import java.util.Iterator;

import app.util.AppUtils;

import com.elderex.toolbox.functions.whitenoise.WhiteNoiseActivity;

public final class WhiteNoiseClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final WhiteNoiseActivity activity;

    public WhiteNoiseClickListener(WhiteNoiseActivity whiteNoiseActivity, int action) {
        this.action = action;
        this.activity = whiteNoiseActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        WhiteNoiseActivity whiteNoiseActivity = this.activity;
        switch (this.action) {
            case 0:
                // Pause everything if any player is running, otherwise resume all players
                java.util.HashMap players = whiteNoiseActivity.players;
                // This loop only searches for one playing player and always leaves through one of
                // the two breaks below.
                java.util.Iterator iterator = players.values().iterator();
                while (true) {
                    // Reached when no player reports playing, including an empty map; in that case
                    // nothing starts, but the icon still changes.
                    if (!iterator.hasNext()) {
                        java.util.ArrayList sounds = whiteNoiseActivity.sounds;
                        for (java.util.Map.Entry entry : (java.util.Set<java.util.Map.Entry>) players.entrySet()) {
                            android.media.MediaPlayer mediaPlayer = (android.media.MediaPlayer) entry.getValue();
                            String key = (String) entry.getKey();
                            try {
                                // isPlaying or start can throw IllegalStateException, which sends
                                // this entry to the rebuild path below.
                                if (!mediaPlayer.isPlaying()) {
                                    mediaPlayer.start();
                                }
                                // Marks the first track whose name equals the map key; if none
                                // matches, the player still runs but no flag changes.
                                java.util.Iterator trackIterator = sounds.iterator();
                                while (true) {
                                    if (trackIterator.hasNext()) {
                                        NoiseTrack noiseTrack = (NoiseTrack) trackIterator.next();
                                        if (noiseTrack.name.equals(key)) {
                                            noiseTrack.playing = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            } catch (IllegalStateException e) {
                                // The player is unusable: rebuild it from the downloaded file
                                java.util.Iterator searchIterator = sounds.iterator();
                                // Finds the track by name, as the success path does. A missing or
                                // not-yet-downloaded track leaves the broken player untouched and
                                // shows nothing.
                                NoiseTrack match = null;
                                while (true) {
                                    if (!searchIterator.hasNext()) {
                                        break;
                                    }
                                    NoiseTrack candidate = (NoiseTrack) searchIterator.next();
                                    if (candidate.name.equals(key)) {
                                        match = candidate;
                                        break;
                                    }
                                }
                                if (match != null && match.downloaded) {
                                    android.media.MediaPlayer newPlayer = new android.media.MediaPlayer();
                                    try {
                                        newPlayer.setDataSource(match.filePath);
                                        newPlayer.setLooping(true);
                                        // prepare is synchronous, so the start right after it
                                        // plays at once.
                                        newPlayer.prepare();
                                        newPlayer.start();
                                        // Replacing the value of an existing key is not a
                                        // structural change to the HashMap, so the entrySet loop
                                        // keeps iterating without ConcurrentModificationException.
                                        players.put(key, newPlayer);
                                        // The old player is released only after the new one is
                                        // stored and started.
                                        mediaPlayer.release();
                                        match.playing = true;
                                    } catch (java.io.IOException e2) {
                                        // On failure, the new player is freed and the old one
                                        // stays in the map.
                                        newPlayer.release();
                                        AppUtils.showFadingToast(whiteNoiseActivity, "重新创建播放器失败");
                                    }
                                }
                            }
                        }
                        ((android.widget.ImageButton) whiteNoiseActivity.binding.owner).setImageResource(2131231505);
                        break;
                    } else if (((android.media.MediaPlayer) iterator.next()).isPlaying()) {
                        // At least one player is playing, so every playing one is paused and the
                        // rest are left as they are.
                        java.util.Iterator pauseIterator = players.values().iterator();
                        while (pauseIterator.hasNext()) {
                            android.media.MediaPlayer mediaPlayer3 = (android.media.MediaPlayer) pauseIterator.next();
                            if (mediaPlayer3.isPlaying()) {
                                mediaPlayer3.pause();
                            }
                        }
                        // Every track's flag is cleared, not only those of paused players.
                        Iterator resetIterator = whiteNoiseActivity.sounds.iterator();
                        while (resetIterator.hasNext()) {
                            ((NoiseTrack) resetIterator.next()).playing = false;
                        }
                        ((android.widget.ImageButton) whiteNoiseActivity.binding.owner).setImageResource(2131231543);
                        break;
                    }
                }
                // Runs after either branch, so the status and the list reflect the new flags.
                whiteNoiseActivity.updateStatus();
                whiteNoiseActivity.adapter.notifyDataSetChanged();
                return;
            default:
                whiteNoiseActivity.finish();
                return;
        }
    }
}
