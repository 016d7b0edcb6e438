// Stand-in for the app's server: a small HTTP server on localhost that keeps its records in memory.
// Every request is a form POST carrying the session id "sid"; a logged-out session answers error -100.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiServer {
    public final List<Map<String, String>> records = new CopyOnWriteArrayList<>(); // each request's fields and its "path"
    private final Set<String> endedSessions = ConcurrentHashMap.newKeySet();
    private final HttpServer server;

    private ApiServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            Map<String, String> fields = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                fields.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            fields.put("path", exchange.getRequestURI().getPath().substring(1));
            byte[] answer = new Gson().toJson(answer(fields)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    public long count(String path) {
        return records.stream().filter(r -> r.get("path").equals(path)).count();
    }

    public Map<String, String> last(String path) {
        Map<String, String> found = null;
        for (Map<String, String> r : records) {
            found = r.get("path").equals(path) ? r : found;
        }
        return found;
    }

    private Map<String, Object> answer(Map<String, String> f) throws IOException {
        Map<String, Object> answer = new HashMap<>();
        String sid = f.get("sid");
        if (endedSessions.contains(sid)) {
            answer.put("error", -100);
            answer.put("error_reason", "登录已失效，请重新登录");
            return answer;
        }
        records.add(f);
        answer.put("error", 0);
        switch (f.get("path")) {
            case "users/logout":
                if (sid != null && !sid.isEmpty()) {
                    endedSessions.add(sid);
                }
                break;
            case "ad/reward":
                answer.put("callback_fun", "onReward('" + f.get("currency") + "'," + count("ad/reward") + ")");
                break;
            case "steps/report":
                answer.put("error_reason", "已记录步数" + f.get("count"));
                break;
            case "posters":
                answer.put("posters", new Gson().fromJson(Files.readString(Path.of("stubs/server/posters.json")), List.class));
                break;
            case "users/third_bind":
                answer.put("js_callback_fun", "onBind('" + f.get("type") + "','" + f.get("currency") + "')");
                break;
        }
        return answer;
    }
}
