/*
 * Robolectric tests of the whole app, driven through Player: the title screen it opens on, the
 * start button's press and release, and disposal when the activity finishes. Frames and touches
 * happen only when a test asks DeviceDisplay for them. Screen state is read from private fields by
 * reflection.
 */
package com.quaralin.chaosdungeon.board;

import static com.quaralin.chaosdungeon.board.Player.path;
import static com.quaralin.chaosdungeon.board.Player.read;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.BufferUtils;
import com.quaralin.chaosdungeon.ui.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launchShowsTheTitleScreen() {
        Player player = new Player();
        assertTrue(player.game.getScreen() instanceof DungeonScreen);
        Texture wall = (Texture) read(player.game.getScreen(), "wallTexture");
        assertEquals("Sprites/en/wall0.png", path(wall));
        assertEquals(270, wall.getWidth());
        assertEquals(480, wall.getHeight());
        player.display.frame();
        assertEquals(3, player.game.batch.renderCalls);
    }

    @Test
    public void theStartButtonLightsUnderATouchAndOpensTheBoardOnRelease() {
        Player player = new Player();
        DungeonScreen title = (DungeonScreen) player.game.getScreen();
        Button button = ((Button[]) read(title, "buttons"))[0];
        // (20,20) misses the start button, so neither the screen nor the button's state changes.
        player.display.tap(20, 20);
        assertSame(title, player.game.getScreen());
        assertEquals(0, button.getState());

        // Pressing at the button's (135,209) and drawing a frame lights it with frame 1.png but
        // plays no sound. The sound plays and the board opens only after the release and the frame
        // after it.
        player.display.touch(MotionEvent.ACTION_DOWN, 135, 209);
        player.display.frame();
        assertEquals(1, button.getState());
        assertEquals("Sprites/ButtonsBottom/1.png", path(button.getFrame()));
        assertEquals(0, player.plays(read(title, "sound")));
        player.display.touch(MotionEvent.ACTION_UP, 135, 209);
        player.display.frame();
        assertEquals(1, player.plays(read(title, "sound")));
        assertTrue(player.game.getScreen() instanceof BoardScreen);
    }

    @Test
    public void finishingTheActivityDisposesTheGame() throws Exception {
        Player player = new Player();
        player.display.frame();
        long buffers = BufferUtils.getAllocatedBytesUnsafe();
        // The lifecycle calls run while whileDrawing draws frames on a second thread. Afterwards
        // fewer native buffer bytes are allocated and the font texture's GL handle is 0.
        player.display.whileDrawing(() -> {
            player.launcher.get().finish();
            player.launcher.pause().stop().destroy();
        });
        assertTrue(BufferUtils.getAllocatedBytesUnsafe() < buffers);
        assertEquals(0, player.game.font.getRegion().getTexture().getTextureObjectHandle());
        assertTrue(player.launcher.get().isDestroyed());
    }
}
