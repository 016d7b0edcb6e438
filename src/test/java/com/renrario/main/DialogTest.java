/*
 * Opens each dialog by tapping its link in MainActivity's page, then checks the dialog's class,
 * its visible texts and what pressing btn_ok starts. Clicking goes through click so that any
 * screen the button started is built before the asserts.
 */
package com.renrario.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Intent;

import com.app.baseproduct.model.CardRuntimeData;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class DialogTest extends HostTest {
    private Dialog shown(String link) {
        host.tap(link);
        return ShadowDialog.getLatestDialog();
    }

    private void click(Dialog dialog) {
        dialog.findViewById(R.id.btn_ok).performClick();
        host.settle();
    }

    private String pageUrl() {
        // The url extra of the top screen's intent.
        return host.top().getIntent().getStringExtra("url");
    }

    @Test
    public void currencyDialogOpensItsUrlThenATypeThreePoster() {
        Dialog dialog = shown("app://sign_in/toast_v2?title=T&desc=D&reward=R&button=B&url=http://localhost/a&ad_id=9&currency=c&type=1");
        assertEquals("AdCurrencyDialog [T, D, R, B]", dialog.getClass().getSimpleName() + " " + Host.texts(dialog));
        click(dialog);
        assertFalse(dialog.isShowing());
        // After the click, the activity.html page is on top, opened above the page for the
        // dialog's own url.
        assertEquals("http://localhost:8765/h5/activity.html", pageUrl());
        host.top().finish();
        host.settle();
        // Closing that page resumes the one below, which holds the url from the link.
        assertEquals("http://localhost/a", pageUrl());
    }

    @Test
    public void currencyDialogWithoutUrlPlaysTheVideoThenShowsATypeOnePoster() {
        Host.setTypeOneAndTwoPosters();
        click(shown("app://sign_in/toast_v2?title=T&ad_id=9&currency=c&type=1"));
        assertEquals("9", Host.server.last("ad/show").get("ad_id"));
        assertEquals("PostersDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        // The type 1 poster is shown in a PostersDialog, and the stored poster list is cleared
        // afterwards.
        assertNull(CardRuntimeData.getInstance().getPostersList());
    }

    @Test
    public void secKillDialogsShowTheWinWhenThereIsOne() {
        Dialog dialog = shown("app://sec_kill_success/toast?title=T&button=B&win_icon_url=http://localhost/i.png&win_title=W&win_desc=WD");
        // With win fields present, the win title and description take the places of desc and
        // reward.
        assertEquals("AdGetPhoneBillDialog [T, W, WD, B]", dialog.getClass().getSimpleName() + " " + Host.texts(dialog));
        dialog = shown("app://sec_kill_success/toast?title=T&desc=D&reward=R");
        // Without a button value the label falls back to 确定.
        assertEquals("AdPhoneBillDialog [T, D, R, 确定]", dialog.getClass().getSimpleName() + " " + Host.texts(dialog));
        assertEquals("AdPhoneBillDialog", shown("app://sec_kill/toast?title=T").getClass().getSimpleName());
    }

    @Test
    public void noticeRewardShowsItsTextsAndCloses() {
        Dialog dialog = shown("app://notice/reward?title=T&content=C&content_end=E&button_text=B");
        assertEquals("[T, C, E, B]", Host.texts(dialog).toString());
        click(dialog);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cardMemberDialogOpensCardActivation() {
        click(shown("app://users/buy_card_popup"));
        assertEquals("LoginActivateCardActivity", host.top().getClass().getSimpleName());
    }

    @Test
    public void shareCardSendsTheLinkOfItsSourceAndCurrency() {
        // This link carries no values, so its share link is built with source 1 and an empty
        // currency.
        click(shown("app://card_share"));
        click(shown("app://card_share_v2?share_source=2&currency=c"));
        host.tap("app://card_share_v2?share_source=&currency=c");
        // An empty share_source shows no third dialog, so only two were shown.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        String[] links = {"share_source=1&currency=", "share_source=2&currency=c"};
        for (int i = 0; i < 2; i++) {
            // Each outside intent is a chooser whose wrapped ACTION_SEND intent holds the link.
            Intent send = host.outside.get(i).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("http://localhost:8765/h5/card_share?" + links[i], send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void noDialogWhileTheTopScreenFinishes() {
        host.top().finish();
        // finish is not followed by settle, so the top screen is still on the stack, finishing,
        // when the link arrives.
        host.tap("app://notice/reward?title=T");
        assertNull(ShadowDialog.getLatestDialog());
    }
}
