/*
 * Robolectric tests of the board's rules, played through Player. Each test taps through the title,
 * rigs private counters and card values by reflection, and taps slots. It then checks lives, gold,
 * energy, round, reserve cards, sounds and sprite paths. A card's kind is value / 100; kind 1
 * serves as the monster and kind 7 as the door.
 */
package com.quaralin.chaosdungeon.board;

import static com.quaralin.chaosdungeon.board.Player.path;
import static com.quaralin.chaosdungeon.board.Player.read;
import static org.junit.Assert.*;

import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;
import com.quaralin.chaosdungeon.ui.BarDisplay;
import com.quaralin.chaosdungeon.ui.Card;
import com.quaralin.chaosdungeon.ui.DigitDisplay;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    private final Player player = new Player();

    @Test
    public void theBoardDealsTheRoundsDeckFaceDown() {
        player.start();
        int round = player.get("round");
        // A game starts on a round from 28 to 32, and assertDealt checks the board against deckFor
        // of that round.
        assertTrue(round >= 28 && round <= 32);
        assertDealt((int[]) player.call("deckFor", round));
    }

    @Test
    public void tapsRevealAndPlayCardsAndTheDoorDealsTheNextRound() {
        player.start();
        player.set("lives", 5);
        player.set("gold", 5);
        int slot = player.find(1);
        Card monster = player.cards()[slot];
        monster.cost = 3;
        // The first tap only reveals: cost stays 3 while lives go from 5 to 6, gold from 5 to 4
        // and energy to 9. The second tap hits: cost goes from 3 to 2, gold to 3 and energy to 8.
        player.tapCard(slot);
        assertEquals(1, monster.state);
        assertEquals(3, monster.cost);
        assertEquals(6, player.get("lives"));
        assertEquals(4, player.get("gold"));
        assertEquals(9, player.get("energy"));
        player.tapCard(slot);
        assertEquals(2, monster.cost);
        assertEquals(3, player.get("gold"));
        assertEquals(8, player.get("energy"));

        int round = player.get("round");
        int door = player.find(7);
        // Two taps on the door move round r to r - 1 and deal deckFor(r - 1).
        player.tapCard(door);
        player.tapCard(door);
        assertEquals(round - 1, player.get("round"));
        assertDealt((int[]) player.call("deckFor", round - 1));
    }

    @Test
    public void aHeldPressActsOnce() {
        player.start();
        int slot = player.find(1);
        Card monster = player.cards()[slot];
        monster.state = 1;
        monster.cost = 3;
        // The finger stays down for three frames and lifts at (0,0), off the card, yet the hit
        // lands exactly once and cost goes from 3 to 2.
        player.pressCard(slot);
        for (int frame = 0; frame < 3; frame++) player.display.frame();
        player.display.touch(MotionEvent.ACTION_UP, 0, 0);
        player.display.frame();
        assertEquals(2, monster.cost);
        assertEquals(9, player.get("energy"));
    }

    @Test
    public void reservesAreTakenIntoTheFirstEmptySlotAndUsed() {
        player.start();
        player.set("lives", 2);
        player.set("energy", 3);
        int slot = player.find(5);
        Card card = player.cards()[slot];
        card.cost = 3;
        // Reveal, then take: the board card is removed, reserve slot 0 gets value 500, energy goes
        // from 3 to 2 and sound 8 plays once.
        player.tapCard(slot);
        player.tapCard(slot);
        Card reserve = player.reserve()[0];
        assertTrue(card.removed);
        assertEquals(500, reserve.value);
        assertEquals(2, player.get("energy"));
        assertEquals(1, player.plays(((Object[]) read(player.game.getScreen(), "sounds"))[8]));
        // Using the reserve adds its cost to lives (2 + 3 = 5), brings energy to 10 and removes
        // the reserve.
        player.tapReserve(0);
        assertEquals(5, player.get("lives"));
        assertEquals(10, player.get("energy"));
        assertTrue(reserve.removed);

        slot = player.find(2);
        player.tapCard(slot);
        player.tapCard(slot);
        assertTrue(player.cards()[slot].removed);
        assertTrue(reserve.value / 100 == 2 && reserve.pickable);
        // A kind-2 reserve is pickable: the first tap on slot 0 sets selectedReserve to 1, and the
        // second clears it to 0.
        player.tapReserve(0);
        assertEquals(1, player.get("selectedReserve"));
        player.tapReserve(0);
        assertEquals(0, player.get("selectedReserve"));
    }

    @Test
    public void goldAndLifeReservesAddTheirCostWithinTen() {
        player.start();
        player.set("gold", 7);
        player.set("lives", 4);
        // Gold 7 + 4 = 11 is held at 10, and lives become 4 + 5 = 9. The later 401 lands in slot 0
        // again, because using the first reserve emptied it.
        take(402, 4, 0);
        take(600, 5, 1);
        player.tapReserve(0);
        player.tapReserve(1);
        assertEquals(10, player.get("gold"));
        assertEquals(9, player.get("lives"));
        take(401, 1, 0);
        assertEquals(401, player.reserve()[0].value);
    }

    @Test
    public void aSelectedReserveChangesTheHitAndWearsDown() {
        player.start();
        player.set("gold", 10);
        int slot = player.find(1);
        Card monster = player.cards()[slot];
        monster.state = 1;
        monster.cost = 9;
        Card reserve = take(303, 2, 0);
        // With reserve 303 (cost 2) selected, the first hit takes the monster from 9 to 7, the
        // reserve to cost 1 and gold from 10 to 9. The next hit, 7 to 6, uses the reserve up and
        // clears the selection.
        player.tapReserve(0);
        player.tapCard(slot);
        assertEquals(7, monster.cost);
        assertEquals(1, reserve.cost);
        assertEquals(9, player.get("gold"));
        player.tapCard(slot);
        assertEquals(6, monster.cost);
        assertTrue(reserve.removed);
        assertEquals(0, player.get("selectedReserve"));

        take(202, 1, 0);
        // With reserve 202 (cost 1) selected, the hit takes the monster from 6 to 4, gold to 8 and
        // energy down by one, and uses the reserve up.
        player.tapReserve(0);
        int energy = player.get("energy");
        player.tapCard(slot);
        assertEquals(4, monster.cost);
        assertEquals(8, player.get("gold"));
        assertEquals(energy - 1, player.get("energy"));

        assertTrue(player.reserve()[0].removed);
        monster.cost = 1;
        // The killing hit on a cost-1 monster leaves energy unchanged.
        player.tapCard(slot);
        assertTrue(monster.removed);
        assertEquals(energy - 1, player.get("energy"));
    }

    @Test
    public void aShortChargeComesOutOfLivesAndNoEnergyCostsALife() {
        player.start();
        player.set("gold", 1);
        player.set("lives", 5);
        player.set("energy", 0);
        Card[] cards = player.cards();
        int slot = player.find(1);
        cards[slot].state = 1;
        cards[slot].cost = 5;
        // find(1) now skips the slot just revealed, so a second monster is revealed too.
        cards[player.find(1)].state = 1;
        // From gold 1, lives 5 and energy 0, one hit on the cost-5 monster ends at gold 0, lives 3
        // and energy 0.
        player.tapCard(slot);
        assertEquals(0, player.get("gold"));
        assertEquals(3, player.get("lives"));
        assertEquals(0, player.get("energy"));
    }

    @Test
    public void barsAndDigitsShowLivesGoldEnergyRoundAndCost() {
        player.start();
        player.set("lives", 7);
        player.set("gold", 3);
        player.set("energy", 5);
        player.set("round", 27);
        Card card = player.cards()[player.find(1)];
        card.cost = 7;
        player.display.frame();
        String[] frames = new String[10];
        BarDisplay[] bars = (BarDisplay[]) read(player.game.getScreen(), "bars");
        // Takes the single character at index 13 of each of the ten bar texture paths, so it
        // assumes a one-digit frame number sits there.
        for (int i = 0; i < 10; i++) frames[i] = path(bars[i].sprite.getTexture()).substring(13, 14);
        assertArrayEquals(new String[] {"7", "6", "5", "4", "3", "2", "2", "1", "0", "0"}, frames);
        DigitDisplay[] round = (DigitDisplay[]) read(player.game.getScreen(), "digits");
        assertEquals("Sprites/Text/2.png", path(round[0].sprite.getTexture()));
        assertEquals("Sprites/Text/7.png", path(round[1].sprite.getTexture()));
        // Cost 7 shows 7.png then 10.png, and cost 12 shows 1.png then 2.png, so 10.png fills the
        // unused second place of a one-digit number.
        assertEquals("Sprites/Text/7.png", path(card.digits[0].sprite.getTexture()));
        assertEquals("Sprites/Text/10.png", path(card.digits[1].sprite.getTexture()));
        card.cost = 12;
        player.display.frame();
        assertEquals("Sprites/Text/1.png", path(card.digits[0].sprite.getTexture()));
        assertEquals("Sprites/Text/2.png", path(card.digits[1].sprite.getTexture()));
    }

    @Test
    public void losingTheLastLifeOpensTheDefeatScreenWhoseButtonStartsAgain() {
        player.start();
        player.set("lives", 1);
        player.set("energy", 0);
        // With one life and no energy, a single tap on a monster leads to the defeat wall. Its
        // button, at the start position, opens a new board with 10 lives.
        player.tapCard(player.find(1));
        assertWall("Sprites/en/wall1.png");
        assertTrue(player.start() instanceof BoardScreen);
        assertEquals(10, player.get("lives"));
    }

    @Test
    public void theDoorOfTheLastRoundOpensTheVictoryScreen() {
        player.start();
        player.set("round", 1);
        int door = player.find(7);
        player.tapCard(door);
        player.tapCard(door);
        assertWall("Sprites/en/wall2.png");
    }

    /** Puts a revealed card of the value and cost on a dealt slot that holds no monster, and takes it. */
    private Card take(int value, int cost, int reserveSlot) {
        int slot = 0;
        while (!player.cards()[slot].isSelected() || player.cards()[slot].state > 0 || player.cards()[slot].value < 200) slot++;
        Card card = player.cards()[slot];
        card.value = value;
        card.cost = cost;
        card.state = 1;
        player.tapCard(slot);
        return player.reserve()[reserveSlot];
    }

    /**
     * kinds is sized to the deck, so fewer dealt cards leave zeros that fail the comparison, and
     * more dealt cards overflow the array. Sorting both arrays makes slot order irrelevant.
     */
    private void assertDealt(int[] deck) {
        int[] kinds = new int[deck.length];
        int dealt = 0;
        for (Card card : player.cards()) {
            if (!card.isSelected()) {
                assertEquals("Sprites/Cards/300.png", path(card.getSpriteFrame()));
                continue;
            }
            // cardStats gives the face sprite number in stats[0] and the cost range [stats[1],
            // stats[1] + stats[2]).
            int[] stats = (int[]) player.call("cardStats", card.value);
            assertEquals(0, card.state);
            assertEquals("Sprites/Cards/0.png", path(card.getFrame()));
            assertEquals("Sprites/Cards/" + stats[0] + ".png", path((Texture) read(card, "frameFaceUp")));
            assertTrue(card.cost >= stats[1] && card.cost < stats[1] + stats[2]);
            kinds[dealt++] = card.value / 100;
        }
        for (int i = 0; i < deck.length; i++) deck[i] /= 100;
        Arrays.sort(kinds);
        Arrays.sort(deck);
        assertArrayEquals(deck, kinds);
    }

    private void assertWall(String wall) {
        assertTrue(player.game.getScreen() instanceof DungeonScreen);
        assertEquals(wall, path((Texture) read(player.game.getScreen(), "wallTexture")));
    }
}
