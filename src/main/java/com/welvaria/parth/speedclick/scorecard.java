/*
 * Shows the stored result. On creation it copies attempts, reaction time and message from
 * MyApplication into three text views, and Back sends the player to the start screen.
 */
package com.welvaria.parth.speedclick;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class scorecard extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scorecard);

        displayAttempts();
        displayReaction();
        displayNextLevel();
    }

    /**
     * super is not called, so Back does not simply finish this screen. It starts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, which clears the activities above an existing MainActivity in the
     * task, so Back leads to the start rather than to the level.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Shows "NA" if no level has stopped yet in this process.
     */
    private void displayAttempts(){
        TextView attempts = (TextView) findViewById(R.id.attempts);
        String attemptsValue = ((MyApplication) this.getApplication()).getAttempts();
        attempts.setText(attemptsValue);
    }

    private void displayReaction(){
        TextView reaction = (TextView) findViewById(R.id.reactiontime);
        String reactionValue = ((MyApplication) this.getApplication()).getReaction();
        reaction.setText(reactionValue);
    }

    private void displayNextLevel(){
        TextView NextLevel = (TextView) findViewById(R.id.nextleveltext);
        String nextLevelValue = ((MyApplication) this.getApplication()).getNextlevel();
        NextLevel.setText(nextLevelValue);
    }

}
