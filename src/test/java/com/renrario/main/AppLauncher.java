package com.renrario.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.app.baseproduct.activity.WebActivity;
import com.google.gson.Gson;
import com.renrario.main.activity.MainActivity;
import com.ttad.main.util.InteractionAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

// The start: MainActivity with the server stand-in; each link of -Dlinks is tapped in its page, then what the user sees is printed.
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    private int toasts, dialogs, intents;

    @Test
    public void launch() throws Exception {
        Host host = new Host().start();
        report(host, "start");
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
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            Dialog dialog = shown.get(dialogs);
            List<String> texts = new ArrayList<>();
            collect(dialog.getWindow().getDecorView(), texts);
            System.out.println("  dialog: " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? " " : " (closed) ") + texts);
        }
        if (top instanceof MainActivity) {
            RadioGroup tabs = top.findViewById(R.id.rg_tab);
            System.out.println("  tab: " + tabs.indexOfChild(tabs.findViewById(tabs.getCheckedRadioButtonId())));
        }
        System.out.println("  web view: " + shadowOf(host.main().getWebView()).getLastLoadedUrl());
        if (top instanceof WebActivity) {
            System.out.println("  page: " + shadowOf(((WebActivity) top).getWebView()).getLastLoadedUrl());
        }
        for (; intents < host.outside.size(); intents++) {
            Intent intent = host.outside.get(intents);
            Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.println("  outside: " + intent + " " + (inner != null ? inner.getExtras() : intent.getExtras()));
        }
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
