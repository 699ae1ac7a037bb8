package com.quaralin.chaosdungeon.board;

import a.a.a.h;

import com.badlogic.gdx.graphics.g2d.e;

public class MainGame extends h {
    e batch;
    com.badlogic.gdx.graphics.g2d.b renderer;

    @Override
    public void a() {
        super.a();
        batch.a();
        renderer.a();
    }

    @Override
    public void d() {
        // Created before the first screen, because DungeonScreen draws through game.batch every
        // frame.
        batch = new e();
        renderer = new com.badlogic.gdx.graphics.g2d.b();
        a(new DungeonScreen(this));
    }

    @Override
    public void e() {
        super.e();
    }
}
