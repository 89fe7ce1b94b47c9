/*
 * Stops and releases the owning AudioPlayer when playback reaches the end, so the next play call
 * builds a new player.
 */
package com.garsara.util;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final AudioPlayer audioPlayer;

    PlaybackCompletionListener(AudioPlayer audioPlayer) {
        this.audioPlayer = audioPlayer;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        audioPlayer.stop();
    }
}
