package com.IxneRio;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.IxneRio.Rest.Rest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import clinicserver.ClinicServer;

/**
 * The README's start command: the host (Robolectric) starts the app's launcher screen against the
 * replacement clinic server and prints what the screen shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        ClinicServer server = ClinicServer.start();
        Rest.BASE_URL = server.url();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
        Class<? extends android.app.Activity> screen = Class.forName(launcher.activityInfo.name)
                .asSubclass(android.app.Activity.class);
        android.app.Activity activity = Robolectric.buildActivity(screen, main).setup().get();
        View root = activity.findViewById(android.R.id.content);
        ClinicTestSupport.waitFor(() -> rows(root) > 0);
        System.out.println("== " + screen.getSimpleName() + " (server " + server.url() + ")");
        print(root);
        server.stop();
    }

    private static int rows(View view) {
        if (view instanceof RecyclerView) {
            return ((RecyclerView) view).getChildCount();
        }
        int n = 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            n += rows(((ViewGroup) view).getChildAt(i));
        }
        return n;
    }

    private static void print(View view) {
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                System.out.println("  * " + String.join(" | ", ClinicTestSupport.texts(((RecyclerView) view).getChildAt(i))));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getVisibility() == View.VISIBLE && view.getContentDescription() != null) {
            System.out.println("[" + view.getContentDescription() + "]");
        } else if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE) {
            android.widget.TextView tv = (android.widget.TextView) view;
            System.out.println(tv.getText().length() > 0 ? tv.getText() : "(" + tv.getHint() + ")");
        }
    }
}
