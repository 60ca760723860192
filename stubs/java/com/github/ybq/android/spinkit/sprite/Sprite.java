// Stand-in for SpinKit's animated sprite (no registry serves it): only a running flag.
package com.github.ybq.android.spinkit.sprite;

import android.graphics.drawable.Animatable;

/**
 * Only a flag; SpinKit's sprite is an animated drawable.
 */
public class Sprite implements Animatable {

    private boolean running;

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
