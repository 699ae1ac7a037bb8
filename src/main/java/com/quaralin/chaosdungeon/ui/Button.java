/*
 * Screen button that owns five textures: a top frame returned separately by getTopFrame and four
 * bottom frames its Sprite shows for the idle, hovered, pressed and disabled states. Callers set
 * the state with setState, then call updateFrame to swap the sprite texture, and hit-test input
 * with containsPoint against the sprite's rectangle. The hovered and pressed flags are stored
 * independently of state.
 */
package com.quaralin.chaosdungeon.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;

public class Button {
    private int state;              // State of the button
                                        // 0: idle, 1: highlighted by cursor, 2: pressed, 3: disabled
    private Texture topFrame;             // Top texture
    private Texture idleFrame;            // Default texture
    private Texture hoverFrame;           // Texture for "hovered" state
    private Texture pressedFrame;         // Texture for "pressed" state
    private Texture disabledFrame;        // Texture for "disabled" state
    private boolean visible;        // Is the sprite visible
    private Sprite sprite; // Sprite

    private boolean touched;
    private boolean released;
    private boolean hovered;        // Is cursor over the button?
    private boolean pressed;        // Has it been pressed?

    private int x;                  // Position
    private int y;

    /**
     * Starts idle and invisible; the sprite takes the idle frame and the given position.
     */
    public Button(int x, int y) {
        state = 0;        // Initialized with default value
        visible = false;
        touched = false;
        released = false;
        pressed = false;
        hovered = false;

        // topFrame never goes on the sprite; callers draw it from getTopFrame.
        topFrame = new Texture(Gdx.files.internal("Sprites/ButtonsTop/0.png"));
        idleFrame = new Texture(Gdx.files.internal("Sprites/ButtonsBottom/0.png"));
        hoverFrame = new Texture(Gdx.files.internal("Sprites/ButtonsBottom/1.png"));
        pressedFrame = new Texture(Gdx.files.internal("Sprites/ButtonsBottom/2.png"));
        disabledFrame = new Texture(Gdx.files.internal("Sprites/ButtonsBottom/3.png"));

        this.x = x;
        this.y = y;

        sprite = new Sprite(idleFrame);
        sprite.setPosition(this.x, this.y);
    }

    /**
     * setState alone does not change the texture, so updateFrame must run after it. A state
     * outside 0 to 3 leaves the current texture in place, and the getTexture checks skip redundant
     * setTexture calls.
     */
    public void updateFrame() {
        /* Set the sprite's texture from the button state */

        if(state == 0)
            if(sprite.getTexture() != idleFrame)
                sprite.setTexture(idleFrame);
        if(state == 1)
            if(sprite.getTexture() != hoverFrame)
                sprite.setTexture(hoverFrame);
        if(state == 2)
            if(sprite.getTexture() != pressedFrame)
                sprite.setTexture(pressedFrame);
        if(state == 3)
            if(sprite.getTexture() != disabledFrame)
                sprite.setTexture(disabledFrame);
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean containsPoint(Vector3 input) {
        // Bounds are inclusive and z is ignored; a sprite at (10, 20) with a 32×16 frame contains
        // (42, 36) but not (43, 20).
        return (input.x >= sprite.getX() && input.x <= (sprite.getX() + sprite.getWidth()) &&
                input.y >= sprite.getY() && input.y <= (sprite.getY() + sprite.getHeight()));
    }

    /** @return  Current Sprite object's frame */
    public Texture getFrame() {
        return sprite.getTexture();
    }

    /**
     * Only stores the flag; state and the texture are left unchanged.
     */
    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }

    /** @return  Top frame */
    public Texture getTopFrame() {
        return topFrame;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    /**
     * Returns the constructor position, which nothing in this class changes later.
     */
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getState() {
        return state;
    }

    public boolean isTouched() {
        return touched;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isHovered() {
        return hovered;
    }

    public boolean isPressed() {
        return pressed;
    }

    /**
     * Frees all five textures; the sprite must not be drawn after this.
     */
    public void dispose() {
        topFrame.dispose();
        idleFrame.dispose();
        hoverFrame.dispose();
        pressedFrame.dispose();
        disabledFrame.dispose();
    }
}
