package com.teltezo.claimit;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltezo.claimit.presentation.main.MainActivity;

import org.robolectric.Robolectric;

/**
 * The main screen of a logged-in participant, and its pages opened through the drawer.
 */
public final class MainPages {

    private MainPages() {
    }

    /**
     * Logs the participant in and opens the main screen once its first sync has run.
     */
    public static MainActivity open(StudyServerRule server, String pin, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, server.logIn(pin, password)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Taps the drawer entry with that name.
     */
    public static void openPage(MainActivity main, int name) {
        View drawer = main.findViewById(R.id.rvDrawer);
        layOut(drawer);
        View item = find(drawer, main.getString(name));
        if (item == null) {
            throw new AssertionError("the drawer has no entry " + main.getString(name));
        }
        ((View) item.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays a list out tall enough for every row to be bound.
     */
    public static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
    }

    /**
     * The view under root that shows text, or null.
     */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
