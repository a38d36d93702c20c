package com.mh.tv.main.widget.media;

/**
 * A panel over the player that slides away by itself. Only a panel that shows playback progress
 * needs the player, so setMediaPlayer does nothing by default.
 */
public interface AutoHideView {
    void hide();

    boolean isShowing();

    void setEnabled1(boolean enabled);

    default void setMediaPlayer(MediaController.MediaPlayerControl player) {
    }
}
