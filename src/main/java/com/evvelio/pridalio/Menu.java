/*
 * Shows the start menu with play, continue and exit buttons. Each button plays its own click from
 * a SoundPool that is built in onCreate and released in onDestroy. onStart reads the stored credit
 * from the "total_scores" preferences and shows the continue button unless that credit is 0 or
 * exactly 1000. Pressing play opens Game and then stores 1000 as the credit, so the next onStart
 * hides continue while the value stays 1000. Exit and the back key both store 0 under "visit" and
 * then finish.
 */
package com.evvelio.pridalio;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.pridalio.R;

public class Menu extends Activity implements View.OnClickListener {

    Button new_game;
    Button exit_btn;
    Button contin;
    SharedPreferences preff;
    Animation anim;
    int credit;
    int visit;

    private SoundPool sound_pool;
    private int click_sound;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.menu);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Allows up to 10 streams at once on the music stream, the same stream set as the volume
        // stream above, so the volume keys control these clicks.
        sound_pool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        click_sound = sound_pool.load(this, R.raw.s_menu_ckick, 1);

        new_game = findViewById(R.id.button_play);
        new_game.setOnClickListener(this);
        // System click sounds are switched off on each button because onClick plays its own sound
        // from the pool.
        new_game.setSoundEffectsEnabled(false);

        exit_btn = findViewById(R.id.button_exit);
        exit_btn.setOnClickListener(this);
        exit_btn.setSoundEffectsEnabled(false);

        contin = findViewById(R.id.button_info);
        contin.setOnClickListener(this);
        contin.setSoundEffectsEnabled(false);

        anim = AnimationUtils.loadAnimation(Menu.this, R.anim.myscale);




        GetVisit();

    }


    @Override
    public void onStart() {
        super.onStart();
        GetPreff();

        // Only a credit of 0 or exactly 1000 hides the button. For example, 500 or 1500 shows it,
        // while a missing key reads as 0 and hides it.
        if (credit > 1000) {
            contin.setVisibility(View.VISIBLE);
        } else if (credit == 0) {
            contin.setVisibility(View.INVISIBLE);
        } else if (credit < 1000) {
            contin.setVisibility(View.VISIBLE);
        } else if (credit == 1000) {
            contin.setVisibility(View.INVISIBLE);
        }
    }

    public void SavePreff() {
        // Overwrites the credit with 1000 whatever its current value. apply writes to disk later,
        // but reads in this process see the new value at once.
        preff = getSharedPreferences("total_scores", MODE_PRIVATE);
        SharedPreferences.Editor editor = preff.edit();
        editor.putInt("credit", 1000); //first param is key.
        editor.apply();
    }

    public void GetPreff() {
        preff = getSharedPreferences("total_scores", MODE_PRIVATE);
        // A missing key yields 0, which onStart treats as a reason to hide the continue button.
        credit = preff.getInt("credit", 0);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sound_pool.release();
    }


    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.button_play:


                // Plays at full left and right volume with priority 0, no loop and normal rate.
                sound_pool.play(click_sound, 1, 1, 0, 0, 1.0F);


                startActivity(new Intent(Menu.this, Game.class));

                // Runs after startActivity, so the stored 1000 is in place before this menu's
                // onStart runs again.
                SavePreff();

                break;

            case R.id.button_info:


                sound_pool.play(click_sound, 1, 1, 0, 0, 1.0F);


                // Unlike play, this opens Game and leaves the stored credit unchanged.
                startActivity(new Intent(Menu.this, Game.class));

                break;

            case R.id.button_exit:


                sound_pool.play(click_sound, 1, 1, 0, 0, 1.0F);



                preff = getSharedPreferences("total_scores", MODE_PRIVATE);
                SharedPreferences.Editor editor = preff.edit();
                // Resets the value that GetVisit reads, then closes the menu.
                editor.putInt("visit", 0); //first param is key.
                editor.apply();
                finish();
                break;


        }
    }

    public void GetVisit() {
        preff = getSharedPreferences("total_scores", MODE_PRIVATE);

        // Read once from onCreate. It is 0 when the value was never stored or after exit or back
        // reset it.
        visit = preff.getInt("visit", 0);
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent event) {

        switch (keycode) {
            case KeyEvent.KEYCODE_BACK:

                // Same reset as the exit button, after which the key event still passes to the
                // superclass.
                preff = getSharedPreferences("total_scores", MODE_PRIVATE);
                SharedPreferences.Editor editor = preff.edit();
                editor.putInt("visit", 0); //first param is key.
                editor.apply();

                finish();
                break;
        }
        return super.onKeyDown(keycode, event);

    }
}
