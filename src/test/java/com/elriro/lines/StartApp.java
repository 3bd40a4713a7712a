/*
 * Prints a text dump of the launcher screen as a single test. start() resolves the launcher
 * activity from the package manager, builds it through the Robolectric lifecycle, lets queued
 * main-thread work settle, and passes its decor view to print(). It then does the same for a
 * dialog, if one is still showing.
 */
package com.elriro.lines;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: Robolectric starts the app from its manifest (its Application,
 * then the launcher activity) against the backend stand-in on loopback, and this prints what
 * the screen shows.
 */
public class StartApp extends AppTest {

    /**
     * Walks the view tree depth-first and prints each visible non-empty TextView at one flat
     * indent; a hidden view hides its whole subtree.
     */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Tab titles come from the TabLayout's model and its child views are skipped, so each
        // title is printed once from the model.
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                System.out.println(indent + "[tab] " + tabs.getTabAt(i).getText());
            }
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the manifest, so it is loaded reflectively and checked to be
        // an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity from create through visible, so the screen is drawn before
        // printing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        idle();
        System.out.println("=== " + RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started "
                + launcher.getSimpleName() + ", backend at " + System.getProperty("lines.api"));
        print(activity.getWindow().getDecorView(), "  ");
        // Only the most recent dialog is checked, and only while it is still on screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("===");
    }
}
