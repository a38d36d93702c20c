/*
 * Stands in for the app's backend, the server behind app/ApiService.java (every /api/app/ endpoint),
 * its domain service (DOMAIN_URL of pack_info), its pictures, play addresses and update download;
 * none of it can be had. Answers are computed from the request, the catalogue data file
 * (catalogue.json beside this file) and per-device state kept in memory.
 * Protocol as the app speaks it: signed paths carry the headers that ApiInterceptor adds (accessToken =
 * AES of the device id, X-Client-Sign = MD5 of path, nonce, seconds and the pack's app key); member/
 * answers go back AES-encrypted (same cipher and keys as utility.CryptoUtils2) with an accessToken
 * header; the play address is RC4-encrypted as hex, as the native stand-in stubs/native/ffmpeg.c
 * decrypts it, and the play authKey is checked the same way.
 * Start (from the checkout, no build needed):
 *   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar stubs/com/mh/stub/server/StubServer.java [port=8088] [catalogue]
 * or, after a build, java -cp target/classes:<gson.jar> com.mh.stub.server.StubServer [port] [catalogue].
 * Test-only calls: /test/hotDays?uuid=&days= sets hot-viewing days (0 otherwise);
 * /test/confirmSign?code= confirms a TV sign code as a phone scan would (&phone= as that phone's account).
 */
