package com.welvaria.parth.speedclick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, with Robolectric as its host: it launches the activity that the manifest's
 * MAIN/LAUNCHER intent names, as a device would, and prints the texts shown on its screen.
 * Run it with mvn -q test -Dtest=StartApp; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Resolves the launcher through the package manager as a device does; with no MAIN/LAUNCHER
     * activity in this package, resolveActivity returns null and this throws.
     */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ActivityInfo launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // An explicit component, so the built activity receives the same intent a device would
        // deliver.
        intent.setClassName(launcher.packageName, launcher.name);
        return Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void start() throws Exception {
        print(launch().getWindow().getDecorView());
    }

    /**
     * Walks the view tree depth first, printing every TextView, buttons included.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
