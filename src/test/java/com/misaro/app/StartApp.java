package com.misaro.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part of `./start` (not a test: its name keeps it out of `mvn test`). The base class has
 * started the back-end replacement and pointed the app at it; this launches the real StarterActivity,
 * then walks the steps of the system property start.steps, one per line ("tap <id>",
 * "type <id> <text>", "swipe <pager id> <page>", "back", "wait"), printing what the screen shows
 * after each. The text "{sms}" types the code of the last SMS that the back end sent.
 */
public class StartApp extends AppTest {
    /** The screens of the task, top first, kept to move them through their lifecycle as a device does. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The intent that started each activity, to hand its result back to the one below it. */
    private final Map<Activity, Intent> startedBy = new HashMap<>();

    private Activity top() {
        return screens.peek().get();
    }

    @Test
    public void start() throws Exception {
        System.out.println("back end: " + server.url());
        screens.push(Robolectric.buildActivity(StarterActivity.class, new Intent(context(), StarterActivity.class)).setup());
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

    private void run(String[] step) throws InterruptedException {
        Activity activity = top();
        switch (step[0]) {
            case "tap":
                View view = find(step[1]);
                while (view != null && !view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                    view = (View) view.getParent();
                }
                if (view != null && !view.isClickable() && view.getParent() instanceof AdapterView) {
                    // A list row: the tap goes to the list, as a device hands it on.
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else if (view != null) {
                    view.performClick();
                }
                break;
            case "type":
                View field = find(step[1]);
                String text = step.length > 2 ? step[2] : "";
                if (text.equals("{sms}")) {
                    // The code of the last SMS the back end sent, as the user reads it on the phone.
                    text = server.sms.values().stream().flatMap(List::stream)
                            .max(Comparator.comparingLong(sms -> sms.sentAt)).map(sms -> sms.code).orElse("");
                }
                if (field instanceof EditText) {
                    ((EditText) field).setText(text);
                }
                break;
            case "swipe":
                View pager = find(step[1]);
                if (pager instanceof ViewPager && step.length > 2) {
                    ((ViewPager) pager).setCurrentItem(Integer.parseInt(step[2]));
                }
                break;
            case "wait":
                // With the settling that follows, about 4 s pass for the app and the back end alike.
                Thread.sleep(3000);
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
        int own = context().getResources().getIdentifier(name, "id", context().getPackageName());
        int id = own != 0 ? own : context().getResources().getIdentifier(name, "id", "android");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView().findViewById(id) : null;
        if (view == null) {
            // The first one the screen shows (as printed), so a hidden row isn't tapped.
            view = visibleView(top().getWindow().getDecorView(), shown -> shown.getId() == id);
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
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screens.peek().pause().stop();
                if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    while (!screens.isEmpty()) {
                        screens.pop().destroy();
                    }
                }
                ActivityController<? extends Activity> started = Robolectric.buildActivity(type, next).setup();
                startedBy.put(started.get(), next);
                screens.push(started);
            }
            while (screens.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> done = screens.pop().pause();
                try {
                    shadowOf(top()).receiveResult(startedBy.remove(done.get()), shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                } catch (RuntimeException notStartedForResult) {
                    // Started with startActivity: no result goes back.
                }
                screens.peek().restart().resume();
                done.stop().destroy();
            }
        }
        Activity activity = top();
        if (activity.isFinishing()) {
            System.out.println("== no screen left: the app has closed");
            return;
        }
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
        String id = "";
        try {
            id = view.getId() > 0 ? "#" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (Resources.NotFoundException generated) {
            // An id the code made (an address row's), with no name to tap it by.
        }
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
