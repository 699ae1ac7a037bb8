/*
 * Launches AndroidLauncher under Robolectric, wraps its graphics in a DeviceDisplay, and turns
 * board actions into taps at slot centres worked out by the screen's own layout methods. Every
 * read, write and call goes by reflection to whichever screen is current at that moment. A missing
 * field or method fails the test as an AssertionError.
 */
package com.quaralin.chaosdungeon.board;

import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.utils.IntArray;
import com.quaralin.chaosdungeon.AndroidLauncher;
import com.quaralin.chaosdungeon.stubs.DeviceDisplay;
import com.quaralin.chaosdungeon.ui.Card;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Launches the app under Robolectric and plays it with taps through the display stand-in. */
class Player {
    /**
     * The fields are initialised in order. setup() takes the activity through create, start and
     * resume, which sets up the graphics that display drives and the Gdx.app that game reads.
     */
    final ActivityController<AndroidLauncher> launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
    final DeviceDisplay display = new DeviceDisplay(launcher.get());
    final MainGame game = (MainGame) Gdx.app.getApplicationListener();

    /** Taps the start button and returns the board it opens. */
    BoardScreen start() {
        display.tap(135, 209);
        return (BoardScreen) game.getScreen();
    }

    Card[] cards() {
        return (Card[]) read(game.getScreen(), "cards");
    }

    Card[] reserve() {
        return (Card[]) read(game.getScreen(), "reserveCards");
    }

    int get(String name) {
        return (Integer) read(game.getScreen(), name);
    }

    void set(String name, int value) {
        try {
            field(game.getScreen(), name).setInt(game.getScreen(), value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The first dealt, unrevealed board card of the kind (value / 100). */
    int find(int kind) {
        Card[] cards = cards();
        for (int i = 0; i < cards.length; i++)
            if (cards[i].isSelected() && cards[i].state == 0 && cards[i].value / 100 == kind) return i;
        throw new AssertionError("no card of kind " + kind);
    }

    void tapCard(int slot) {
        display.tap(centre("cardX", slot), centre("cardY", slot));
    }

    /** Puts a finger down on a board card and keeps it there. */
    void pressCard(int slot) {
        display.touch(MotionEvent.ACTION_DOWN, centre("cardX", slot), centre("cardY", slot));
    }

    void tapReserve(int slot) {
        display.tap(centre("cardX", slot), centre("reserveY", slot));
    }

    /** The middle of a slot, from the board's own layout (cards are 50x71). */
    private int centre(String layout, int slot) {
        // Adds half a card to the slot's corner, 25 across and 35 up, so cardX 10 gives 35.
        // reserveY ends in Y, so it also gets 35.
        return (Integer) call(layout, slot) + (layout.endsWith("X") ? 25 : 35);
    }

    /** How often a libGDX sound has played, up to eight. */
    int plays(Object sound) {
        return ((IntArray) read(sound, "streamIds")).size;
    }

    Object call(String method, int argument) {
        try {
            // Only a method declared on the screen's own class with a single int parameter is
            // found.
            Method m = game.getScreen().getClass().getDeclaredMethod(method, int.class);
            m.setAccessible(true);
            return m.invoke(game.getScreen(), argument);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String path(Texture texture) {
        // Holds only for file-loaded textures; any other texture data fails the cast.
        return ((FileTextureData) texture.getTextureData()).getFileHandle().path();
    }

    static Object read(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Object owner, String name) throws NoSuchFieldException {
        // Only fields declared on the object's own class are seen, not inherited ones.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
