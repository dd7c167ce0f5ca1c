/*
 * Sets up the launcher screen: onCreate pairs four menu buttons with four level activities by
 * index and gives each button a listener that starts its level.
 */
package com.welvaria.parth.speedclick;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * The launcher: one button per level, each starting its own level.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        int[] buttons = {R.id.menuLevel1, R.id.menuLevel2, R.id.menuLevel3, R.id.menuLevel4};
        Class<?>[] levels = {Level1.class, Level2.class, Level3.class, Level4.class};
        for (int i = 0; i < buttons.length; i++) {
            // Final so each anonymous listener captures its own intent, built once per button
            // rather than on every click.
            final Intent level_intent = new Intent(this, levels[i]);
            findViewById(buttons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    startActivity(level_intent);

                }
            });
        }
    }

}
