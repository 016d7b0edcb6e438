/*
 * Runnable entry that prints rather than asserts. It starts MainActivity through Host, then takes
 * each whitespace-separated link of the links system property in turn. Each link is tapped,
 * AD_MILLIS is allowed to pass so any ad closes, and what changed is printed. The three counters
 * remember how many toasts, dialogs and outside intents were already printed, so each report lists
 * only new ones.
 */
package com.renrario.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.RadioGroup;

import com.app.baseproduct.activity.WebActivity;
import com.google.gson.Gson;
import com.renrario.main.activity.MainActivity;
import com.ttad.main.util.InteractionAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

// The start: MainActivity with the server stand-in; each link of -Dlinks is tapped in its page, then what the user sees is printed.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private int toasts, dialogs, intents;

    @Test
    public void launch() throws Exception {
        Host host = new Host().start();
        report(host, "start");
        // An unset property yields one empty entry, which the check below skips, so only the start
        // is reported.
        for (String link : System.getProperty("links", "").trim().split("\\s+")) {
            if (!link.isEmpty()) {
                host.tap(link);
                host.idleFor(InteractionAdLoader.AD_MILLIS);
                report(host, link);
            }
        }
    }

    private void report(Host host, String link) {
        Activity top = host.top();
        System.out.println("> " + link + "\n  screen: " + top.getClass().getSimpleName() + " " + new Gson().toJson(top.getIntent().getSerializableExtra("form")));
        // Only the latest toast text is printed, even when several appeared since the last report.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            // Dialogs that have since closed are still listed, marked as closed, with their
            // visible texts.
            System.out.println("  dialog: " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " " : " (closed) ") + Host.texts(dialog));
        }
        if (top instanceof MainActivity) {
            RadioGroup tabs = top.findViewById(R.id.rg_tab);
            // Prints the checked tab's position among the radio group's children.
            System.out.println("  tab: " + tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId())));
        }
        System.out.println("  web view: " + shadowOf(host.main().getWebView()).getLastLoadedUrl());
        if (top instanceof WebActivity) {
            System.out.println("  page: " + shadowOf(((WebActivity) top).getWebView()).getLastLoadedUrl());
        }
        for (; intents < host.outside.size(); intents++) {
            Intent intent = host.outside.get(intents);
            // For a chooser, the extras of the wrapped intent are printed, since that is where a
            // share link sits.
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("  outside: " + intent + " " + (inner != null ? inner.getExtras() : intent.getExtras()));
        }
    }
}
