package com.teltezo.claimit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltezo.claimit.presentation.main.MainActivity;

import org.robolectric.Robolectric;

/**
 * Opens a task's screen the way a participant does: taps its row on the dashboard's timeline.
 */
public final class TaskRows {

    private TaskRows() {
    }

    /**
     * Opens the main screen (the intent that logging in gave), taps the task with that title on
     * the timeline and returns the intent of the screen it starts.
     */
    public static Intent openTask(Intent mainScreen, String title, Class<? extends Activity> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainScreen).setup().get();
        View root = main.getWindow().getDecorView();
        int[] step = {0};
        StudyServerRule.waitFor(() -> find(root, title) != null || scroll(root, ++step[0]));
        View row = find(root, title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = StudyServerRule.startedActivity(main, screen);
        if (intent == null) {
            throw new AssertionError(title + " did not open " + screen.getSimpleName());
        }
        return intent;
    }

    /**
     * Brings item n of each list on the screen into view, as a participant scrolls; false.
     */
    private static boolean scroll(View view, int n) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getAdapter().getItemCount() > 0) {
            ((RecyclerView) view).scrollToPosition(n % ((RecyclerView) view).getAdapter().getItemCount());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i), n);
            }
        }
        return false;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
