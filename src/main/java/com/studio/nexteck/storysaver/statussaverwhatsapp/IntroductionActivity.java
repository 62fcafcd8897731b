/*
 * Shows the how-to-use text in a single padded TextView built in code, with no layout file.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * How to use the app.
 */
public class IntroductionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Padding values are pixels, not dp.
        text.setPadding(48, 48, 48, 48);
        text.setText(R.string.how_to_use);
        setContentView(text);
    }
}
