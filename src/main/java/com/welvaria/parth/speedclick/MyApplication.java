/*
 * Holds the latest attempts count, reaction time and message as strings in the Application object.
 * The level screens write them on each stop and the scorecard reads them after the switch. Until a
 * level stops they keep "NA" and a generic message.
 */
package com.welvaria.parth.speedclick;

import android.app.Application;

public class MyApplication extends Application {
    private String attempts = "NA";
    private String reaction = "NA";
    private String nextlevel = "Congrats: Proceed to the next Level";

    public String getAttempts() {
        return attempts;
    }
    public String getReaction() {
        return reaction;
    }
    public String getNextlevel() { return nextlevel; }

    public void setAttempts(String attempts) {
        this.attempts = attempts;
    }
    public void setReaction(String reaction) {
        this.reaction = reaction;
    }
    public void setNextlevel(String nextlevel) {
        this.nextlevel = nextlevel;
    }
}
