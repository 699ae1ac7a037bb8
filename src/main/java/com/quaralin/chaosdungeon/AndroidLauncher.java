/*
 * Android activity that, after the base onCreate, starts MainGame with a default
 * AndroidApplicationConfiguration so the libGDX backend drives its lifecycle and rendering.
 */
package com.quaralin.chaosdungeon;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.quaralin.chaosdungeon.board.MainGame;

public class AndroidLauncher extends AndroidApplication {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        initialize(new MainGame(), config);
    }
}
