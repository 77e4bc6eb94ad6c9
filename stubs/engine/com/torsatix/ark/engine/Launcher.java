// Stand-in for the phone and the native engine's calls into Java: starts appGame under
// Robolectric, then runs engine calls read from standard input, one a line as
// "Class.method arg ...", and prints what the screen shows after each.
package com.torsatix.ark.engine;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torsatix.ark.appGame;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Launcher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launcher.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        ActivityController<appGame> controller = Robolectric.buildActivity(appGame.class).setup();
        appGame activity = controller.get();
        idle(10);
        printScreen(activity);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                call(line, activity);
            } catch (InvocationTargetException e) {
                e.getCause().printStackTrace(System.out);
            } catch (Exception e) {
                System.out.println("cannot run: " + e);
            }
            idle(3);
            printScreen(activity);
        }
        activity.finish();
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
        idle(1);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Runs "Class.method arg ..." on a class of com.torsatix.ark; the last argument takes the rest. */
    static void call(String line, appGame activity) throws Exception {
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        String rest = space < 0 ? "" : line.substring(space + 1).trim();
        int dot = target.lastIndexOf('.');
        Class<?> type = Class.forName("com.torsatix.ark." + target.substring(0, dot));
        String name = target.substring(dot + 1);
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Object[] values = method.getName().equals(name) ? arguments(method, rest, activity) : null;
                if (values != null) {
                    method.setAccessible(true);
                    Object self = Modifier.isStatic(method.getModifiers()) ? null : instance(type);
                    Object answer = method.invoke(self, values);
                    if (method.getReturnType() != void.class) {
                        System.out.println("= " + answer);
                    }
                    return;
                }
            }
        }
        throw new NoSuchMethodException(target + " taking " + (rest.isEmpty() ? "no arguments" : "'" + rest + "'"));
    }

    private static Object instance(Class<?> type) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField("This");
        field.setAccessible(true);
        return field.get(null);
    }

    private static Object[] arguments(Method method, String rest, appGame activity) {
        Class<?>[] params = method.getParameterTypes();
        int wanted = 0;
        for (Class<?> param : params) {
            if (param != Context.class) {
                wanted++;
            }
        }
        String[] words = rest.isEmpty() || wanted == 0 ? new String[0] : rest.split("\\s+", wanted);
        if (words.length > wanted || (wanted == 0 && !rest.isEmpty())) {
            return null;
        }
        Object[] values = new Object[params.length];
        int next = 0;
        try {
            for (int i = 0; i < params.length; i++) {
                Class<?> param = params[i];
                if (param == Context.class) {
                    values[i] = activity;
                } else if (next >= words.length) {
                    if (param.isPrimitive()) {
                        return null;
                    }
                } else {
                    String word = words[next++];
                    if (param == int.class) {
                        values[i] = Integer.parseInt(word);
                    } else if (param == long.class) {
                        values[i] = Long.parseLong(word);
                    } else if (param == boolean.class) {
                        if (!word.equals("true") && !word.equals("false")) {
                            return null;
                        }
                        values[i] = Boolean.parseBoolean(word);
                    } else if (param == byte[].class) {
                        values[i] = word.getBytes(StandardCharsets.UTF_8);
                    } else if (param == String.class || param == CharSequence.class) {
                        values[i] = word;
                    } else {
                        return null;
                    }
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }

    /** Prints a showing dialog, the visible texts of the activity's views and the activities started. */
    static void printScreen(appGame activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            AlertDialog alert = (AlertDialog) dialog;
            List<String> texts = new ArrayList<>();
            texts(alert.getWindow().getDecorView(), texts);
            System.out.println("[dialog] " + String.join(" | ", texts));
        }
        List<String> texts = new ArrayList<>();
        texts(activity.getWindow().getDecorView(), texts);
        if (!texts.isEmpty()) {
            System.out.println("[screen] " + String.join(" | ", texts));
        }
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("[started] " + started);
        }
    }

    private static void texts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            texts.add(view instanceof Button ? "[" + text + "]" : text);
        } else if ((view instanceof ImageView || view instanceof ProgressBar) && view.getId() > 0) {
            texts.add("<" + view.getResources().getResourceEntryName(view.getId())
                    + (view instanceof ProgressBar ? " " + ((ProgressBar) view).getProgress() + "%>" : ">"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), texts);
            }
        }
    }
}
