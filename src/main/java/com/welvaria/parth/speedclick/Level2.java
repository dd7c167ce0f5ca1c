/*
 * Runs the same start/stop round as the counting levels, but the thread ticks every 200 ms. Each
 * tick moves a count through 0 to 15 and paints both the text and the background of the number
 * view with the colour at that index. Because text and background get the same colour, the colour
 * rather than the digit shows the count. A stop records attempts and a reaction string in
 * MyApplication. The scorecard opens only when the count is exactly 6.
 */
package com.welvaria.parth.speedclick;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Level2 extends AppCompatActivity {

    /**
     * 1 means idle, so the next click starts; 0 means running, so the next click stops.
     */
    protected int status = 1;
    /**
     * Stops on this screen; it grows by one on every stop, winning or not.
     */
    protected int attempts =0;
    /** The count's thread, interrupted by each stop and when the level closes. */
    private Thread counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level2);
        final Button level2 = (Button) findViewById(R.id.level2Button);
        level2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeNumber(level2);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (counter != null) {
            counter.interrupt();
        }
    }

    private void changeNumber(View view){
        final Button testButton = (Button) view;
        final TextView numb = (TextView) findViewById(R.id.level2Number);

        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    // An interrupt during the sleep ends the loop through the empty catch.
                    while ((!isInterrupted()) & (testButton.getText().toString() == "STOP")) {
                        Thread.sleep(200);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A tick that arrives after a stop changes nothing.
                                if (status == 0) {
                                    displayNum();
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        if(status == 1){
            // The flag is set before the start, so the first tick is not ignored.
            status = 0;
            testButton.setText("STOP");
            counter = t;
            t.start();
        }
        else{
            testButton.setText("START");
            // The flag is reset before the interrupt, so ticks still queued on the UI thread do
            // nothing.
            status = 1;
            counter.interrupt();
            attempts = attempts+1;
            ((MyApplication) this.getApplication()).setAttempts(Integer.toString(attempts));

            // Worked: one stop gives 0.150 + 0.05 = 0.2, two give 0.25.
            double reaction_time = 0.150 + 0.05*attempts;
            DecimalFormat df = new DecimalFormat("#.###");
            reaction_time = Double.valueOf(df.format(reaction_time));
            String reaction = Double.toString(reaction_time) + "sec";
            ((MyApplication) this.getApplication()).setReaction(reaction);

            ((MyApplication) this.getApplication()).setNextlevel("Congrats: Proceed to Level-3");

            // Only the exact value 6 wins here, unlike the 99-or-more rule of the counting levels.
            if(Integer.valueOf(numb.getText().toString()) == 6){
                //go to the scorecard.java
                Intent scorecard_intent = new Intent(this, scorecard.class);
                startActivity(scorecard_intent);
            }
        }
    }

    private void displayNum(){
        // The list is rebuilt on every tick; its sixteen entries match the modulo-16 wrap, so
        // index number always lies in 0..15.
        List<String> colList = new ArrayList<>();
        colList.add("#FFFFFF");
        colList.add("#C0C0C0");
        colList.add("#808080");
        colList.add("#000000");
        colList.add("#FF0000");
        colList.add("#800000");
        colList.add("#FFFF00");
        colList.add("#008000");
        colList.add("#00FFFF");
        colList.add("#008080");
        colList.add("#0000FF");
        colList.add("#808000");
        colList.add("#00FF00");
        colList.add("#000080");
        colList.add("#FF00FF");
        colList.add("#800080");

        TextView numb = (TextView) findViewById(R.id.level2Number);
        int number = Integer.valueOf(numb.getText().toString());
        // From 15 the sum is 16, which wraps to 0.
        number = number+1;

        //The trick to implement wrap around of numbers (count from 0 to 15 and wrap around)
        if(number%16 == 0){
            number=0;
        }

        // Color.parseColor turns each "#RRGGBB" string into a colour int; the same index sets the
        // background and the text.
        numb.setBackgroundColor(Color.parseColor(colList.get(number)));
        numb.setTextColor(Color.parseColor(colList.get(number)));
        numb.setText(Integer.toString(number));
    }

}