package com.mh.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StubServer {
    static final String CLIENT_KEY = "tv-client-k3y-01", SERVER_KEY = "tv-server-k3y-01";
    static final int EPISODE_PAGE = 15;
    static final Pattern API = Pattern.compile("^/api/app/(video|member|logger)/ver2/\\w+/(\\w+)/");

    static class Catalogue {
        String appKey;
        Map<String, Integer> hotConf;
        Channel channel;
        List<Title> titles;
        Map<String, Plate> plates;
        Map<String, List<Group>> categories;
        List<Topic> topics;
        List<Integer> hotSearch;
        List<Ad> ads;
    }

    static class Title {
        int id, type, years, playCount, episodes, uploaded, episodeState;
        String title, py, area, director, staring, intro;
        double score;
        boolean hot;
        List<String> genres;
    }

    static class Plate { List<Integer> banners; List<Column> columns; }
    static class Column { int id, type, headPushSwitch, isLandscape; String title; List<Integer> titles; }
    static class Group { int id; String name; List<Group> children; }
    static class Topic { int id, top, likes, dislikes; String title, date, content; List<Integer> titles; }
    static class Ad { int id, position; String title; }
    static class Channel { String versionName, desc; boolean force; }

    static class Device {
        String id, token, invitationCode, phone, signCode, auth, version;
        long ownUid, uid;
        int userType, inviteNum, restDays, logCount;
        boolean invited;
        List<Map<String, Object>> plays = new ArrayList<>(), favourites = new ArrayList<>(), feedback = new ArrayList<>();
    }

    /** A refused request: HTTP status and text. */
    static class Fail extends Exception {
        final int status;
        Fail(int status, String text) { super(text); this.status = status; }
    }

    final Catalogue cat;
    final Map<Integer, Title> titles = new LinkedHashMap<>();
    final Map<String, Device> devices = new HashMap<>();
    final Map<String, String> signCodes = new HashMap<>(), captchas = new HashMap<>(), passwords = new HashMap<>();
    final Map<String, Long> phoneUids = new HashMap<>();
    /** The analytics events received through addCommonLog, in order of arrival. */
    final List<JsonElement> logs = new ArrayList<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    final SecureRandom random = new SecureRandom();
    final HttpServer http;
    long nextId = 1000;

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088,
                args.length > 1 ? args[1] : "stubs/com/mh/stub/server/catalogue.json");
        System.out.println("Backend stand-in on http://127.0.0.1:" + server.port());
    }

    public static StubServer start(int port, String catalogue) throws IOException {
        return new StubServer(port, catalogue);
    }

    StubServer(int port, String catalogue) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(catalogue), StandardCharsets.UTF_8)) {
            cat = gson.fromJson(in, Catalogue.class);
        }
        for (Title t : cat.titles) titles.put(t.id, t);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::handle);
        http.start();
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** The analytics events received so far. */
    public synchronized List<JsonElement> logs() { return new ArrayList<>(logs); }

    // ---- transport

    void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, List<String>> q = query(ex.getRequestURI().getRawQuery());
        try {
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path.substring(5)));
            } else if (path.equals("/domain")) {
                send(ex, 200, "application/json; charset=utf-8", bytes(gson.toJson(domains(base))));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", updateFile(path));
            } else if (path.startsWith("/media/")) {
                send(ex, 200, "application/vnd.apple.mpegurl", bytes("#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n"
                        + path.substring(7).replace(".m3u8", ".ts") + "\n#EXT-X-ENDLIST\n"));
            } else if (path.startsWith("/html")) {
                send(ex, 200, "text/html; charset=utf-8", bytes("<html><body><h1>" + path + "</h1></body></html>"));
            } else if (path.startsWith("/test/")) {
                send(ex, 200, "application/json; charset=utf-8", bytes(gson.toJson(envelope(true, "ok", testCall(path, q)))));
            } else {
                Matcher m = API.matcher(path);
                if (!m.find()) throw new Fail(404, "请求地址不存在");
                ex.getResponseHeaders().set("X-Server-TimeStamp", String.valueOf(now()));
                Map<String, Object> answer;
                synchronized (this) {
                    Device d = device(ex, path);
                    try {
                        answer = envelope(true, "成功", call(m.group(2), d, q, base, new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    } catch (Fail f) {
                        if (f.status != 200) throw f;
                        answer = envelope(false, f.getMessage(), null);
                    }
                }
                String json = gson.toJson(answer);
                if (m.group(1).equals("member")) {
                    ex.getResponseHeaders().set("accessToken", "1");
                    send(ex, 200, "text/plain; charset=utf-8", bytes(aes(Cipher.ENCRYPT_MODE, SERVER_KEY, json)));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", bytes(json));
                }
            }
        } catch (Fail f) {
            send(ex, f.status, "application/json; charset=utf-8", bytes(gson.toJson(envelope(false, f.getMessage(), null))));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", bytes(gson.toJson(envelope(false, String.valueOf(e), null))));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    /** The device of a signed request, after checking its accessToken, time and sign. */
    Device device(HttpExchange ex, String path) throws Fail {
        String token = ex.getRequestHeaders().getFirst("accessToken"), nonce = ex.getRequestHeaders().getFirst("X-Client-NonceStr");
        String time = ex.getRequestHeaders().getFirst("X-Client-TimeStamp"), sign = ex.getRequestHeaders().getFirst("X-Client-Sign");
        String id = token == null ? null : aes(Cipher.DECRYPT_MODE, CLIENT_KEY, token);
        if (id == null || id.isEmpty() || nonce == null || time == null || sign == null) throw new Fail(403, "请求被服务器拒绝");
        if (!time.matches("\\d{1,12}") || Math.abs(now() - Long.parseLong(time)) > 600) throw new Fail(403, "请求时间无效");
        if (!sign.equals(md5(path + nonce + time + cat.appKey))) throw new Fail(403, "签名错误");
        Device d = devices.get(id);
        if (d == null) {
            d = new Device();
            d.id = id;
            d.ownUid = d.uid = ++nextId;
            d.token = hex(16);
            d.invitationCode = hex(3).toUpperCase();
            devices.put(id, d);
        }
        d.auth = ex.getRequestHeaders().getFirst("X-Auth-Token");
        d.version = ex.getRequestHeaders().getFirst("X-Client-Version");
        return d;
    }

    Object testCall(String path, Map<String, List<String>> q) throws Fail {
        if (path.equals("/test/hotDays")) {
            Device d = devices.get(s(q, "uuid"));
            if (d == null) throw new Fail(404, "设备不存在");
            return d.restDays = i(q, "days", 0);
        }
        if (path.equals("/test/confirmSign")) {
            Device d = devices.get(signCodes.get(s(q, "code")));
            if (d == null) throw new Fail(404, "二维码已失效");
            if (!s(q, "phone").isEmpty()) phoneLogin(d, s(q, "phone"), "");
            d.userType = 1;
            d.token = hex(16);
            return d.uid;
        }
        throw new Fail(404, "请求地址不存在");
    }

    // ---- the API

    Object call(String name, Device d, Map<String, List<String>> q, String base, String body) throws Fail {
        switch (name) {
            case "queryAppAddr":
                return gson.toJson(domains(base));
            case "queryChannel": {
                boolean newer = compareVersions(cat.channel.versionName, d.version == null ? "" : d.version) > 0;
                return map("url", newer ? base + "/download/tv-" + cat.channel.versionName + ".apk" : "",
                        "update", newer && cat.channel.force, "desc", newer ? cat.channel.desc : "已是最新版本");
            }
            case "login": {
                Device inviter = devices.values().stream().filter(o -> o != d && o.invitationCode.equals(s(q, "invitation"))).findFirst().orElse(null);
                if (inviter != null && !d.invited) {
                    d.invited = true;
                    inviter.inviteNum++;
                }
                return map("userInfo", user(d, base), "urlMap", map("target_potato_group_tv", base + "/html/group",
                        "target_potato_app_android", base + "/html/app", "html_addr", base + "/html", "target_share_addr", base + "/html/share"),
                        "uid", d.uid, "adsList", cat.ads.stream().filter(a -> a.position == 1).map(a -> map("id", a.id, "title", a.title,
                                "thumbnailUrl", img(base, "ad", a.id), "linkUrl", "", "showType", 1, "targetType", 0)).collect(Collectors.toList()));
            }
            case "queryDetail":
                checkToken(d);
                return user(d, base);
            case "signOut":
                checkToken(d);
                d.uid = d.ownUid;
                d.userType = 0;
                d.phone = null;
                d.token = hex(16);
                return map("token", d.token, "uid", d.uid);
            case "getSignCode":
                signCodes.remove(d.signCode);
                d.signCode = String.valueOf(100000 + random.nextInt(900000));
                signCodes.put(d.signCode, d.id);
                return map("code", d.signCode, "uid", 0);
            case "checkCodeSign": {
                if (!d.id.equals(signCodes.get(s(q, "code")))) throw new Fail(200, "二维码已失效");
                return d.userType == 1 ? map("code", s(q, "code"), "uid", d.uid, "token", d.token) : map("code", s(q, "code"), "uid", 0);
            }
            case "phoneCaptchaSend": {
                String code = String.valueOf(100000 + random.nextInt(900000));
                captchas.put(s(q, "country") + s(q, "account"), code);
                System.out.println("SMS to +" + s(q, "country") + " " + s(q, "account") + ": " + code);
                return code;
            }
            case "fastSiginIn":
                checkCaptcha(s(q, "country") + s(q, "phone"), s(q, "captcha"));
                return phoneLogin(d, s(q, "country") + s(q, "phone"), base);
            case "phonePasswordForgot":
                checkCaptcha(s(q, "country") + s(q, "account"), s(q, "captcha"));
                if (s(q, "password").length() < 6) throw new Fail(200, "密码至少6位");
                passwords.put(s(q, "country") + s(q, "account"), md5(s(q, "password")));
                return phoneLogin(d, s(q, "country") + s(q, "account"), base);
            case "accountSiginIn": {
                String phone = s(q, "countryCode") + s(q, "account");
                if (!md5(s(q, "password")).equals(passwords.get(phone))) throw new Fail(200, "账号或密码错误");
                return phoneLogin(d, phone, base);
            }
            case "queryTvHotAuth":
                return map("restDays", d.restDays, "expireTime", d.restDays > 0 ? System.currentTimeMillis() + d.restDays * 86400000L : 0,
                        "inviteNum", d.inviteNum, "tvHotConfVo", cat.hotConf);
            case "submitFeedback": {
                Map<?, ?> request = gson.fromJson(body, Map.class);
                if (request == null || !(request.get("typeList") instanceof List) || ((List<?>) request.get("typeList")).isEmpty())
                    throw new Fail(200, "请选择问题类型");
                if (request.get("qq") == null || String.valueOf(request.get("qq")).trim().isEmpty()) throw new Fail(200, "请填写QQ号");
                d.feedback.add(map("time", System.currentTimeMillis(), "request", request));
                return "反馈已提交，感谢您的反馈";
            }
            case "addCommonLog": {
                JsonElement log = new JsonParser().parse(body.isEmpty() ? "null" : body);
                if (log.isJsonPrimitive()) log = new JsonParser().parse(log.getAsString());
                d.logCount += log.isJsonArray() ? log.getAsJsonArray().size() : log.isJsonNull() ? 0 : 1;
                List<String> kinds = new ArrayList<>();
                for (JsonElement e : log.isJsonArray() ? log.getAsJsonArray() : Arrays.asList(log)) {
                    if (!e.isJsonObject()) continue;
                    logs.add(e);
                    kinds.add(e.getAsJsonObject().get("type") + "/" + e.getAsJsonObject().get("secondaryType"));
                }
                System.out.println("addCommonLog received " + kinds.size() + " events: " + kinds);
                return String.valueOf(d.logCount);
            }
            case "queryBannerList":
                return plate(q).banners.stream().map(id -> banner(titles.get(id), base)).collect(Collectors.toList());
            case "columnNewPage": {
                List<Column> columns = page(plate(q).columns, q, 3);
                return columns.stream().map(c -> map("id", c.id, "title", c.title, "type", c.type, "headPushSwitch", c.headPushSwitch,
                        "isLandscape", c.isLandscape, "queryList", movies(c.titles, base), "bootadsList", new ArrayList<>())).collect(Collectors.toList());
            }
            case "columnContentMore": {
                Column column = cat.plates.values().stream().flatMap(p -> p.columns.stream()).filter(c -> c.id == i(q, "columnId", -1))
                        .findFirst().orElseThrow(() -> new Fail(200, "栏目不存在"));
                return page(movies(column.titles, base), q, 24);
            }
            case "queryVideoBannerList":
                return cat.ads.stream().filter(a -> a.position == i(q, "aByte", 0)).map(a -> map("thumbnailUrl", img(base, "ad", a.id)))
                        .collect(Collectors.toList());
            case "queryClassifyList":
                return cat.categories.getOrDefault(String.valueOf(i(q, "videoType", 0)), new ArrayList<>()).stream()
                        .map(g -> map("id", g.id, "classifyName", g.name, "level", 1, "pId", 0, "childList", g.children.stream()
                                .map(c -> map("id", c.id, "classifyName", c.name, "level", 2, "pId", g.id)).collect(Collectors.toList())))
                        .collect(Collectors.toList());
            case "queryVideoInfoPage":
                return page(filter(q).stream().map(t -> movie(t, base)).collect(Collectors.toList()), q, 25);
            case "searchVideoInfo": {
                String text = s(q, "searchContent").trim().toUpperCase();
                if (text.isEmpty()) return new ArrayList<>();
                return page(cat.titles.stream().filter(t -> (t.title + "|" + t.py + "|" + t.director + "|" + t.staring + "|" + t.genres)
                        .toUpperCase().contains(text)).map(t -> movie(t, base)).collect(Collectors.toList()), q, 12);
            }
            case "queryVideoInfoRank":
                return List.of(map("rankList", cat.hotSearch.stream().map(titles::get)
                        .map(t -> map("title", t.title, "videoId", t.id, "type", t.type)).collect(Collectors.toList())));
            case "hotVideoToTV": {
                List<Object> rows = new ArrayList<>();
                for (int type = 0; type <= 4; type++) rows.add(map("videoType", type, "queryList", top(type, 6, base)));
                return rows;
            }
            case "queryHotPlayList":
                return top(i(q, "type", 0), 10, base);
            case "searchUserShouldLike": {
                Title self = title(i(q, "videoInfoId", -1));
                return page(cat.titles.stream().filter(t -> t.type == self.type && t != self)
                        .sorted(Comparator.comparingLong((Title t) -> -t.genres.stream().filter(self.genres::contains).count())
                                .thenComparingInt(t -> -t.playCount))
                        .map(t -> movie(t, base)).collect(Collectors.toList()), q, 20);
            }
            case "topicSeeVideoRank": {
                int type = i(q, "videoType", 0);
                Comparator<Title> order = i(q, "type", 2) == 1 ? Comparator.comparingDouble(t -> -t.score) : Comparator.comparingInt(t -> -t.playCount);
                return cat.titles.stream().filter(t -> t.type == type).sorted(order).map(t -> map("videoInfoId", t.id, "title", t.title,
                        "intro", t.intro, "statu", status(t), "classfiyList", t.genres, "coverUrl", img(base, "v", t.id), "highCoverUrl", img(base, "v", t.id),
                        "coverHUrl", img(base, "h", t.id), "highCoverHUrl", img(base, "h", t.id))).collect(Collectors.toList());
            }
            case "hotTopic":
                return page(cat.topics.stream().sorted(Comparator.comparingInt((Topic t) -> -t.top).thenComparing(t -> t.date, Comparator.reverseOrder()))
                        .map(t -> map("id", t.id, "title", t.title, "coverImg", img(base, "t", t.id), "gmtModifiedStr", t.date, "topStatus", t.top))
                        .collect(Collectors.toList()), q, 21);
            case "hotTopicDetail": {
                Topic t = cat.topics.stream().filter(o -> o.id == i(q, "topicId", -1)).findFirst().orElseThrow(() -> new Fail(200, "专题不存在"));
                return map("title", t.title, "content", t.content, "bgImg", img(base, "t", t.id), "gmtModifiedStr", t.date, "likeNum", t.likes,
                        "noLikeNum", t.dislikes, "reviewNum", 0, "relationList", t.titles.stream().map(titles::get).map(r -> map("videoInfoId", r.id, "type", r.type, "title", r.title,
                                "coverUrl", img(base, "v", r.id), "coverHUrl", img(base, "h", r.id))).collect(Collectors.toList()));
            }
            case "searchVideoInfoDetail_tv":
                return detail(d, title(i(q, "videoInfoId", -1)), i(q, "videoId", -1), base);
            case "searchVideoByPage_tv": {
                Title t = title(i(q, "videoInfoId", -1));
                return page(episodes(t, -1), q, EPISODE_PAGE);
            }
            case "clickPlayVideo_2_5":
                return play(d, i(q, "videoId", -1), s(q, "serverTime"), s(q, "authKey"), base);
            case "addFavorite": {
                Title t = title(i(q, "videoInfoId", -1));
                if (d.favourites.stream().noneMatch(f -> f.get("videoInfoId").equals(t.id))) d.favourites.add(0, record(t, t.id * 1000 + 1, 0, base));
                return null;
            }
            case "cancelFavorite":
                d.favourites.removeIf(f -> f.get("videoInfoId").equals(i(q, "videoInfoId", -1)));
                return null;
            case "queryUserFavoriteLog":
                return d.favourites;
            case "deleteFavoriteLog":
                d.favourites.removeIf(f -> q.getOrDefault("idList", List.of()).contains(String.valueOf(f.get("id"))));
                return null;
            case "addPlayLog": {
                Title t = title(i(q, "videoInfoId", -1));
                int videoId = i(q, "videoId", -1);
                if (videoId / 1000 != t.id || videoId % 1000 < 1 || videoId % 1000 > uploaded(t)) throw new Fail(200, "剧集不存在");
                d.plays.removeIf(p -> p.get("videoInfoId").equals(t.id));
                Map<String, Object> r = record(t, videoId, i(q, "playTime", 0), base);
                d.plays.add(0, r);
                return String.valueOf(r.get("id"));
            }
            case "queryUserPlayLog":
                return d.plays;
            case "deletePlayLog":
                d.plays.removeIf(p -> q.getOrDefault("idList", List.of()).contains(String.valueOf(p.get("id"))));
                return null;
            default:
                throw new Fail(404, "请求地址不存在");
        }
    }

    // ---- answers

    Map<String, Object> domains(String base) {
        return map("API_URL", List.of(base), "HTML_URL", List.of(base + "/html"), "DOMAIN_URL", List.of(base + "/domain"), "RES_URL", List.of(base + "/img"));
    }

    Map<String, Object> user(Device d, String base) {
        return map("userId", d.uid, "nickName", d.phone != null ? "用户" + d.phone.substring(Math.max(0, d.phone.length() - 4)) : "TV" + d.uid,
                "avatarUrl", img(base, "a", (int) d.uid), "token", d.token, "loginToken", md5(d.token), "userType", d.userType,
                "invitationCode", d.invitationCode, "invitation", d.invited, "cellphone", d.phone, "level", 1, "score", d.inviteNum * 10);
    }

    Map<String, Object> phoneLogin(Device d, String phone, String base) {
        d.uid = phoneUids.computeIfAbsent(phone, p -> ++nextId);
        d.phone = phone;
        d.userType = 1;
        d.token = hex(16);
        return map("userDetail", user(d, base));
    }

    /** Account calls carry the token of the device's last login; an older one is refused. */
    static void checkToken(Device d) throws Fail {
        if (d.auth != null && !d.auth.isEmpty() && !d.auth.equals(d.token)) throw new Fail(200, "登录已失效，请重新登录");
    }

    void checkCaptcha(String phone, String captcha) throws Fail {
        if (captcha == null || !captcha.equals(captchas.remove(phone))) throw new Fail(200, "验证码错误");
    }

    Map<String, Object> movie(Title t, String base) {
        return map("id", t.id, "videoInfoId", t.id, "videoNewId", t.id, "type", t.type, "title", t.title, "titleH", t.title,
                "coverUrl", img(base, "v", t.id), "highCoverUrl", img(base, "v", t.id), "coverHUrl", img(base, "h", t.id),
                "highCoverHUrl", img(base, "h", t.id), "picUrl", img(base, "h", t.id), "doubanScore", t.score, "episodeState", episodeState(t),
                "episodeTotalCount", t.episodes, "episodeUploadCount", uploaded(t), "playCount", t.playCount, "lastPeriod", lastPeriod(t),
                "playTimeLength", length(t), "focus", t.intro, "tagName", t.hot ? "热播" : "", "tagDTO", tag(t));
    }

    Map<String, Object> banner(Title t, String base) {
        return map("id", t.id, "videoInfoId", t.id, "title", t.title, "slaveTitle", t.intro, "thumbnailUrl", img(base, "b", t.id), "linkUrl", "",
                "targetType", 1, "showType", 1, "bannerVideoVo", map("title", t.title, "type", t.type, "doubanScore", String.valueOf(t.score),
                        "episodeState", String.valueOf(episodeState(t)), "episodeTotalCount", String.valueOf(t.episodes),
                        "episodeUploadCount", String.valueOf(uploaded(t)), "playCount", String.valueOf(t.playCount),
                        "playTimeLength", String.valueOf(length(t)), "tagName", t.hot ? "热播" : "", "lastPeriod", lastPeriod(t)));
    }

    Map<String, Object> detail(Device d, Title t, int videoId, String base) {
        Map<String, Object> played = d.plays.stream().filter(p -> p.get("videoInfoId").equals(t.id)).findFirst().orElse(null);
        int highlight = videoId > 0 ? videoId : played != null ? (int) played.get("videoId") : -1;
        List<Object> pages = new ArrayList<>();
        for (int from = 1; from <= uploaded(t); from += EPISODE_PAGE) {
            pages.add(map("tabName", from + "-" + Math.min(uploaded(t), from + EPISODE_PAGE - 1), "currentPage", pages.size() + 1,
                    "pageSize", EPISODE_PAGE, "isShow", 1));
        }
        Map<String, Object> m = map("id", t.id, "type", t.type, "title", t.title, "director", t.director, "staring", t.staring, "doubanScore", t.score,
                "intro", t.intro, "years", t.years, "keywords", String.join(",", t.genres), "classifyTypeList", t.genres, "episodeState", episodeState(t),
                "episodeTotalCount", t.episodes, "episodeUploadCount", uploaded(t), "playCount", t.playCount, "lastPeriod", lastPeriod(t),
                "maxSortNum", uploaded(t), "coverUrl", img(base, "v", t.id), "coverHUrl", img(base, "h", t.id), "tagDTO", tag(t),
                "favorited", d.favourites.stream().anyMatch(f -> f.get("videoInfoId").equals(t.id)) ? 1 : 0,
                "shareHtmlAddr", base + "/html/title/" + t.id, "videoInfoConfig", map("videoCanDown", false),
                "userGoodsConfig", map("hotVideoCanPlay", !t.hot || d.restDays > 0), "serverTime", now());
        m.put("videoList", episodes(t, highlight));
        m.put("videoPageList", pages);
        return m;
    }

    List<Map<String, Object>> episodes(Title t, int highlight) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int n = 1; n <= uploaded(t); n++) {
            list.add(map("id", t.id * 1000 + n, "sortNum", String.valueOf(n), "period", period(t, n), "playType", t.hot ? 1 : 0,
                    "isHighlight", t.id * 1000 + n == highlight ? 1 : 0));
        }
        return list;
    }

    /**
     * The play address: checks authKey (RC4 of serverTime keyed by the video id) and the hot-viewing days. Every
     * clarity is listed (the app builds its clarity choices from them); a hot title past its days defaults to free.
     */
    Object play(Device d, int videoId, String serverTime, String authKey, String base) throws Fail {
        Title t = title(videoId / 1000);
        if (videoId % 1000 < 1 || videoId % 1000 > uploaded(t)) throw new Fail(200, "剧集不存在");
        String plain = authKey == null ? null : rc4Hex(authKey, String.valueOf(videoId), true);
        if (plain == null || !plain.equals(serverTime) || !serverTime.matches("\\d{1,12}") || Math.abs(now() - Long.parseLong(serverTime)) > 300)
            throw new Fail(200, "播放授权失败");
        boolean full = !t.hot || d.restDays > 0;
        String media = base + "/media/" + videoId + "/";
        Map<String, Object> formats = map("1080P", media + "1080.m3u8", "720P", media + "720.m3u8",
                "480P", media + "480.m3u8", "360P", media + "360.m3u8", "free", media + "free.m3u8");
        Map<String, Object> played = d.plays.stream().filter(p -> p.get("videoId").equals(videoId)).findFirst().orElse(null);
        String json = gson.toJson(map("m3u8Format", formats, "default_suffix", full ? "480P" : "free", "default_type", full ? "480P" : "free",
                "default_url", formats.get(full ? "480P" : "free"), "m3u8PlayUrl", formats.get(full ? "480P" : "free"),
                "lastPlayTime", played == null ? 0 : played.get("playTime")));
        String key = hex(8);
        return map("encode", 1, "key", key, "data", rc4Hex(json, key, false));
    }

    Map<String, Object> record(Title t, int videoId, int playTime, String base) {
        int n = videoId % 1000;
        return map("id", ++nextId, "videoInfoId", t.id, "videoNewId", t.id, "videoId", videoId, "type", t.type, "title", t.title,
                "videoTitle", t.title, "videoPreviewUrl", img(base, "h", t.id), "playTime", playTime, "videoDuration", length(t) * 60, "addTime", now(),
                "sortNum", n, "period", period(t, n), "lastPeriod", lastPeriod(t), "episodeState", episodeState(t),
                "episodeTotalCount", t.episodes, "episodeUploadCount", uploaded(t), "score", (int) Math.round(t.score * 10), "focus", t.intro);
    }

    /** Filter: type, category ids (a group's own id means all of it), episode state (0/1, else all), sort flag. */
    List<Title> filter(Map<String, List<String>> q) {
        int type = i(q, "type", 0), state = i(q, "episodeState", -99);
        List<Group> groups = cat.categories.getOrDefault(String.valueOf(type), new ArrayList<>());
        List<String> names = new ArrayList<>();
        for (String id : s(q, "typeList").split(",")) {
            for (Group g : groups) {
                for (Group c : g.children) if (String.valueOf(c.id).equals(id.trim())) names.add(c.name);
            }
        }
        Comparator<Title> order;
        switch (i(q, "flag", 1)) {
            case 2: order = Comparator.comparingInt(t -> -uploaded(t) - t.years * 1000); break;
            case 3: order = Comparator.comparingDouble(t -> -t.score * t.playCount); break;
            case 4: order = Comparator.comparingInt(t -> -t.years); break;
            case 5: order = Comparator.comparingDouble(t -> -t.score); break;
            default: order = Comparator.comparingInt(t -> -t.playCount);
        }
        return cat.titles.stream().filter(t -> type == 0 || t.type == type)
                .filter(t -> (state != 0 && state != 1) || episodeState(t) == state)
                .filter(t -> names.stream().allMatch(n -> t.genres.contains(n) || n.equals(t.area) || n.equals(String.valueOf(t.years))))
                .sorted(order).collect(Collectors.toList());
    }

    List<Map<String, Object>> top(int type, int count, String base) {
        return cat.titles.stream().filter(t -> type == 0 || t.type == type).sorted(Comparator.comparingInt(t -> -t.playCount))
                .limit(count).map(t -> movie(t, base)).collect(Collectors.toList());
    }

    List<Map<String, Object>> movies(List<Integer> ids, String base) {
        return ids.stream().map(titles::get).map(t -> movie(t, base)).collect(Collectors.toList());
    }

    Plate plate(Map<String, List<String>> q) throws Fail {
        Plate p = cat.plates.get(String.valueOf(i(q, "plateId", -1)));
        if (p == null) throw new Fail(200, "版块不存在");
        return p;
    }

    Title title(int id) throws Fail {
        Title t = titles.get(id);
        if (t == null) throw new Fail(200, "影片不存在");
        return t;
    }

    /** Page of currentPage (1-based) and pageSize from the query. */
    static <T> List<T> page(List<T> list, Map<String, List<String>> q, int size) {
        int pageSize = Math.max(1, i(q, "pageSize", size)), from = (Math.max(1, i(q, "currentPage", 1)) - 1) * pageSize;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + pageSize)));
    }

    static int uploaded(Title t) { return t.uploaded > 0 ? t.uploaded : Math.max(1, t.episodes); }

    /** 1 complete (every film), 0 still running. */
    static int episodeState(Title t) { return t.type == 1 ? 1 : t.episodeState; }

    static String status(Title t) {
        return t.type == 1 ? String.valueOf(t.years) : episodeState(t) == 1 ? "全" + t.episodes + "集" : "更新至" + uploaded(t) + "集";
    }

    static int length(Title t) { return t.type == 1 ? 110 : t.type == 4 ? 90 : 45; }

    /** Variety shows count periods by date: one a week from January 6 of the year. */
    static String period(Title t, int n) {
        return t.type == 4 ? LocalDate.of(t.years, 1, 6).plusWeeks(n - 1).format(DateTimeFormatter.BASIC_ISO_DATE) : String.valueOf(n);
    }

    static String lastPeriod(Title t) { return period(t, uploaded(t)); }

    static Map<String, Object> tag(Title t) {
        return t.hot ? map("name", "热播", "frontColor", "#FFFFFF", "backgroundColor", "#E90C0C") : null;
    }

    static String img(String base, String kind, int id) { return base + "/img/" + kind + "_" + id + ".png"; }

    /** A solid placeholder PNG, its size by kind (v poster, h/t landscape, b banner, ad strip, a avatar), its colour by id. */
    static byte[] png(String name) throws IOException, Fail {
        Matcher m = Pattern.compile("^(v|h|b|t|ad|a)_(\\d+)\\.png$").matcher(name);
        if (!m.find()) throw new Fail(404, "图片不存在");
        int[] size = Map.of("v", new int[]{180, 252}, "h", new int[]{320, 180}, "t", new int[]{320, 180}, "b", new int[]{640, 280},
                "ad", new int[]{640, 120}, "a", new int[]{64, 64}).get(m.group(1));
        BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((Integer.parseInt(m.group(2)) * 0.618034f) % 1f, 0.55f, 0.45f);
        for (int x = 0; x < size[0]; x++) for (int y = 0; y < size[1]; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The update download: a small file naming the version it stands for. */
    byte[] updateFile(String path) throws Fail {
        if (!path.equals("/download/tv-" + cat.channel.versionName + ".apk")) throw new Fail(404, "文件不存在");
        byte[] data = new byte[4096];
        byte[] head = bytes("stand-in update package " + cat.channel.versionName + "\n");
        for (int k = 0; k < data.length; k++) data[k] = k < head.length ? head[k] : (byte) (k * 31);
        return data;
    }

    // ---- helpers

    static Map<String, Object> envelope(boolean success, String description, Object data) {
        return map("success", success, "description", description, "data", data);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            q.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return q;
    }

    static String s(Map<String, List<String>> q, String name) {
        List<String> v = q.get(name);
        return v == null || v.isEmpty() ? "" : v.get(0);
    }

    static int i(Map<String, List<String>> q, String name, int def) {
        try {
            return Integer.parseInt(s(q, name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(k < x.length ? number(x[k]) : 0, k < y.length ? number(y[k]) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    static int number(String s) {
        String digits = s.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static long now() { return System.currentTimeMillis() / 1000; }

    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.UTF_8); }

    String hex(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(bytes(text))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES-128/CBC/PKCS5, IV in front, Base64: as utility.CryptoUtils2. Null when it doesn't decrypt. */
    String aes(int mode, String key, String text) {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            SecretKeySpec spec = new SecretKeySpec(bytes(key), "AES");
            if (mode == Cipher.ENCRYPT_MODE) {
                byte[] iv = new byte[16];
                random.nextBytes(iv);
                c.init(mode, spec, new IvParameterSpec(iv));
                byte[] body = c.doFinal(bytes(text)), all = Arrays.copyOf(iv, 16 + body.length);
                System.arraycopy(body, 0, all, 16, body.length);
                return Base64.getEncoder().encodeToString(all);
            }
            byte[] all = Base64.getDecoder().decode(text);
            c.init(mode, spec, new IvParameterSpec(all, 0, 16));
            return new String(c.doFinal(all, 16, all.length - 16), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    /** RC4 keyed by key, cipher text as lowercase hex: as cipherUrl/decryptUrl of the native stand-in. */
    static String rc4Hex(String text, String key, boolean decrypt) {
        byte[] in;
        if (decrypt) {
            if (!text.matches("([0-9a-fA-F]{2})*")) return null;
            in = new byte[text.length() / 2];
            for (int k = 0; k < in.length; k++) in[k] = (byte) Integer.parseInt(text.substring(2 * k, 2 * k + 2), 16);
        } else {
            in = bytes(text);
        }
        byte[] k = bytes(key);
        int[] s = new int[256];
        for (int n = 0; n < 256; n++) s[n] = n;
        for (int n = 0, j = 0; n < 256; n++) {
            j = (j + s[n] + (k.length > 0 ? k[n % k.length] & 255 : 0)) & 255;
            int t = s[n]; s[n] = s[j]; s[j] = t;
        }
        for (int n = 0, a = 0, b = 0; n < in.length; n++) {
            a = (a + 1) & 255;
            b = (b + s[a]) & 255;
            int t = s[a]; s[a] = s[b]; s[b] = t;
            in[n] ^= s[(s[a] + s[b]) & 255];
        }
        if (decrypt) return new String(in, StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        for (byte x : in) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
