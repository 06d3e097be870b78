package com.misaro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part of `./start` (not a test: its name keeps it out of `mvn test`). The base class has
 * started the back-end replacement and pointed the app at it; this launches the real StarterActivity,
 * then walks the steps of the system property start.steps, one per line ("tap <id>",
 * "type <id> <text>", "back", "wait"), printing what the screen shows after each.
 */
public class StartApp extends AppTest {
    private final Deque<Activity> activities = new ArrayDeque<>();
    /** The intent that started each activity, to hand its result back to the one below it. */
    private final Map<Activity, Intent> startedBy = new HashMap<>();

    @Test
    public void start() throws Exception {
        System.out.println("back end: " + server.url());
        activities.push(launch(StarterActivity.class));
        settle();
        for (String step : System.getProperty("start.steps", "").split("\n")) {
            if (step.trim().isEmpty()) {
                continue;
            }
            System.out.println("\n> " + step);
            run(step.trim().split(" ", 3));
            settle();
        }
    }

    private void run(String[] step) {
        Activity activity = activities.peek();
        switch (step[0]) {
            case "tap":
                View view = find(step[1]);
                if (view != null) {
                    view.performClick();
                }
                break;
            case "type":
                View field = find(step[1]);
                if (field instanceof EditText) {
                    ((EditText) field).setText(step.length > 2 ? step[2] : "");
                }
                break;
            case "back":
                Dialog dialog = ShadowDialog.getLatestDialog();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                } else {
                    activity.onBackPressed();
                }
                break;
            default:
                break;
        }
    }

    private View find(String name) {
        int id = context().getResources().getIdentifier(name, "id", context().getPackageName());
        if (id == 0) {
            id = context().getResources().getIdentifier(name, "id", "android");
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (view == null) {
            view = activities.peek().findViewById(id);
        }
        if (view == null) {
            System.out.println("(no view " + name + " on screen)");
        }
        return view;
    }

    /** Lets the app and the back end work, follows started and finished activities, then prints. */
    private void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
            Intent next = shadowOf(activities.peek()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<?> type = Class.forName(next.getComponent().getClassName());
                Activity started = launch(next, type.asSubclass(Activity.class));
                startedBy.put(started, next);
                activities.push(started);
            }
            while (activities.size() > 1 && activities.peek().isFinishing()) {
                Activity done = activities.pop();
                try {
                    shadowOf(activities.peek()).receiveResult(startedBy.remove(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // Started with startActivity: no result goes back.
                }
            }
        }
        Activity activity = activities.peek();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? ((TextView) view).getText().toString().replace('\n', ' ') : "";
        if (view instanceof NumberPicker && ((NumberPicker) view).getDisplayedValues() != null) {
            NumberPicker picker = (NumberPicker) view;
            System.out.println(indent + id + " \"" + picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()] + "\"");
            return;
        }
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + id + (text.isEmpty() ? "" : " \"" + text + "\""));
            indent += "  ";
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
