/*
 * Drives Menu under Robolectric through its buttons and the back key. It checks which activity
 * each one opens, what ends up under "credit" and "visit", and the click sound.
 */
package com.evvelio.pridalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;

import com.pridalio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private final SharedPreferences scores = RuntimeEnvironment.getApplication().getSharedPreferences("total_scores", 0);

    private Menu menuWithCredit(int credit) {
        // "visit" is seeded as 5 so the exit and back cases can show it reset to 0.
        scores.edit().putInt("credit", credit).putInt("visit", 5).commit();
        return Robolectric.setupActivity(Menu.class);
    }

    private static String clickOpens(Menu menu, int button) {
        menu.findViewById(button).performClick();
        // Returns the class name from the next intent in the shadow's queue of started activities.
        return shadowOf(menu).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void playPlaysClickSavesCreditAndOpensGame() {
        Menu menu = menuWithCredit(300);
        assertEquals(Game.class.getName(), clickOpens(menu, R.id.button_play));
        // Play stores 1000 whatever was seeded; here the seed was 300.
        assertEquals(1000, scores.getInt("credit", 0));
        SoundPool sounds = ReflectionHelpers.getField(menu, "sound_pool");
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.s_menu_ckick));
        menu.onDestroy();
        // Reads the sound pool's private mState field after onDestroy; the test expects 0.
        assertEquals(0, (int) ReflectionHelpers.getField(sounds, "mState"));
    }

    @Test
    public void continueIsShownOnlyForCreditOtherThanZeroAndThousandAndOpensGame() {
        // These credits cover both hidden cases, 0 and 1000, and one shown value on each side of
        // 1000.
        for (int credit : new int[]{0, 300, 1000, 2500}) {
            boolean shown = menuWithCredit(credit).findViewById(R.id.button_info).getVisibility() == View.VISIBLE;
            assertEquals(credit != 0 && credit != 1000, shown);
        }
        assertEquals(Game.class.getName(), clickOpens(menuWithCredit(300), R.id.button_info));
    }

    @Test
    public void exitAndBackSaveVisitZeroAndFinish() {
        Menu menu = menuWithCredit(300);
        menu.findViewById(R.id.button_exit).performClick();
        assertEquals(0, scores.getInt("visit", -1));
        assertTrue(menu.isFinishing());

        menu = menuWithCredit(300);
        // Back goes straight to onKeyDown and must reset visit and finish, as the exit button
        // does.
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(0, scores.getInt("visit", -1));
        assertTrue(menu.isFinishing());
    }
}
