/*
 * Shows a dungeon wall image for one level with a single touch button, and switches to the board
 * screen when that button is activated. Each render call draws the wall and button layers through
 * the game's shared batch. Still inside that batch, it then reads the touch point, checks for exit
 * and advances button states, in that order. The buttons array and the reused touch vector are the
 * state these steps share; the wall texture, sound and buttons are freed after the screen is
 * hidden.
 */
package com.quaralin.chaosdungeon.board;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector3;
import com.quaralin.chaosdungeon.ui.Button;

public class DungeonScreen implements Screen {
    private final MainGame game;
    /**
     * Reused every frame; unproject converts it in place from screen to world coordinates.
     */
    private Vector3 touchPosition =

            new Vector3();
    private Texture wallTexture;
    private Sprite wallSprite;
    private OrthographicCamera camera;
    private Button[] buttons;
    private Sound sound =
            Gdx.audio.newSound(Gdx.files.internal("Sounds/700.wav"));
    /**
     * Picks the wall image: index 3 loads Sprites/en/wall3.png, while the one-argument constructor
     * keeps 0.
     */
    private int levelIndex = 0;




    public DungeonScreen(MainGame game, int levelIndex) {
        // Must be set before loadWallTexture, which builds the file name from it.
        this.levelIndex = levelIndex;
        this.game = game;
        this.camera = new OrthographicCamera();
        // The world is 270 by 480 units with y pointing up, so the wall, the button positions and
        // the touch checks all use these units.
        this.camera.setToOrtho(false, 270.0f, 480.0f);
        loadWallTexture();
        createButtons();
        wallSprite = new Sprite(wallTexture);
        wallSprite.setPosition(0.0f, 0.0f);
    }







    public DungeonScreen(MainGame game) {
        this.game = game;
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 270.0f, 480.0f);
        loadWallTexture();
        createButtons();
        wallSprite = new Sprite(wallTexture);
        wallSprite.setPosition(0.0f, 0.0f);
    }

    // Moves buttons whose hover was confirmed on to their next state
    private void updateStates() {
        for (int i = 0; i < buttons.length; i++) {
            // A hovered, unpressed button moves from 3 to 2, from 2 to 0, and from 0 to 2 on a
            // touch or to 3 on a release, clearing hovered each time; the else chain allows at
            // most one move per frame.
            if (buttons[i].isReleased() && buttons[i].getState() == 3 && buttons[i].isHovered() && !buttons[i].isPressed()) {
                buttons[i].setHovered(false);
                buttons[i].setState(2);
            } else if ((buttons[i].isTouched() || buttons[i].isReleased()) && buttons[i].getState() == 2 && buttons[i].isHovered() && !buttons[i].isPressed()) {
                buttons[i].setHovered(false);
                buttons[i].setState(0);
            } else {
                if ((buttons[i].isTouched() || buttons[i].isReleased()) && buttons[i].getState() == 0 && buttons[i].isHovered() && !buttons[i].isPressed()) {
                    buttons[i].setHovered(false);
                    if (buttons[i].isTouched())
                        buttons[i].setState(2);
                    if (buttons[i].isReleased())
                        buttons[i].setState(3);
                }
            }
        }
    }


    // Converts the touch point to world coordinates and updates each button against it
    private void handleInput() {
        // With nothing touched the point becomes screen (0,0), so an idle frame tests buttons
        // against the unprojected top-left corner instead of the last touch.
        if (Gdx.input.isTouched())
            touchPosition.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f);
        else
            touchPosition.set(0.0f, 0.0f, 0.0f);
        camera.unproject(touchPosition);
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isVisible() && buttons[i].containsPoint(touchPosition)) {
                buttons[i].setState(1);

                if (!buttons[i].isPressed())
                    buttons[i].setPressed(true);
            } else if (buttons[i].isVisible()) {
                buttons[i].setState(0);
            }
            // Touching or releasing over a button in state 0, 2 or 3 marks it pressed and hovered,
            // which updateStates reads later; a touch or release elsewhere clears pressed.
            if ((buttons[i].isTouched() || buttons[i].isReleased()) && buttons[i].containsPoint(touchPosition) && buttons[i].getState() == 0) {
                buttons[i].setPressed(true);
                buttons[i].setHovered(true);
            } else if ((buttons[i].isTouched() || buttons[i].isReleased()) && buttons[i].containsPoint(touchPosition) && buttons[i].getState() == 2) {
                buttons[i].setPressed(true);
                buttons[i].setHovered(true);
            } else if (buttons[i].isReleased() && buttons[i].containsPoint(touchPosition) && buttons[i].getState() == 3) {
                buttons[i].setPressed(true);
                buttons[i].setHovered(true);
            } else if (buttons[i].isTouched() || buttons[i].isReleased()) {
                buttons[i].setPressed(false);
            }
            buttons[i].updateFrame();
        }



        afterUpdate();

    }

    private void createButtons() {
        // Only index 0 exists, matching the single case in checkExit.
        buttons = new Button[1];

        buttons[0] = new Button(114, 188);
        buttons[0].setVisible(true);


    }

    private void loadWallTexture() {
        wallTexture = new Texture("Sprites/en/wall" + levelIndex + ".png");
    }




    @Override
    public void show() {
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0.0f, 0.2f, 0.2f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The camera must be updated before its combined matrix is handed to the batch.
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(wallTexture, 0.0f, 0.0f);

        for (int i = 0; i < buttons.length; i++) {
            game.batch.draw(buttons[i].getFrame(), buttons[i].getX(), buttons[i].getY());
            // The top frame is drawn second so it overlays the button's base frame.
            game.batch.draw(buttons[i].getTopFrame(), buttons[i].getX(), buttons[i].getY());

        }






        // Input runs after drawing, so its changes show on the next frame; checkExit must follow
        // handleInput to see this frame's pressed flag.
        handleInput();
        checkExit();
        updateStates();
        game.batch.end();
        




    }

    // Leaves to the board screen once the first button is activated
    private void checkExit() {

        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i].isVisible() && buttons[i].getState() == 0 && buttons[i].isPressed()) {
                // Pressed is cleared first so the same activation does not fire again.
                buttons[i].setPressed(false);

                switch (i) {
                    case 0:
                        sound.play(1.0f);
                        // setScreen calls hide on this screen, but this render call still goes on
                        // through updateStates and batch.end.
                        game.setScreen(new BoardScreen(game));
                        afterUpdate();
                        break;




                }
            }
        }



    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
        // Each switch makes a new screen, so a hidden one is never shown again. It is freed once
        // the frame in progress, which may still draw its textures, is done.
        Gdx.app.postRunnable(this::dispose);
    }

    @Override
    public void dispose() {
        // The sprite uses wallTexture, so freeing the texture here covers it too.
        wallTexture.dispose();
        sound.dispose();
        for (Button actor : buttons) actor.dispose();
    }


    public void afterUpdate() {
    }
}
