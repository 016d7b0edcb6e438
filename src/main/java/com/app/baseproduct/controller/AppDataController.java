/*
 * Every public request goes through post, which builds the form body on the calling thread and
 * then hands the HTTP round trip to one shared single-thread executor. Requests therefore run one
 * at a time, in the order they were submitted. The JSON reply is parsed twice: once as
 * GeneralResultP to read the error code, and once as the caller's type. The callback is always
 * posted to the main looper, after the login check for error -100. The ad reports share one field
 * layout through reportAd.
 */
package com.app.baseproduct.controller;

import android.os.Handler;
import android.os.Looper;

import com.app.baseproduct.model.protocol.PostersP;
import com.app.baseproduct.model.protocol.ReportP;
import com.app.baseproduct.model.protocol.UserP;
import com.app.model.RuntimeData;
import com.app.model.protocol.GeneralResultP;
import com.app.util.LogUtil;
import com.app.util.SPManager;
import com.google.gson.Gson;
import com.renrario.main.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import core.app.controller.AppController;
import core.app.controller.RequestDataCallback;

// 应用服务端的客户端：表单字段（带 sid）POST 到 api_url，后台线程请求，主线程回调，失败回调 null
public class AppDataController {
    /**
     * Eagerly created singleton; the api base URL and the sid are read again for each request and
     * never cached here.
     */
    private static final AppDataController instance = new AppDataController();
    /**
     * With a single thread, a slow request delays every later one, by up to 5 s of connect time
     * plus 10 s of read time each.
     */
    public static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Gson gson = new Gson();

    public static AppDataController getInstance() {
        return instance;
    }

    public void logout(RequestDataCallback<UserP> callback) {
        post("users/logout", UserP.class, callback);
    }

    public void reportAdClick(String adType, String position, String currency, String adId, String networkId, String placementId, RequestDataCallback<GeneralResultP> callback) {
        reportAd("ad/click", GeneralResultP.class, callback, adType, position, currency, adId, networkId, placementId);
    }

    public void reportAdShow(String adType, String position, String currency, String adId, String networkId, String placementId, RequestDataCallback<GeneralResultP> callback) {
        reportAd("ad/show", GeneralResultP.class, callback, adType, position, currency, adId, networkId, placementId);
    }

    public void reportAdReward(String adType, String position, String currency, String adId, String networkId, String placementId, RequestDataCallback<ReportP> callback) {
        reportAd("ad/reward", ReportP.class, callback, adType, position, currency, adId, networkId, placementId);
    }

    /**
     * Sends the six ad fields as key/value pairs in a fixed order; only the path and the result
     * type differ between click, show and reward.
     */
    private <T> void reportAd(String path, Class<T> type, RequestDataCallback<T> callback, String adType, String position, String currency, String adId, String networkId, String placementId) {
        post(path, type, callback, "ad_type", adType, "position", position, "currency", currency, "ad_id", adId, "network_id", networkId, "placement_id", placementId);
    }

    public void reportAdError(String adType, String adId, String position, String code, String desc, RequestDataCallback<GeneralResultP> callback) {
        post("ad/error", GeneralResultP.class, callback, "ad_type", adType, "ad_id", adId, "position", position, "code", code, "desc", desc);
    }

    /**
     * Both values are sent as text; for example, 1200 and true give
     * count=1200&is_report_step=true.
     */
    public void reportSteps(int count, boolean isReportStep, RequestDataCallback<GeneralResultP> callback) {
        post("steps/report", GeneralResultP.class, callback, "count", String.valueOf(count), "is_report_step", String.valueOf(isReportStep));
    }

    public void getPosters(RequestDataCallback<PostersP> callback) {
        post("posters", PostersP.class, callback);
    }

    // 第三方账号绑定，回调服务端原始 JSON
    public void bindThird(String type, String code, String currency, String source, RequestDataCallback<String> callback) {
        post("users/third_bind", String.class, callback, "type", type, "code", code, "currency", currency, "source", source);
    }

    /**
     * fields must alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
     * the caller's thread before anything is sent. Keys are appended unencoded and values are
     * URL-encoded.
     */
    private <T> void post(String path, Class<T> type, RequestDataCallback<T> callback, String... fields) {
        // Needs RuntimeData's context, which MainApplication.onCreate sets. Paths are appended
        // directly and have no leading slash, so api_url has to end with one.
        String url = RuntimeData.getInstance().getContext().getString(R.string.api_url) + path;
        // The sid always comes first; a missing sid reads as an empty string, which gives "sid=".
        StringBuilder body = new StringBuilder("sid=").append(encode(SPManager.getInstance().getString("sid")));
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(encode(fields[i + 1]));
        }
        worker.execute(() -> {
            T result = null;
            GeneralResultP status = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                // setDoOutput makes the connection send the body, which HttpURLConnection does as
                // a POST.
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                // For HTTP error statuses getInputStream throws, so the catch below turns them
                // into a null result.
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(data);
                }
                String json = data.toString(StandardCharsets.UTF_8);
                // Parsing as GeneralResultP reads only error and error_reason, so the login check
                // works for every response type.
                status = gson.fromJson(json, GeneralResultP.class);
                // For String, the raw JSON text passes through unparsed, as bindThird needs. Any
                // network or parse failure leaves both result and status null.
                result = type == String.class ? type.cast(json) : gson.fromJson(json, type);
            } catch (Exception e) {
                LogUtil.info("api", path + " failed: " + e);
            }
            // These are copied into effectively final locals so the main-thread lambda can capture
            // them.
            T answer = result;
            GeneralResultP state = status;
            new Handler(Looper.getMainLooper()).post(() -> {
                // Error -100 prompts login first; the callback still runs afterwards with the
                // parsed result.
                if (state != null && state.getError() == -100) {
                    AppController.getInstance().needLogin(state.getError_reason(), null);
                }
                // Callbacks receive null on failure and must check for it, as MainActivity's
                // poster callback does.
                callback.dataCallback(answer);
            });
        });
    }

    private static String encode(String value) {
        // A null value becomes an empty value rather than the text "null".
        return value == null ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
