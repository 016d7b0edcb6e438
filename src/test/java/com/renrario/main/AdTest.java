/*
 * Drives the reward-video and interstitial links through MainActivity's page and checks what the
 * app reports to the local server and what it runs back in the page. Letting AD_MILLIS pass closes
 * a playing ad. Rewards come back as a javascript onReward call carrying the currency and a count.
 */
package com.renrario.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.app.baseproduct.activity.WebActivity;
import com.app.baseproduct.controller.AppDataController;
import com.app.baseproduct.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import server.ApiServer;

import static com.ttad.main.util.InteractionAdLoader.AD_MILLIS;

public class AdTest extends HostTest {
    /**
     * The last url the shadow saw loaded, which includes javascript: calls.
     */
    private String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void rewardAnsweredBeforeTheVideoClosesRunsInThePageOnClose() {
        host.tap("app://reward_video_v2?ad_id=9&type=1&currency=c");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> show = Host.server.last("ad/show");
        // The show report carries the link's currency and ad id, with network_id stub and the ad
        // id repeated as placement_id.
        assertEquals("[c, 9, stub, 9]", List.of(show.get("currency"), show.get("ad_id"), show.get("network_id"), show.get("placement_id")).toString());
        assertEquals("9", Host.server.last("ad/reward").get("ad_id"));
        // The reward answer has already arrived, yet nothing runs in the page until the video
        // closes.
        assertEquals("http://localhost:8765/h5/index.html", loaded(host.main().getWebView()));
        host.idleFor(AD_MILLIS);
        // The second argument equals the number of ad/reward requests the server has counted.
        assertEquals("javascript:onReward('c'," + Host.server.count("ad/reward") + ")", loaded(host.main().getWebView()));
    }

    @Test
    public void rewardAnsweredAfterTheVideoClosesRunsInTheWebPage() {
        CommonUtils.openUrl("http://localhost/page");
        host.settle();
        CountDownLatch answer = new CountDownLatch(1);
        // A worker task blocked on the latch keeps the reward answer from arriving before
        // countDown. For that reason this test calls shouldOverrideUrlLoading and idles the looper
        // directly: host.tap and host.idleFor wait on the worker through Host.flush and would
        // hang.
        AppDataController.worker.execute(() -> {
            try {
                answer.await();
            } catch (InterruptedException ignored) {
            }
        });
        WebView main = host.main().getWebView();
        shadowOf(main).getWebViewClient().shouldOverrideUrlLoading(main, "app://reward_video_v2?ad_id=9&currency=d");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AD_MILLIS));
        WebView page = ((WebActivity) host.top()).getWebView();
        // The video has closed, but the page keeps its url while the answer is pending.
        assertEquals("http://localhost/page", loaded(page));
        answer.countDown();
        host.settle();
        // Once the answer arrives, onReward runs in the top WebActivity page, not in
        // MainActivity's web view.
        assertTrue(loaded(page).startsWith("javascript:onReward('d',"));
    }

    @Test
    public void rewardLostWithTheServerDownDoesNotRunTheNextRewardBeforeItsVideoCloses() throws Exception {
        // With the server stopped, the first reward request fails.
        Host.server.stop();
        host.tap("app://reward_video_v2?ad_id=9&currency=c");
        host.idleFor(AD_MILLIS);
        Host.server = ApiServer.start(8765);
        host.tap("app://reward_video_v2?ad_id=9&currency=e");
        // The lost reward runs nothing when the second video starts.
        assertEquals("http://localhost:8765/h5/index.html", loaded(host.main().getWebView()));
        host.idleFor(AD_MILLIS);
        // onReward runs only after the second video closes, and it carries that link's currency e.
        assertTrue(loaded(host.main().getWebView()).startsWith("javascript:onReward('e',"));
    }

    @Test
    public void rewardVideoThatFailsToLoadIsReported() {
        host.tap("app://reward_video_v2?ad_id=&currency=c");
        // An empty ad_id makes the load fail, which shows this toast and closes any dialog.
        assertEquals("广告失败，请稍后再尝试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Map<String, String> error = Host.server.last("ad/error");
        // The error report names the ad type, code 4001 and the reason.
        assertEquals("[reward_video_ad, 4001, no fill: empty ad id]", List.of(error.get("ad_type"), error.get("code"), error.get("desc")).toString());
    }

    @Test
    public void interstitialIsReportedThenShowsATypeOnePoster() {
        host.tap("app://table_screen_video?ad_id=5&currency=c");
        assertEquals("5", Host.server.last("ad/show").get("ad_id"));
        // An interstitial is reported as shown and as clicked at once, before any time passes.
        assertEquals("5", Host.server.last("ad/click").get("ad_id"));
        host.idleFor(AD_MILLIS);
        // Closing it after AD_MILLIS shows a PostersDialog.
        assertEquals("PostersDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        host.tap("app://table_screen_video?ad_id=&currency=c");
        // An empty ad_id is reported under the interstitial's own ad type.
        assertEquals("interaction_express_ad", Host.server.last("ad/error").get("ad_type"));
    }

    @Test
    public void interstitialOpensATypeTwoPostersUrlOnClose() {
        Host.setTypeOneAndTwoPosters();
        host.tap("app://table_screen_video?ad_id=5&currency=c");
        host.idleFor(AD_MILLIS);
        // With a type 2 poster present, closing the interstitial opens that poster's url in a new
        // top screen.
        assertEquals("http://localhost/x", host.top().getIntent().getStringExtra("url"));
    }
}
