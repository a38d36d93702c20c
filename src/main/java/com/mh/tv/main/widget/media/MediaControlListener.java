package com.mh.tv.main.widget.media;

/**
 * What the player screen asks of its control bar: show it for the default time, hide it, seek one
 * step per arrow key (KEYCODE_DPAD_LEFT or KEYCODE_DPAD_RIGHT), and apply that seek.
 */
public interface MediaControlListener {
    void showDefault();

    void hide();

    void seekByKey(int keyCode);

    void reset();
}
