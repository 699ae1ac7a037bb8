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
    private Vector3 touchPosition =

            new Vector3();
    private Texture wallTexture;
    private Sprite wallSprite;
    private OrthographicCamera camera;
    private Button[] actors;
    private Sound sound =
            Gdx.audio.newSound(Gdx.files.internal("Sounds/700.wav"));
    private int levelIndex = 0;




    /**
     * levelIndex must be assigned before loadWallTexture, which builds the file name from it:
     * level 2 loads Sprites/en/wall2.png.
     */
    public DungeonScreen(MainGame game, int levelIndex) {
        this.levelIndex = levelIndex;
        this.game = game;
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 270.0f, 480.0f);
        loadWallTexture();
        createActors();
        // Must follow loadWallTexture, since the sprite is made from wallTexture.
        wallSprite = new Sprite(wallTexture);
        wallSprite.setPosition(0.0f, 0.0f);
    }







    /**
     * levelIndex keeps its default of 0 here, so the wall comes from Sprites/en/wall0.png.
     */
    public DungeonScreen(MainGame game) {
        this.game = game;
        this.camera = new OrthographicCamera();
        this.camera.setToOrtho(false, 270.0f, 480.0f);
        loadWallTexture();
        createActors();
        wallSprite = new Sprite(wallTexture);
        wallSprite.setPosition(0.0f, 0.0f);
    }

    // Moves buttons whose hover was confirmed on to their next state
    private void updateStates() {
        for (int i = 0; i < actors.length; i++) {
            // Every branch taken clears hovered, so one confirmation moves a button one step: 3 to
            // 2, 2 to 0, or 0 to 2 or 3.
            if (actors[i].isReleased() && actors[i].getState() == 3 && actors[i].isHovered() && !actors[i].isPressed()) {
                actors[i].setHovered(false);
                actors[i].setState(2);
            } else if ((actors[i].isTouched() || actors[i].isReleased()) && actors[i].getState() == 2 && actors[i].isHovered() && !actors[i].isPressed()) {
                actors[i].setHovered(false);
                actors[i].setState(0);
            } else {
                if ((actors[i].isTouched() || actors[i].isReleased()) && actors[i].getState() == 0 && actors[i].isHovered() && !actors[i].isPressed()) {
                    actors[i].setHovered(false);
                    if (actors[i].isTouched())
                        actors[i].setState(2);
                    // Checked after touched, so a button that is both touched and released ends in
                    // state 3.
                    if (actors[i].isReleased())
                        actors[i].setState(3);
                }
            }
        }
    }


    // Converts the touch point to world coordinates and updates each button against it
    private void handleInput() {
        if (Gdx.input.isTouched())
            touchPosition.set(Gdx.input.getX(), Gdx.input.getY(), 0.0f);
        else
            touchPosition.set(0.0f, 0.0f, 0.0f);
        camera.unproject(touchPosition);
        for (int i = 0; i < actors.length; i++) {
            // Invisible buttons keep their state; visible ones are set to 1 on a hit and 0
            // otherwise.
            if (actors[i].isVisible() && actors[i].containsPoint(touchPosition)) {
                actors[i].setState(1);

                if (!actors[i].isPressed())
                    actors[i].setPressed(true);
            } else if (actors[i].isVisible()) {
                actors[i].setState(0);
            }
            if ((actors[i].isTouched() || actors[i].isReleased()) && actors[i].containsPoint(touchPosition) && actors[i].getState() == 0) {
                actors[i].setPressed(true);
                actors[i].setHovered(true);
            } else if ((actors[i].isTouched() || actors[i].isReleased()) && actors[i].containsPoint(touchPosition) && actors[i].getState() == 2) {
                actors[i].setPressed(true);
                actors[i].setHovered(true);
            } else if (actors[i].isReleased() && actors[i].containsPoint(touchPosition) && actors[i].getState() == 3) {
                actors[i].setPressed(true);
                actors[i].setHovered(true);
            } else if (actors[i].isTouched() || actors[i].isReleased()) {
                actors[i].setPressed(false);
            }
            actors[i].updateFrame();
        }



        afterUpdate();

    }

    private void createActors() {
        // Array indices are the case labels in checkExit, so a new button needs a matching case
        // there.
        actors = new Button[1];

        actors[0] = new Button(114, 188);
        actors[0].setVisible(true);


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
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(wallTexture, 0.0f, 0.0f);

        for (int i = 0; i < actors.length; i++) {
            game.batch.draw(actors[i].getFrame(), actors[i].getX(), actors[i].getY());
            game.batch.draw(actors[i].getTopFrame(), actors[i].getX(), actors[i].getY());

        }






        // checkExit must read the state and pressed flags that handleInput just set, before
        // updateStates changes them.
        handleInput();
        checkExit();
        updateStates();
        game.batch.end();
        




    }

    // Leaves to the board screen once the first button is activated
    private void checkExit() {

        for (int i = 0; i < actors.length; i++) {
            if (actors[i].isVisible() && actors[i].getState() == 0 && actors[i].isPressed()) {
                // Cleared before acting, so this pass acts on the press only once.
                actors[i].setPressed(false);

                switch (i) {
                    case 0:
                        sound.play(1.0f);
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
        wallTexture.dispose();
        sound.dispose();
        for (Button actor : actors) actor.dispose();
    }


    public void afterUpdate() {
    }
}
