/*
 * Runs one board of a card dungeon game as a libGDX Screen: twenty card slots in a five-column
 * grid dealt from a per-round deck, ten reserve slots below them, and lives, gold and energy
 * counters kept between 0 and 10. Each render draws the board and then calls update, which turns
 * touches into revealing cards, playing them through playCard or spending reserves through
 * activateReserve. Playing a 700 card lowers round and redeals through dealBoard, which reads
 * deckFor and cardStats. Reaching round 0 or less opens DungeonScreen with 2, and running out of
 * lives opens it with 1.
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
import com.quaralin.chaosdungeon.ui.BarDisplay;
import com.quaralin.chaosdungeon.ui.Card;
import com.quaralin.chaosdungeon.ui.DigitDisplay;

import java.util.Random;

public class BoardScreen implements Screen {

    private final MainGame game;

    private Texture wallTexture;
    private Sprite wallSprite;
    /**
     * Reused every frame for the touch point, so update allocates nothing per touch.
     */
    private Vector3 touchPos = new Vector3();
    /**
     * cards holds 20 slots with ids 0 to 19, five per row; reserveCards holds 10 slots that start
     * removed and are filled from played cards.
     */
    private Card[] cards, reserveCards;
    private BarDisplay[] bars;
    private OrthographicCamera camera;
    private Sound[] sounds;
    private Random random = new Random();
    private int selectedCard = 0;
    /**
     * playCard reads selectedReserve to choose a reserve effect, and clearEmptyReserve needs it
     * above 0.
     */
    private int selectedReserve = 0;
    /**
     * lives, gold and energy are clamped to 0..10 by checkBounds; update adds a life without
     * clamping, which holds until the next checkBounds call.
     */
    private int lives = 10;
    private int gold = 0;
    private int energy = 10;
    /**
     * Overwritten in createBoard with a value from 28 to 32, then lowered by one for each 700 card
     * played.
     */
    private int round = 1;
    private DigitDisplay[] digits; //Round num.

    public BoardScreen(final MainGame game) {
        this.game = game;
        camera = new OrthographicCamera();
        camera.setToOrtho(false, 270, 480);
        loadWall();
        createBoard();
        loadSounds();
        wallSprite = new Sprite(wallTexture);
        wallSprite.setPosition(0,0);
    }

    /**
     * Maps a card value to {sprite number, base cost, cost spread}; dealBoard sets cost to base
     * plus random.nextInt(spread), so 105 gives 5 plus 0..3, that is 5 to 8. Values with no entry,
     * 0 included, get sprite 1 and a fixed cost of 1, because nextInt(1) is always 0.
     */
    private int[] cardStats(int value){
        if (value==101)  return new int[] {1, 1, 2};
        if (value==102)  return new int[] {2, 2, 2};
        if (value==103)  return new int[] {3, 3, 3};
        if (value==104)  return new int[] {4, 4, 3};
        if (value==105)  return new int[] {5, 5, 4};
        if (value==106)  return new int[] {6, 6, 4};
        if (value==107)  return new int[] {7, 7, 5};
        if (value==108)  return new int[] {8, 8, 5};
        if (value==109)  return new int[] {9, 9, 6};
        if (value==110)  return new int[] {10,10,6};

        if (value==201)  return new int[] {11, 3, 3};
        if (value==202)  return new int[] {12, 5, 3};
        if (value==203)  return new int[] {13, 7, 3};

        if (value==301)  return new int[] {14, 1, 3};
        if (value==302)  return new int[] {15, 2, 3};
        if (value==303)  return new int[] {16, 4, 3};
        if (value==304)  return new int[] {17, 8, 3};
        if (value==305)  return new int[] {18,16, 5};

        if (value==401)  return new int[] {19, 1, 3};
        if (value==402)  return new int[] {20, 2, 3};
        if (value==403)  return new int[] {21, 3, 3};
        if (value==404)  return new int[] {22, 4, 5};

        if (value==500)  return new int[] {23, 3, 3};
        if (value==600)  return new int[] {24, 5, 3};
        if (value==700)  return new int[] {25, 1, 2};

        return  new int[] {1, 1, 1};
    }

    /**
     * Spends a reserve of value 400 or more by adding its cost to a counter, testing the highest
     * band first so 600 is not caught by the 500 test. Cost goes to lives for 6xx, to lives plus
     * energy reset to 10 for 5xx, and to gold for 4xx; checkBounds then clamps, so a 5xx reserve
     * of cost 4 at 8 lives leaves 10. Lower values match no branch and only run checkBounds.
     */
    private void activateReserve(int rc){
        if (reserveCards[rc].value >= 600) {
            lives += reserveCards[rc].cost;
            reserveCards[rc].remove();
            sounds[5].play(1.0f);
        }
        else if (reserveCards[rc].value >= 500) {
            lives += reserveCards[rc].cost;
            energy = 10;
            reserveCards[rc].remove();
            sounds[4].play(1.0f);
        }
        else if (reserveCards[rc].value >= 400) {
            gold += reserveCards[rc].cost;
            reserveCards[rc].remove();
            sounds[3].play(1.0f);
        }
        checkBounds();
    }

    /**
     * Called after a number card's cost is reduced; a cost of 0 or below takes the card off the
     * board.
     */
    private void discardIfEmpty(int num){
        if (cards[num].cost<= 0) {
            cards[num].remove();
        }
    }

    /**
     * Gives the card values dealt for a round, read by dealBoard on every deal. Each list must
     * hold at most 20 values, the number of slots, since dealBoard retries until every value finds
     * a free slot. 101 + randomBit() yields 101 or 102 and 102 + randomBit() yields 102 or 103, so
     * these rounds vary between deals. Rounds outside 0 to 32 fall to the last list, which has no
     * 700 card.
     */
    private int[] deckFor(int round){
        if (round==32){
            return new int[] {700, 500, 500, 500, 101, 101, 101+ randomBit(), 101+ randomBit(), 101+ randomBit(), 102, 201, 401};
        }
        else  if (round==31){
            return new int[] { 700, 500, 500, 500, 101, 101, 101+ randomBit(), 101+ randomBit(), 101+ randomBit(), 102, 201, 301};
        }
        else  if (round==30){
            return new int[] { 700, 500, 500, 500, 101, 101, 101+ randomBit(), 101+ randomBit(), 102+ randomBit(), 102, 105, 201, 401};
        }
        else  if (round==29){
            return new int[] { 700, 500, 500, 101, 101, 101+ randomBit(), 101+ randomBit(), 102+ randomBit(), 102, 103, 201, 301, 302};
        }
        else  if (round==28){
            return new int[] { 700, 500, 500, 101, 101+ randomBit(), 102+ randomBit(), 102+ randomBit(), 102, 103, 103, 201, 401};
        }
        else  if (round==27){
            return new int[] { 700, 500, 500, 101, 102, 102, 102, 103, 103, 103, 201, 401, 302};
        }
        else  if (round==26){
            return new int[] { 700, 500, 500, 102, 102, 102, 102, 103, 103, 104, 201, 401};
        }
        else  if (round==25){
            return new int[] { 700, 500, 500, 600, 103, 103, 104, 104, 104, 105, 105, 108, 202, 303, 402};
        }
        else  if (round==24){
            return new int[] { 700, 500, 500, 103, 103, 103, 103, 104, 104, 104, 104, 201, 301, 302};
        }
        else  if (round==23){
            return new int[] { 700, 500, 500, 101,103, 103, 103, 104, 104, 104, 104, 201, 301, 202, 401};
        }
        else  if (round==22){
            return new int[] { 700, 500, 500, 103,103, 103, 104, 104, 104, 104, 107, 202, 202, 303, 401};
        }
        else  if (round==21){
            return new int[] { 700, 500, 500, 104, 104, 104, 104, 105, 105, 105, 105, 203, 202, 303, 402};
        }
        else  if (round==20){
            return new int[] { 700, 500, 500, 600, 101, 103, 103, 105, 105, 107, 107, 107, 108, 202, 303, 403};
        }
        else  if (round==19){
            return new int[] { 700, 500, 500, 101, 101, 102, 102, 105, 105, 107, 202, 305};
        }
        else  if (round==18){
            return new int[] { 700, 500, 500, 101, 103, 103, 201, 301, 301};
        }
        else  if (round==17){
            return new int[] { 700, 500, 500, 101, 101, 102, 102, 104, 104, 104, 106, 201, 301, 302};
        }
        else  if (round==16){
            return new int[] { 700, 500, 500, 101, 103, 103, 106, 106, 106, 201, 301, 302, 404};
        }
        else  if (round==15){
            return new int[] { 700, 500, 500, 600, 102, 102, 103, 105, 105, 107, 107, 107, 109, 203, 303, 401};
        }
        else  if (round==14){
            return new int[] { 700, 500, 500, 102, 102, 102, 102, 106, 106, 202, 303, 302, 403};
        }
        else  if (round==13){
            return new int[] { 700, 500, 500, 101,  103, 106, 106, 106, 203, 301, 402};
        }
        else  if (round==12){
            return new int[] { 700, 500, 500, 102, 104, 104, 104, 107, 107, 107, 201, 302, 303, 404};
        }
        else  if (round==11){
            return new int[] { 700, 500, 500, 103, 105, 105,105, 106, 106,106, 106, 202, 301,302, 402};
        }
        else  if (round==10){
            return new int[] { 700, 500, 500,600,105, 105, 105, 105, 107, 107, 108, 108, 109, 203, 203, 203,404};
        }
        else  if (round==9){
            return new int[] { 700, 500, 500,103, 103, 107, 107, 107, 108, 108, 202, 303, 403};
        }
        else  if (round==8){
            return new int[] { 700, 500, 500,101, 102, 103, 106, 106, 106, 202, 301, 403};
        }
        else  if (round==7){
            return new int[] { 700, 500, 500,101, 101, 101, 104, 104, 104, 104, 201, 303, 303, 404};
        }
        else  if (round==6){
            return new int[] { 700, 500, 500,102, 103, 104, 104, 107, 107, 107, 203, 301,302, 402};
        }
        else  if (round==5){
            return new int[] { 700, 500, 500,600,102, 102, 103, 103, 109, 109, 109, 109,110, 301, 302, 304, 305,402};
        }
        else  if (round==4){
            return new int[] { 700, 500, 500,103, 103, 104, 107, 107, 107, 202, 305, 404};
        }
        else  if (round==3){
            return new int[] { 700, 500, 500,102, 102, 104, 108, 108, 108, 108, 108, 203, 203,403};
        }
        else  if (round==2){
            return new int[] { 700, 500, 500,103, 104, 107, 108, 108, 108, 108, 202, 302, 304, 404};
        }
        else  if (round==1){
            return new int[] { 700, 500, 500,108, 108, 108, 108, 108, 109, 109, 109,109,110, 110, 203, 203, 304, 404, 600, 600};
        }
        else  if (round==0){
            return new int[] {700, 500, 500, 101, 101, 102, 103, 201, 301};
        }
        else  {
            return new int[] {110, 110, 110, 109, 109, 108, 103, 201, 301,102,103, 401, 301, 101, 102, 103, 401, 301, 101, 101};
        }
    }

    /**
     * Charges count gold for each card with state above 0 and a value from 101 to 199; playCard
     * passes 1 or 0. With three such cards and count 1, spendGold(3) runs and any shortfall comes
     * out of lives.
     */
    private void payPerCard(int count){
        int cardsInHand = 0;
        for (Card c: cards){
            if (c.state>0 && c.value>100 && c.value<200) cardsInHand += 1;
        }
        spendGold(count*cardsInHand);
    }

    /**
     * Runs once per frame from render, between batch.begin and batch.end.
     */
    private void update (){

        // With no touch the point is set to screen (0,0) and still unprojected, so a release is
        // seen as a touch at that corner; cards not covering it take the release branch, which
        // clears locked.
        if (Gdx.input.isTouched()) touchPos.set(Gdx.input.getX(), Gdx.input.getY(),0);
        else touchPos.set(0,0,0);
        camera.unproject(touchPos);

        for (int i =0; i< cards.length; i++) {
            if (cards[i].isSelected() && cards[i].containsPoint(touchPos)) {
                // A number card gives one life the first time it is revealed, since state leaves 0
                // on that same frame.
                if (cards[i].state==0 && cards[i].value>100 && cards[i].value<200) lives += 1;
                // state rises by one on each frame the touch stays on a card, up to 2, whether or
                // not the card is locked; locked only limits the pick or play step to once per
                // press. A first tap on a hidden card therefore calls playCard while state is 1,
                // which reaches its last branch and charges gold and energy, and holding one more
                // frame brings state to 2 so the next press plays the card.
                if (cards[i].state<2) {
                    cards[i].state+=1;
                    sounds[7].play(1.0f);
                }
                cards[i].setMode(1);
                if (!cards[i].locked && cards[i].pickable) {
                    cards[i].locked = true;
                    cards[i].picked = !cards[i].picked;
                    // selectedCard is 1-based, with 0 meaning none. Selecting another card clears
                    // the previous card's picked flag, and tapping the same card again deselects
                    // it.
                    if (selectedCard != i+1){
                        if (selectedCard!=0) cards[selectedCard-1].picked = false;
                        selectedCard = i+1;
                    }else{
                        selectedCard = 0;
                    }
                }
                else if (!cards[i].locked) {
                    cards[i].locked = true;
                    playCard(i);
                }
            }
            else if (cards[i].isSelected()) {
                if (!cards[i].picked)cards[i].setMode(0);
                cards[i].locked=false;
            }
            cards[i].updateSprite();
        }
        // Reserve slots follow the same press and lock rules without state steps: a press either
        // toggles the selection of a pickable reserve or calls activateReserve.
        for (int i =0; i< reserveCards.length; i++) {
            if (reserveCards[i].isSelected() && reserveCards[i].containsPoint(touchPos)) {

                reserveCards[i].setMode(1);
                if (!reserveCards[i].locked && reserveCards[i].pickable) {
                    reserveCards[i].locked = true;
                    reserveCards[i].picked = !reserveCards[i].picked;
                    // selectedReserve follows the same 1-based rule. Only reserves with pickable
                    // set, which are values below 400, can become selected.
                    if (selectedReserve != i+1) {
                        if (selectedReserve!=0) reserveCards[selectedReserve-1].picked = false;
                        selectedReserve = i+1;
                    }else{
                        selectedReserve = 0;
                    }
                }
                else if (!reserveCards[i].locked) {
                    reserveCards[i].locked = true;
                    activateReserve(i);
                }
            }
            else if (reserveCards[i].isSelected()) {
                if (!reserveCards[i].picked) reserveCards[i].setMode(0);
                reserveCards[i].locked = false;
            }
            reserveCards[i].updateSprite();
        }
        refresh();

    }

    public void refresh(){

    }

    /**
     * Column x shared by board and reserve slots, five columns 52 apart, so id 7 sits at 10 + 52*2
     * = 114.
     */
    private int cardX(int num){
        return 10+52*(num%5);
    }

    /**
     * Row y for board slots, rows 73 apart upward from 188; id 7 is on row 1 at 261.
     */
    private int cardY(int num){
        return 188+ 73*(num/5);
    }

    /**
     * Reserve rows are reversed: ids 0 to 4 give (9-id)/5 = 1 and sit at y 83, ids 5 to 9 give 0
     * and sit at y 10.
     */
    private int reserveY(int num){
        return 10+ 73*((9-num)/5);
    }

    /**
     * Clamps before testing lives, so any negative lives becomes 0 and opens the loss screen,
     * DungeonScreen with 1.
     */
    private void checkBounds(){
        if (lives>10) lives= 10;
        else if (lives<0) lives=0;
        if (gold>10) gold=10;
        else if (gold<0) gold=0;
        if (energy>10) energy=10;
        else if (energy<0) energy=0;
        if (lives<=0)   {
            game.setScreen( new DungeonScreen(game, 1));
            refresh();
        }
    }

    /**
     * A shortfall moves to lives: gold 2 and count 5 leave gold at -3, lives drop by 3, then
     * checkBounds sets gold back to 0.
     */
    private void spendGold(int count){
        gold-= count;
        if (gold<0) {
            lives += gold;
        }
        checkBounds();
    }
    /**
     * Needs selectedReserve above 0; a reserve worn to 0 is removed and the selection cleared so
     * later plays stop indexing it.
     */
    private void clearEmptyReserve(){
        if (reserveCards[selectedReserve-1].cost<=0) {
            reserveCards[selectedReserve-1].remove();
            selectedReserve = 0;
        }
    }

    /**
     * Called once per press from update. Every branch except the last needs state above 1, so a
     * card still at state 0 or 1 only pays the closing charge.
     */
    private void playCard(int num) {
        /*Whether gold is paid for each active card in play*/
        boolean simplePlay = false;

        /*The attack is chosen according to the card deck value and whether a reserve is activated*/
        if (cards[num].state>1 && cards[num].value==700) {
            sounds[6].play(1.0f);
            // Lowering round before dealBoard makes it deal the next lower deck, or open the
            // victory screen once round reaches 0.
            round -= 1;
            dealBoard();
            simplePlay = true;
        }
        else if (cards[num].state>1 && cards[num].value>100 && cards[num].value<200) {
            if (this.selectedReserve>0){
                // The selected reserve is below 400 here. A 3xx reserve subtracts its whole cost
                // and still charges per card. A 2xx reserve subtracts value % 100 (203 takes off
                // 3) and skips the per-card charge.
                if (reserveCards[selectedReserve-1].value>300) {
                    cards[num].cost -= reserveCards[selectedReserve - 1].cost;
                    sounds[2].play(1.0f);
                    simplePlay = true;
                }
                else if (reserveCards[selectedReserve - 1].value>200) {
                    cards[num].cost -= reserveCards[selectedReserve - 1].value % 100;
                    sounds[1].play(1.0f);
                }
                else simplePlay = true;
                // Each use wears the reserve down by one whatever its band. With card 105 at cost
                // 6 and reserve 302 at cost 3, the card falls to 3 and the reserve to 2.
                reserveCards[selectedReserve - 1].cost -= 1;
                clearEmptyReserve();
            }else{
                // Without a selected reserve a number card loses one cost per play.
                cards[num].cost -= 1;
                sounds[0].play(1.0f);
                simplePlay = true;
            }
            discardIfEmpty(num);
        }
        /*A card can be activated to reserve if it's not empty and selected*/
        else if (cards[num].state>1 && cards[num].value>200 && cards[num].value<700) {
            // Values from 201 to 699 move into the first reserve slot whose value is 0. Values
            // below 400 are marked pickable, so tapping them selects them instead of firing
            // activateReserve.
            for (Card c: reserveCards) {
                if (c.value == 0) {
                    c.activate(cards[num].value, cards[num].cost, cards[num].getFrame());
                    if (cards[num].value < 400) c.pickable = true;
                    cards[num].remove();
                    sounds[8].play(1.0f);
                    break;
                }
            }
            // This replaces the selected reserve with the card when value is still nonzero at this
            // point.
            if (cards[num].value != 0 && this.selectedReserve>0) {
                reserveCards[selectedReserve - 1].remove();
                reserveCards[selectedReserve - 1].activate(cards[num].value, cards[num].cost,cards[num].getFrame());
                if (cards[num].value < 400) reserveCards[selectedReserve - 1].pickable = true;
                selectedReserve = 0;
                cards[num].remove();
                sounds[8].play(1.0f);
            }
            simplePlay = true;
        }
        else {
            simplePlay = true;
        }

        /*Unless the card was removed, pay gold for the active cards and spend energy or a life*/
        if (!cards[num].removed) {
            // simplePlay gives count 1 or 0, so only a 2xx reserve hit skips the per-card gold
            // charge; energy is spent first and lives only once energy is 0.
            payPerCard(simplePlay ? 1: 0);
            if (energy>0) energy -= 1;
            else lives -= 1;
        }
        checkBounds();
    }

    private void updateDigits(){
        // Splits round into tens and units, 32 giving 3 and 2; two digits cover every round
        // createBoard can start at.
        digits[0].setDigit(round / 10);
        digits[1].setDigit(round % 10);
    }

    private int randomBit(){
        // Returns 0 or 1, used by deckFor to vary card values.
        return random.nextInt(2);
    }

    /**
     * Refills the twenty slots from deckFor(round), once at startup through createBoard and after
     * each 700 card through playCard.
     */
    private void dealBoard() {
        // setScreen does not end this method, so the reset and deal below still run at round 0.
        if (round<=0) {
            //Victory
            game.setScreen( new DungeonScreen(game, 2));
            refresh();
        }
        /*Reset all cards*/
        for (Card c:cards){
            // Every slot is reset and made selectable first; slots the deck does not fill are
            // deselected at the end.
            c.selected = true;
            c.state = 0;
            c.removed = false;
        }

        /*Make an array to randomize cards*/
        int[] positions = new int[] {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19};
        int[] deck = deckFor(round);

        /*Put the deck cards at random free positions*/
        for (int i = 0; i < deck.length; i++) {
            // The index is drawn over all 20 entries, used ones marked -1 included; a hit on -1
            // undoes i and draws again. Since positions[k] equals k until it is marked, rndPos is
            // also the slot index.
            int rndPos = positions[random.nextInt(positions.length)];
            if (rndPos != -1){
                //addcard to deck
                cards[rndPos].value = deck[i];
                //Set card stats according to its value
                cards[rndPos].cost = cardStats(cards[rndPos].value)[1] + random.nextInt(cardStats(cards[rndPos].value)[2]);
                // The texture comes from the sprite number in cardStats, so value 201 loads
                // Sprites/Cards/11.png.
                cards[rndPos].setFrame(new Texture(Gdx.files.internal("Sprites/Cards/"+ cardStats(cards[rndPos].value)[0] +".png")));
                positions[rndPos] = -1;
            }else{
                i--;
            }
        }
        /*Empty card slots*/
        for (int p: positions){
            if (p!=-1) cards[p].deselect();
        }


    }

    /**
     * Builds the fixed layout once from the constructor, then picks a starting round and deals.
     */
    private void createBoard() {
        cards =  new Card[] {
                new Card(), new Card(), new Card(), new Card(), new Card(),
                new Card(), new Card(), new Card(), new Card(), new Card(),
                new Card(), new Card(), new Card(), new Card(), new Card(),
                new Card(), new Card(), new Card(), new Card(), new Card()};
        int positionCounter = 0;
        for (int j = 0; j<4; j++) {
            for (int i = 0; i < 5; i++) {
                // positionCounter always equals i+j*5, so each card's id equals its array index
                // and the grid fills row by row.
                cards[positionCounter].setId(i+j*5);
                cards[positionCounter].setPosition(cardX(cards[positionCounter].getId()),cardY(cards[positionCounter].getId()));
                cards[positionCounter].setSelected(true);
                positionCounter++;
            }
        }
        reserveCards =  new Card[] {
                new Card(), new Card(), new Card(), new Card(), new Card(),
                new Card(), new Card(), new Card(), new Card(), new Card()};
        int reserveCounter = 0;
        for (int j = 0; j<2; j++) {
            for (int i = 0; i < 5; i++) {
                reserveCards[reserveCounter].setId(i+j*5);
                reserveCards[reserveCounter].setPosition(cardX(reserveCards[reserveCounter].getId()),reserveY(reserveCards[reserveCounter].getId()));
                reserveCards[reserveCounter].setSelected(true);
                // Reserves start removed so they show as empty until playCard moves a card in.
                reserveCards[reserveCounter].removed = true;
                reserveCounter++;
            }
        }

        bars =  new BarDisplay[] {
                new BarDisplay(), new BarDisplay(), new BarDisplay(), new BarDisplay(), new BarDisplay(),
                new BarDisplay(), new BarDisplay(), new BarDisplay(), new BarDisplay(), new BarDisplay()};
        // Bar values run 1 to 10; the first five sit left to right from x 14 for lives and gold,
        // the last five run right to left from x 240 for energy, so the bar of value 6 is the
        // rightmost.
        for (int i = 0; i<bars.length; i++) {
            bars[i].value = (i + 1);
            if (i < 5) bars[i].x = 14 + i * 16;
            else bars[i].x = 240 - (i - 5) * 16;
            bars[i].y = 159;
        }
        digits =  new DigitDisplay[] {new DigitDisplay(), new DigitDisplay()};
        for (int i = 0; i<digits.length; i++) {
            // These values are replaced by updateDigits on the first render.
            digits[i].value = (i + 1);
            digits[i].x = 124 + i * 14;
            digits[i].y = 161;
        }
        // Starts between rounds 28 and 32, each with its own deck in deckFor.
        round = random.nextInt(5)+28;
        dealBoard();
    }

    /**
     * Each bar stands for two points of its counter: with lives 7, bar value 4 gives 7 - 8 = -1
     * and frame 4, value 3 gives frame 5, value 5 gives frame 3. On the first five bars gold is
     * tested after lives and replaces the frame with 7 or 6 where gold reaches the bar, so gold
     * shows over lives. The last five use value minus 5, so energy 10 gives frame 2 on all of
     * them.
     */
    private void updateBars(){
        for (int i = 0; i<bars.length; i++) {
            if (i < 5) {
                if (lives - bars[i].value * 2 >= 0) bars[i].setFrame(5);
                else if ((lives - bars[i].value * 2) == -1) bars[i].setFrame(4);
                else if ((lives - bars[i].value * 2) < -1) bars[i].setFrame(3);

                if (gold - bars[i].value * 2 >= 0) bars[i].setFrame(7);
                else if ((gold - bars[i].value * 2) == -1) bars[i].setFrame(6);

            } else {
                if (energy - (bars[i].value-5) * 2 >= 0) bars[i].setFrame(2);
                else if ((energy - (bars[i].value-5) * 2) == -1) bars[i].setFrame(1);
                else if ((energy - (bars[i].value-5) * 2) < -1) bars[i].setFrame(0);
            }
        }
    }

    private void loadWall(){
        wallTexture = new Texture("Sprites/wall.png");
    }

    /**
     * Indexes are fixed by the play calls: 0 to 2 for number card hits, 3 to 5 for 4xx, 5xx and
     * 6xx reserves, 6 for the 700 card, 7 for revealing and 8 for moving a card to reserve.
     */
    private void loadSounds(){
        // assigning the sound file into Sound objects
        sounds = new Sound[] {
                Gdx.audio.newSound(Gdx.files.internal("Sounds/100.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/200.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/300.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/400.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/500.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/600.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/700.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/OpenNewCard.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/TakeCard.wav")),
                Gdx.audio.newSound(Gdx.files.internal("Sounds/dmg2.wav"))
        };

        sounds[1].play(1.0f);
    }

    @Override
    public void hide() {
        // Freed after the frame in progress, like DungeonScreen: dealing and drawing may go on
        // after the next screen is set.
        Gdx.app.postRunnable(this::dispose);
    }

    @Override
    public void dispose() {
        // Runs from the runnable posted by hide, after the frame in progress.
        wallTexture.dispose();
        for (Sound s: sounds) s.dispose();
        for (Card c: cards) c.dispose();
        for (Card c: reserveCards) c.dispose();
        for (BarDisplay bd: bars) bd.dispose();
        for (DigitDisplay dd: digits) dd.dispose();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClearColor(0,0.2f,0.2f,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        camera.update();
        game.batch.setProjectionMatrix(camera.combined);
        game.batch.begin();
        game.batch.draw(wallTexture,0,0);
        for (Card c: cards) {
            c.updateDigits();
            game.batch.draw(c.getSpriteFrame(), cardX(c.getId()), cardY(c.getId()));
            // The card face is drawn one pixel inside its slot frame.
            game.batch.draw(c.getFrame(), cardX(c.getId())+1,cardY(c.getId())+1);
            game.batch.draw(c.digits[0].sprite, c.digits[0].x, c.digits[0].y);
            game.batch.draw(c.digits[1].sprite, c.digits[1].x, c.digits[1].y);
        }
        for (Card c: reserveCards) {
            c.updateDigits();
            game.batch.draw(c.getSpriteFrame(), cardX(c.getId()), reserveY(c.getId()));
            game.batch.draw(c.getFrame(), cardX(c.getId())+1,reserveY(c.getId())+1);
            game.batch.draw(c.digits[0].sprite, c.digits[0].x, c.digits[0].y);
            game.batch.draw(c.digits[1].sprite, c.digits[1].x, c.digits[1].y);
        }
        for (BarDisplay bd:bars) game.batch.draw(bd.sprite, bd.x, bd.y);
        for (DigitDisplay dd:digits) game.batch.draw(dd.sprite, dd.x, dd.y);
        // Bars, digits and card logic are updated after drawing, so their changes show on the next
        // frame. update runs before batch.end, and a screen change it starts still lets the batch
        // end normally because hide defers dispose to a posted runnable.
        updateBars();
        updateDigits();
        update();
        game.batch.end();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void show() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
