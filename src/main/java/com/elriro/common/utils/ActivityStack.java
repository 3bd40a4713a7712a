/*
 * Keeps an ordered list of weak references to activities, newest last, so the top activity can be
 * read without keeping any activity alive. push moves an activity that is already listed to the
 * end instead of adding it twice, and removeActivity drops it along with any entries whose
 * activity has been collected.
 */
package com.elriro.common.utils;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityStack {

    public List<WeakReference<Activity>> activityRefs = new ArrayList<>();

    public void push(Activity activity) {
        if (activity == null) {
            return;
        }

        // drop an existing entry for the same activity
        for (WeakReference<Activity> ref : activityRefs) {
            Activity existing = ref.get();
            if (existing != null && existing == activity) {
                // Breaking right after the removal keeps the for-each loop from stepping on the
                // list it just changed.
                activityRefs.remove(ref);
                break;
            }
        }

        activityRefs.add(new WeakReference<Activity>(activity));
    }

    public Context getTopActivity() {
        if (activityRefs.size() > 0) {
            // The last entry is the top, but its activity may already be collected, so this can
            // return null even when the list is not empty.
            Activity top = activityRefs.get(activityRefs.size() - 1).get();
            return top;
        }
        return null;
    }

    public void removeActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        for (Iterator<WeakReference<Activity>> it = activityRefs.iterator(); it.hasNext(); ) {
            WeakReference<Activity> ref = it.next();
            Activity current = ref.get();
            // Cleared references are pruned here as well, so one call also tidies entries left by
            // collected activities.
            if (current == null || current == activity) {
                it.remove();
            }
        }
    }

    public static abstract class Matcher {

        public abstract boolean isMatch(Activity activity);
    }
}
