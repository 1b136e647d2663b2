package com.valratro.chuanshanjia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: does the app engine's part, under Robolectric, and no more. It opens a window whose content is a
 * RelativeLayout holding a UZWebView and creates the module for it. Then, for each line of the file that -Dcalls
 * names, "name {json}" calls jsmethod_name with a context of that JSON, as the engine turns the JS call
 * name(params, callback) into it, "tap text" is the user tapping the topmost view that shows text, and "wait n"
 * lets n seconds pass. Each reply is printed as it arrives, labelled with the name of the call whose callback gets it.
 */
@RunWith(RobolectricTestRunner.class)
public class Engine {
    /** How much of the main looper's clock runs after each line: ads load, render and show in it, and a video
     * ends or a splash's time runs out within the lines that follow. */
    static final Duration STEP = Duration.ofSeconds(2);

    Activity activity;
    RelativeLayout window;
    TTAd module;
    /** The activity that the module started last, started as Android would. */
    ActivityController<? extends Activity> screen;
    final List<String> replies = new ArrayList<>();

    void open() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        window = new RelativeLayout(activity);
        UZWebView webView = new UZWebView(activity);
        window.addView(webView);
        activity.setContentView(window);
        module = new TTAd(webView);
    }

    void call(String name, String params) throws Exception {
        request(name, params);
        step();
    }

    /** The call, with no time let pass after it, as when JS makes two calls at once. */
    void request(String name, String params) throws Exception {
        UZModuleContext mc = new UZModuleContext(params, activity, (ret, delete) -> {
            replies.add(name + " " + ret);
            System.out.println(name + " <- " + ret);
        });
        TTAd.class.getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, mc);
    }

    void tap(String text) throws Exception {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View view = find(windows.getRootView(names[i]), text);
            if (view != null && view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else if (view != null) {
                view.performClick();
            }
            if (view != null) {
                step();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    private static View find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets the main looper run for STEP, starts each activity that the module started, and ends a finished one. */
    void step() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(STEP);
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Class<?> cls = Class.forName(intent.getComponent().getClassName());
            screen = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup();
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
        }
        if (screen != null && screen.get().isFinishing() && !screen.get().isDestroyed()) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void run() throws Exception {
        open();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            String[] words = line.trim().split(" ", 2);
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (words[0].equals("tap")) {
                tap(words[1]);
            } else if (words[0].equals("wait")) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(words[1])));
            } else {
                call(words[0], words.length > 1 ? words[1] : "{}");
            }
        }
    }
}
