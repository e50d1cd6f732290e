/*
 * Checks spins under Robolectric against the same "total_scores" preferences the game uses. Each
 * case seeds a credit, starts a new Game, clicks spin once, then compares the screen with the
 * stored value.
 */
package com.evvelio.pridalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.pridalio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    private final SharedPreferences scores = RuntimeEnvironment.getApplication().getSharedPreferences("total_scores", 0);

    /**
     * commit writes synchronously, so the seeded credit is stored before onCreate reads it.
     */
    private Game spinFrom(int credit) {
        scores.edit().putInt("credit", credit).commit();
        Game game = Robolectric.setupActivity(Game.class);
        game.findViewById(R.id.button_spin).performClick();
        return game;
    }

    private static String text(Game game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    @Test
    public void spinTakesTheBetAndPaysForThreeAlike() {
        boolean won = false;
        // Reels are random, so it retries from 1000 until three match; at 1/25 per spin, 1000
        // misses in a row are very unlikely. Every try must show 900, or 1900 on a match.
        for (int i = 0; i < 1000 && !won; i++) {
            Game game = spinFrom(1000);
            String reel = text(game, R.id.text_reel1);
            won = reel.equals(text(game, R.id.text_reel2)) && reel.equals(text(game, R.id.text_reel3));
            assertEquals(won ? "1900" : "900", text(game, R.id.text_credit));
            assertEquals(won ? 1900 : 900, scores.getInt("credit", -1));
        }
        assertTrue(won);
    }

    @Test
    public void spinWithLessThanTheBetChangesNothing() {
        Game game = spinFrom(99);
        assertEquals("99", text(game, R.id.text_credit));
        // No spin happened, so the reel still has its empty starting text.
        assertEquals("", text(game, R.id.text_reel1));
        assertEquals(99, scores.getInt("credit", -1));
    }
}
