/*
 * Finds the app's launcher activity through the package manager, brings it up with Robolectric,
 * then prints each grid row: its number, its label and the resource name of the drawable in its
 * image. The test class also uses launch, so both start the activity the same way.
 */
package com.zenbetra.birdsringtones.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does, from the manifest's launcher entry, with Robolectric as the host,
 * and prints the rows that its screen shows. The README's start command runs it; it is no test.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /**
     * The activity class is known only from the manifest's launcher entry, so it is loaded by
     * name; asSubclass throws ClassCastException if that class is not an Activity. setup() runs
     * the lifecycle through create, start, resume and visible, so the controller holds an activity
     * that is fully shown.
     */
    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch().get();
        GridView grid = activity.findViewById(R.id.gridView1);
        for (int i = 0; i < grid.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each position, so every
            // entry is printed, including ones the grid never laid out.
            android.view.View row = grid.getAdapter().getView(i, null, grid);
            ImageView image = row.findViewById(R.id.imageViewSiren);
            // Numbering starts at 1. The shadow records the resource id the drawable was loaded
            // from, and getResourceEntryName turns that id into its file name, for example
            // woodpecker.
            System.out.println((i + 1) + ". " + ((TextView) row.findViewById(R.id.textViewButtonName)).getText()
                    + " [image " + activity.getResources().getResourceEntryName(
                    shadowOf(image.getDrawable()).getCreatedFromResId()) + "]");
        }
    }
}
