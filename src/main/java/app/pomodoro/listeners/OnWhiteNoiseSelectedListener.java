package app.pomodoro.listeners;

/**
 * The host of the white noise sheet: the pomodoro screen, which the sheet reaches through this
 * listener to play the chosen sound.
 */
public interface OnWhiteNoiseSelectedListener {
}
