/*
 * Runs a counting round from 0 to 100 with wrap-around, like the first level. The delay between
 * ticks shrinks as the displayed number grows, so the count speeds up near the top. Before each
 * sleep the thread reads the current number to choose the delay. Ticks run on the UI thread and
 * are ignored once status says stopped. A stop records attempts and a reaction string in
 * MyApplication, and the scorecard opens when the number is 99 or 100.
 */
package com.welvaria.parth.speedclick;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.text.DecimalFormat;

public class Level3 extends AppCompatActivity {

    /**
     * 1 means idle, so the next click starts; 0 means running, so the next click stops.
     */
    protected int status = 1;
    /**
     * Stops on this screen; it grows by one on every stop.
     */
    protected int attempts =0;
    /** The count's thread, interrupted by each stop and when the level closes. */
    private Thread counter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level3);
        final Button level3 = (Button) findViewById(R.id.level3Button);
        level3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                changeNumber(level3);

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
        final TextView numb = (TextView) findViewById(R.id.level3Number);

        Thread t = new Thread() {

            @Override
            public void run() {
                try {
                    while ((!isInterrupted()) & (testButton.getText().toString() == "STOP")) {
                        int temp_my_num = Integer.valueOf(numb.getText().toString());
                        // Integer arithmetic: at 0 the wait is 50 ms, at 50 it is 50 - 2250/100 =
                        // 28 ms, and at 100 it is 5 ms.
                        int non_lin_time = 50 - 45*temp_my_num/100;
                        Thread.sleep(non_lin_time);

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
            // The flag is reset before the interrupt, so queued ticks change nothing.
            status = 1;
            counter.interrupt();
            attempts = attempts+1;
            ((MyApplication) this.getApplication()).setAttempts(Integer.toString(attempts));

            // Worked: one stop gives 0.150 + 0.02 = 0.17, two give 0.19.
            double reaction_time = 0.150 + 0.02*attempts;
            DecimalFormat df = new DecimalFormat("#.###");
            reaction_time = Double.valueOf(df.format(reaction_time));
            String reaction = Double.toString(reaction_time) + "sec";
            ((MyApplication) this.getApplication()).setReaction(reaction);

            ((MyApplication) this.getApplication()).setNextlevel("Congrats: Proceed to Level-4");

            // Stopping on 99 or 100 wins.
            if(Integer.valueOf(numb.getText().toString()) >= 99){
                //go to the scorecard.java
                Intent scorecard_intent = new Intent(this, scorecard.class);
                startActivity(scorecard_intent);
            }
        }
    }

    private void displayNum(){
        TextView numb = (TextView) findViewById(R.id.level3Number);
        int number = Integer.valueOf(numb.getText().toString());
        // From 100 the sum is 101, which wraps to 0.
        number = number+1;

        //The trick to implement wrap around of numbers (count from 0 to 100 and wrap around)
        if(number%101 == 0){
            number=0;
        }

        numb.setText(Integer.toString(number));
    }

}
