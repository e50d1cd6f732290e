/*
 * Activity that only inflates the sss layout; it keeps no state and handles no input.
 */
package com.evvelio.pridalio;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pridalio.R;

public class sss extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sss);
    }
}
