/*
 * Robolectric only records the activities the app starts, so Host keeps its own stack. settle
 * collects the started intents, builds in-app screens on top of the list and records the rest in
 * outside. closeFinished removes finishing screens and resumes the new top. start, tap and idleFor
 * all end in settle, and flush waits on the app's worker before running the main looper, so
 * asynchronous answers land before tests look. The server is static and is started once for the
 * whole run.
 */
package com.renrario.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.app.baseproduct.controller.AppDataController;
import com.app.baseproduct.model.CardRuntimeData;
import com.app.baseproduct.model.bean.Posters;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renrario.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

// Plays Android's part under Robolectric: starts the app's screens, closes finished ones, resumes the one below.
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<?>> stack = new ArrayList<>();
    public final List<Intent> outside = new ArrayList<>(); // intents sent outside the app
    /**
     * The one screen currently resumed; it is paused before another is built on top and is null
     * between closing it and resuming the next.
     */
    private ActivityController<?> resumed;
    /**
     * Static, so one server on port 8765 serves every test; AdTest stops it and assigns a new one.
     */
    public static ApiServer server;

    // starts the server stand-in, once, then MainActivity
    public Host start() throws IOException {
        if (server == null) {
            server = ApiServer.start(8765);
        }
        // NEW_TASK is needed to start from the application context; the screen itself is built
        // only in settle.
        app.startActivity(new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        settle();
        return this;
    }

    public void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package with the shadow package manager, so checks for an installed app
        // find it.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    public MainActivity main() {
        for (ActivityController<?> controller : stack) {
            if (controller.get() instanceof MainActivity) {
                return (MainActivity) controller.get();
            }
        }
        // Returns the lowest MainActivity on the stack, or null when there is none, in which case
        // tap throws.
        return null;
    }

    // a tap on a link in MainActivity's page
    public void tap(String url) {
        WebView webView = main().getWebView();
        // Hands the url straight to the page's WebViewClient, as a link click in the page would,
        // without loading anything.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, url);
        settle();
    }

    public Activity top() {
        // Throws when the stack is empty.
        return stack.get(stack.size() - 1).get();
    }

    public static void flush() {
        try {
            // get blocks until this empty task has run on the worker, so it waits behind whatever
            // the worker is busy with and hangs if that never ends.
            AppDataController.worker.submit(() -> { }).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Then runs the main-looper tasks that are due, including those the worker posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // lets time pass on the main looper, as while the user watches an ad
    public void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        settle();
    }

    public void settle() {
        // Repeating lets a screen that starts another while being built, or a reply that starts
        // one, be handled as well; five rounds bound such chains.
        for (int round = 0; round < 5; round++) {
            flush();
            List<Intent> started = new ArrayList<>();
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, intent); // the shadow hands the latest first
            }
            for (Intent intent : started) {
                ComponentName component = intent.getComponent();
                // An intent with no component, or with another package, leaves the app, like a
                // chooser or a settings screen; it is recorded, not built.
                if (component == null || !component.getPackageName().equals(app.getPackageName())) {
                    outside.add(intent);
                    continue;
                }
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    // Finishing every screen, then closeFinished below, empties the stack before
                    // the new screen is pushed, leaving one screen as home/refresh expects.
                    stack.forEach(c -> c.get().finish());
                }
                closeFinished();
                if (resumed != null) {
                    // The paused screen stays on the stack below the new one.
                    resumed.pause();
                }
                try {
                    // setup takes the new screen through create, start and resume, so it becomes
                    // the resumed one.
                    resumed = Robolectric.buildActivity(Class.forName(component.getClassName()).asSubclass(Activity.class), intent).setup();
                } catch (ClassNotFoundException e) {
                    throw new RuntimeException(e);
                }
                stack.add(resumed);
            }
            closeFinished();
        }
    }

    private void closeFinished() {
        // Walking from the top down means that removing an entry does not shift the ones still to
        // visit.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = stack.get(i);
            if (controller.get().isFinishing()) {
                if (controller == resumed) {
                    controller.pause();
                    resumed = null;
                }
                controller.stop().destroy();
                stack.remove(i);
            }
        }
        // A new top is resumed only when the resumed screen was closed; for example, closing a
        // page over MainActivity resumes MainActivity.
        if (resumed == null && !stack.isEmpty()) {
            (resumed = stack.get(stack.size() - 1)).resume();
        }
    }

    public void stop() {
        stack.forEach(c -> c.get().finish());
        closeFinished();
    }

    // the texts that a dialog shows
    public static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Button extends TextView, so button labels are collected too. Texts come in layout order,
        // and hidden views, along with everything inside a hidden group, are skipped.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    // a type 1 poster with its big image and a type 2 poster with a url
    public static void setTypeOneAndTwoPosters() {
        CardRuntimeData.getInstance().setPostersList(new Gson().fromJson("[{\"type\":1,\"poster_big\":\"http://localhost/p.png\"},{\"type\":2,\"url\":\"http://localhost/x\"}]",
                new TypeToken<List<Posters>>() { }.getType()));
    }
}
