/*
 * Starts the doctors screen against a ClinicServer started here, not through ClinicTestSupport, so
 * no user is saved in the preferences. It waits until the list has rows, prints the screen to
 * standard output, then stops the server. print walks the view tree: each list row becomes one
 * line of its texts joined by bars, other layouts recurse, and a leaf view prints its content
 * description in brackets or, for a text view without one, its hint in parentheses.
 */
package com.IxneRio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Activity.Doctors_Activity;
import com.IxneRio.Rest.Rest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import clinicserver.ClinicServer;

/**
 * The README's start command: the host (Robolectric) starts the launcher screen against the
 * replacement clinic server and prints what the screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LaunchApp {

    /**
     * The server is stopped only after printing; a timeout in waitFor throws before stop is
     * reached.
     */
    @Test
    public void launch() throws Exception {
        ClinicServer server = ClinicServer.start();
        Rest.BASE_URL = server.url();
        Doctors_Activity activity = Robolectric.setupActivity(Doctors_Activity.class);
        RecyclerView list = activity.findViewById(R.id.rclyr_doctors);
        ClinicTestSupport.waitFor(() -> list.getChildCount() > 0);
        System.out.println("== Doctors_Activity, on the clinic server at " + server.url());
        print(activity.findViewById(android.R.id.content));
        server.stop();
    }

    private static void print(View view) {
        // RecyclerView is tested before ViewGroup because it is one; rows print as single lines
        // instead of being walked.
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                System.out.println("  * " + String.join(" | ", ClinicTestSupport.texts(((RecyclerView) view).getChildAt(i))));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        } else if (view instanceof TextView) {
            // A TextView with no hint prints (null); other leaf views without a description print
            // nothing.
            System.out.println("(" + ((TextView) view).getHint() + ")");
        }
    }
}
