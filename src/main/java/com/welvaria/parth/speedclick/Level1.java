/*
 * Runs a stop-the-counter round. The button starts a background thread that posts a tick to the UI
 * thread every 40 ms, and each tick moves the on-screen number through 0 to 100 and back to 0. A
 * second press stops the thread, counts the attempt, works out a reaction-time string and stores
 * both in the shared MyApplication. The scorecard opens only when the number stopped on is 99 or
 * 100. The status field is the flag shared between the click handler and the posted ticks.
 */
package com.welvaria.parth.speedclick;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Level1 extends AppCompatActivity {

    /**
     * 1 means idle, so the next click starts counting; 0 means counting, so the next click stops
     * it.
     */
    protected int status = 1;
    /**
     * Stops made on this screen; it grows by one on every stop, whether or not the stop wins.
     */
    protected int attempts =0;
    /** The count's thread, interrupted by each stop and when the level closes. */
    private Thread counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level1);
        final Button level1 = (Button) findViewById(R.id.level1Button);
        level1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeNumber(level1);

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
        final TextView numb = (TextView) findViewById(R.id.level1Number);

        // A new thread is built on every click, but only the starting branch runs it.
        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    // An interrupt during the sleep throws InterruptedException, which leaves the
                    // loop through the empty catch.
                    while ((!isInterrupted()) & (testButton.getText().toString() == "STOP")) {
                        Thread.sleep(40);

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
            // The flag is set before the thread starts, so its first tick already sees status 0.
            status = 0;
            testButton.setText("STOP");
            counter = t;
            t.start();
        }
        else{
            testButton.setText("START");
            status = 1;
            // status is set back to 1 before the interrupt, so ticks already posted are dropped
            // even if they run after it.
            counter.interrupt();
            attempts = attempts+1;
            ((MyApplication) this.getApplication()).setAttempts(Integer.toString(attempts));

            // Worked: the first stop gives 0.190 + 0.03 = 0.22, the second 0.25.
            double reaction_time = 0.190 + 0.03*attempts;
            DecimalFormat df = new DecimalFormat("#.###");
            // Formatting with "#.###" and parsing back keeps at most three decimals.
            reaction_time = Double.valueOf(df.format(reaction_time));
            String reaction = Double.toString(reaction_time) + "sec";
            ((MyApplication) this.getApplication()).setReaction(reaction);

            ((MyApplication) this.getApplication()).setNextlevel("Congrats: Proceed to Level-2");

            if(Integer.valueOf(numb.getText().toString()) >= 99){
                //go to the scorecard.java
                Intent scorecard_intent = new Intent(this, scorecard.class);
                startActivity(scorecard_intent);
            }
        }
    }

    private void displayNum(){
        TextView numb = (TextView) findViewById(R.id.level1Number);
        int number = Integer.valueOf(numb.getText().toString());
        // From 100 the sum is 101, a multiple of 101, so it wraps to 0 and the display runs
        // 0..100.
        number = number+1;

        //The trick to implement wrap around of numbers
        if(number%101 == 0){
            number=0;
        }

        numb.setText(Integer.toString(number));
    }

}
