package com.quaralin.chaosdungeon.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;

/**
 *      <p> A card: its identity, image frames to represent it, etc </p>
 */

public class Card {
    public int value;              // Deck value: 1xx monster, 2xx..6xx reserve kinds, 700 door
    public int mode;               // 0 or 1: picks the frame shown while selected
    public int state;              // 0: face down, 1: face up (visible)
    public boolean locked;
    public boolean selected;       // Card is selected
    public boolean removed;        // Card is removed
    public boolean picked;
    public boolean pickable;
    public DigitDisplay[] digits;  // Digits that display the cost
    private int cardId;            // Card's id
    public int cost;               // Cost shown by the digits
    private int x, y;              // Position on the screen

    private Texture frame100;            // Card is selected in mode 0
    private Texture frame200;            // Card is selected in mode 1
    private Texture frame300;            // Card is not selected
    private Texture frameFaceUp;         // Card displayed when visible to player
    private Texture frameFaceDown;       // Card displayed when not visible to player
    private Texture frameBlocked;        // Card displayed when removed
    private Sprite sprite;           // Sprite

    public Card() {
        // Initialize values with defaults
        value = 0;
        mode = 0;
        state = 0;
        locked = false;
        selected = false;
        removed = false;
        picked = false;
        pickable = false;
        x = 0;
        y = 0;
        // Cost starts at 3, so the digits show 3 once updateDigits runs.
        cost = 3;

        frame100 = new Texture(Gdx.files.internal("Sprites/Cards/100.png"));
        frame200 = new Texture(Gdx.files.internal("Sprites/Cards/200.png"));
        frame300 = new Texture(Gdx.files.internal("Sprites/Cards/300.png"));
        frameFaceUp = new Texture(Gdx.files.internal("Sprites/Cards/1.png"));
        frameFaceDown = new Texture(Gdx.files.internal("Sprites/Cards/0.png"));
        frameBlocked = new Texture(Gdx.files.internal("Sprites/Cards/9000.png"));
        sprite = new Sprite(frame100);
        digits = new DigitDisplay[2];
        digits[0] = new DigitDisplay();
        digits[1] = new DigitDisplay();
    }

    /**
     * Acts only while selected; an unselected card keeps its sprite until deselect sets frame300.
     * A mode other than 0 or 1 changes nothing.
     */
    public void updateSprite() {
        /* Set a sprite state */

        if(selected && (mode == 0))
            if(sprite.getTexture() != frame100)
                sprite.setTexture(frame100);
        if(selected && (mode == 1))
            if(sprite.getTexture() != frame200)
                sprite.setTexture(frame200);
    }

    /**
     * Negative cost is written back as 0. Example: cost 7 shows 7 then digit frame 10; cost 42
     * shows 4 then 2.
     */
    public void updateDigits() {
        /* Set digits in sync with the cost */

        if(cost < 0) cost = 0;

        if(cost < 10) {
            digits[0].setDigit(cost % 10);
            digits[1].setDigit(10);
        } else {
            digits[0].setDigit(cost / 10);
            digits[1].setDigit(cost % 10);
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Digit sprites sit 8 px apart: the first at x+16 and the second at x+24, both at y+47.
     */
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        sprite.setPosition(this.x, this.y);
        digits[0].x = x + 16;
        digits[0].y = y + 47;
        digits[1].x = x + 24;
        digits[1].y = y + 47;
    }

    public void setId(int id) {
        this.cardId = id;
    }

    /**
     * Replaces only the face-up frame; getFrame still returns the blocked or face-down frame when
     * those apply.
     */
    public void setFrame(Texture newFrame) {
        frameFaceUp = newFrame;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Shows the card face up and selected with the given values
     * @param value deck value of the card
     * @param cost cost shown on the card
     * @param frame face-up frame of this card
     */
    public void activate(int value, int cost, Texture frame) {
        this.value = value;
        this.cost = cost;
        this.frameFaceUp = frame;
        state = 1;
        selected = true;
        removed = false;
    }

    public boolean containsPoint(Vector3 input) {
        /* Check if point is in card's boundaries */

        return (input.x >= sprite.getX() && input.x <= (sprite.getX() + sprite.getWidth()) &&
                input.y >= sprite.getY() && input.y <= (sprite.getY() + sprite.getHeight()));
    }

    /**
     * Leaves selected and state unchanged; getFrame returns the blocked frame from now on.
     */
    public void remove() {
        picked = false;
        pickable = false;
        removed = true;
        this.value = 0;
    }

    /** @return  Current frame */
    public Texture getFrame() {
        if(removed) return frameBlocked;
        if(this.state == 0) return frameFaceDown;
        return frameFaceUp;
    }

    /** @return  Current Sprite object's frame */
    public Texture getSpriteFrame() {
        return sprite.getTexture();
    }

    public int getId() {
        return cardId;
    }

    /**
     * Unlike updateSprite, this always changes the sprite, even when it already shows frame300.
     */
    public void deselect() {
        selected = false;
        sprite.setTexture(frame300);
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A face that activate shared with another card is freed by both; a second dispose does nothing.
     */
    public void dispose() {
        frame100.dispose();
        frame200.dispose();
        frame300.dispose();
        frameFaceUp.dispose();
        frameFaceDown.dispose();
        frameBlocked.dispose();
        digits[0].dispose();
        digits[1].dispose();
    }
}
