/*
 * Owns the sprite batch and font shared by screens in this package, and opens on the default
 * dungeon screen.
 */
package com.quaralin.chaosdungeon.board;

import com.badlogic.gdx.Game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainGame extends Game {
    SpriteBatch batch;
    BitmapFont font;

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        font.dispose();
    }

    @Override
    public void create() {
        // Both are made before the first screen, whose render draws through batch.
        batch = new SpriteBatch();
        font = new BitmapFont();
        setScreen(new DungeonScreen(this));
    }

    @Override
    public void render() {
        super.render();
    }
}
