/*
 * Runs a three-reel slot game whose balance is kept under "credit" in the "total_scores"
 * preferences. onCreate loads the balance and shows it. Each spin charges 100, draws a random
 * symbol for each reel, adds 1000 when all three match, then redraws and saves the balance.
 */
package com.evvelio.pridalio;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridalio.R;

import java.util.Random;

public class Game extends Activity implements View.OnClickListener {

    /**
     * Each reel picks one of these five uniformly, so three alike comes up with probability 5/125
     * = 1/25.
     */
    static final String[] SYMBOLS = {"7", "BAR", "BELL", "PLUM", "LEMON"};

    TextView credit_text;
    TextView[] reels;
    SharedPreferences preff;
    Random random = new Random();
    int credit;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);

        credit_text = findViewById(R.id.text_credit);
        reels = new TextView[]{findViewById(R.id.text_reel1),
                findViewById(R.id.text_reel2), findViewById(R.id.text_reel3)};
        findViewById(R.id.button_spin).setOnClickListener(this);

        // This must run before the setText below, because credit stays 0 until the stored value is
        // read.
        GetPreff();
        credit_text.setText(String.valueOf(credit));
    }

    public void SavePreff() {
        preff = getSharedPreferences("total_scores", MODE_PRIVATE);
        preff.edit().putInt("credit", credit).apply();
    }

    public void GetPreff() {
        preff = getSharedPreferences("total_scores", MODE_PRIVATE);
        credit = preff.getInt("credit", 0);
    }

    @Override
    public void onClick(View v) {

        // With less than the 100 bet the click does nothing: reels keep their text and nothing is
        // saved.
        if (credit < 100) {
            return;
        }
        credit -= 100;

        for (TextView reel : reels) {
            reel.setText(SYMBOLS[random.nextInt(SYMBOLS.length)]);
        }
        // Example: 1000 becomes 900 after the bet; three "BELL" then gives 1900, and any mismatch
        // leaves 900.
        if (reels[0].getText().equals(reels[1].getText()) && reels[1].getText().equals(reels[2].getText())) {
            credit += 1000;
        }

        credit_text.setText(String.valueOf(credit));
        SavePreff();
    }
}
