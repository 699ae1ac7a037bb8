/*
 * Shows one digit as a Sprite whose texture setDigit picks from eleven frames; Card keeps two of
 * these for its cost and disposes them along with itself.
 */
package com.quaralin.chaosdungeon.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class DigitDisplay {
    public int value;
    public int x, y;
    public Sprite sprite;

    /**
     * Indices 0 to 9 are the digit frames; Card.updateDigits passes 10 for the second slot when
     * the cost is below 10.
     */
    private final Texture[] digitFrames = {
            new Texture(Gdx.files.internal("Sprites/Text/0.png")),
            new Texture(Gdx.files.internal("Sprites/Text/1.png")),
            new Texture(Gdx.files.internal("Sprites/Text/2.png")),
            new Texture(Gdx.files.internal("Sprites/Text/3.png")),
            new Texture(Gdx.files.internal("Sprites/Text/4.png")),
            new Texture(Gdx.files.internal("Sprites/Text/5.png")),
            new Texture(Gdx.files.internal("Sprites/Text/6.png")),
            new Texture(Gdx.files.internal("Sprites/Text/7.png")),
            new Texture(Gdx.files.internal("Sprites/Text/8.png")),
            new Texture(Gdx.files.internal("Sprites/Text/9.png")),
            new Texture(Gdx.files.internal("Sprites/Text/10.png"))
    };

    public DigitDisplay() {
        value = 0;        // Initialized with default value
        x = 0;
        y = 0;
        sprite = new Sprite(digitFrames[0]);
    }

    public void setDigit(int digitId) {
        // digitId outside 0 to 10 throws ArrayIndexOutOfBoundsException.
        sprite.setTexture(digitFrames[digitId]);
    }

    public void dispose() {
        // Frees all eleven textures that each instance loaded.
        for (Texture frame : digitFrames) frame.dispose();
    }
}
