package com.quaralin.chaosdungeon.board;

import com.badlogic.gdx.Game;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MainGame extends Game {
    SpriteBatch batch;
    BitmapFont renderer;

    @Override
    public void dispose() {
        super.dispose();
        batch.dispose();
        renderer.dispose();
    }

    @Override
    public void create() {
        // Created before the first screen, because DungeonScreen draws through game.batch every
        // frame.
        batch = new SpriteBatch();
        renderer = new BitmapFont();
        setScreen(new DungeonScreen(this));
    }

    @Override
    public void render() {
        super.render();
    }
}
