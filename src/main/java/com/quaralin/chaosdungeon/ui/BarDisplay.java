/*
 * Shows a bar as a Sprite whose texture setFrame switches among eight loaded frames, starting on
 * frame 0; dispose frees those frames.
 */
package com.quaralin.chaosdungeon.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class BarDisplay {
    public int value;
    public int x, y;
    public Sprite sprite;
    /**
     * Each instance loads its own eight textures at construction, so Gdx.files must already be
     * available.
     */
    private final Texture[] barFrames = {
            new Texture(Gdx.files.internal("Sprites/Bars/0.png")),
            new Texture(Gdx.files.internal("Sprites/Bars/1.png")),
            new Texture(Gdx.files.internal("Sprites/Bars/2.png")),
            new Texture(Gdx.files.internal("Sprites/Bars/3.png")),
            new Texture(Gdx.files.internal("Sprites/Bars/4.png")),
            new Texture(Gdx.files.internal("Sprites/Bars/5.png")),
            new Texture(Gdx.files.internal("Sprites/Bars/6.png")),
            new Texture(Gdx.files.internal("Sprites/Bars/7.png"))
    };

    public BarDisplay() {
        value = 0;        // Initialized with default value
        x = 0;
        y = 0;
        sprite = new Sprite(barFrames[0]);
    }

    public void setFrame(int frameId) {
        // frameId must be 0 to 7; any other index throws ArrayIndexOutOfBoundsException.
        sprite.setTexture(barFrames[frameId]);
    }

    public void dispose() {
        // The sprite still refers to a freed texture afterwards, so it must not be drawn.
        for (Texture frame : barFrames) frame.dispose();
    }
}
