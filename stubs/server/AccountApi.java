// Part of the stand-in for the app's server (see StubServer): the start's endpoints. Device
// registration, sign-in and auth sync, profile, push token, VIP status, remote texts and the
// Orion remote config, invites, owned goods and the message count.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountApi {
    private final StubServer s;
    /** device id -> the deviceInfo it registered with. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** device token -> numeric device id. */
    private final Map<String, String> deviceIds = new ConcurrentHashMap<>();
    /** sign-in "source:token" -> numeric user id. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** user id -> {userVO, profileExtraVO}. */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** user id -> {vipStatus, expiresTime}. */
    public final Map<String, JsonObject> vips = new ConcurrentHashMap<>();
    public final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** language -> key -> text: the remote UI texts (set by PUT /stub/texts). */
    public final Map<String, Map<String, String>> texts = new ConcurrentHashMap<>();
    /** Orion remote config: key -> content (any JSON), served as {key:{startTime,endTime,content}}. */
    public final Map<String, JsonElement> orion = new ConcurrentHashMap<>();
    /** user id -> goodsType -> owned goods (AvatarPendant shape); filled by the points exchange. */
    public final Map<String, Map<Integer, List<JsonObject>>> owned = new ConcurrentHashMap<>();
    /** inviter identification -> user id, and the devices already counted as invited. */
    private final Map<String, String> inviters = new ConcurrentHashMap<>();
    private final Map<String, String> invitedDevices = new ConcurrentHashMap<>();
    /** user id -> unread messages. */
    public final Map<String, List<String>> messages = new ConcurrentHashMap<>();

    static final long YEAR_MS = 365L * 24 * 3600 * 1000, MONTH_MS = 31L * 24 * 3600 * 1000;

    AccountApi(StubServer s) {
        this.s = s;
        // The features this server serves are switched on; the home page shows the check entries.
        orion.put("cm.check.enabled", JsonParser.parseString("{\"enable\":true}"));
        orion.put("cm.qa.enabled", JsonParser.parseString("{\"isEnabled\":true}"));
        orion.put("cm.tab.practice", JsonParser.parseString("{\"isShow\":true}"));
        orion.put("home.modules.challenge", JsonParser.parseString("{\"show\":true}"));
        // The home modules and their order (MainViewAbUtil): one of each template the home knows
        // (HomeTemplateType): the entries, the share card, a banner, the daily tasks, the Q&A
        // community, videos. The banner (this week's official challenges) is computed when asked.
        String icon = "android.resource://com.bramenia.android.leo.cm/drawable/";
        orion.put("cm.home.modules", JsonParser.parseString("{\"items\":[{\"key\":\"cm.home.tripleItem\",\"type\":\"TripleItem\"},"
                + "{\"key\":\"cm.home.shareButton\",\"type\":\"ShareButton\"},{\"key\":\"cm.home.banner\",\"type\":\"Banner\"},"
                + "{\"key\":\"cm.home.dailyTask\",\"type\":\"DailyTask\"},"
                + "{\"key\":\"cm.qa.enabled\",\"type\":\"QACommunity\"},{\"key\":\"cm.home.video\",\"type\":\"Video\"}]}"));
        // The entries the home's code knows (HomeItemProvider): search and check, then calculator,
        // exercise and wrong book.
        orion.put("cm.home.tripleItem", JsonParser.parseString("{\"guideInfo\":{\"guideType\":\"camera\",\"titleKey\":\"home_new_slogn\"},"
                + "\"moduleList\":[{\"spanSize\":2,\"items\":["
                + "{\"type\":\"search\",\"titleKey\":\"photo_search_snap_to_solve\",\"defaultTitle\":\"Snap to solve\",\"resourceUrl\":\"" + icon + "leo_cm_home_search\",\"jumpUrl\":\"native://leo/camera?tabName=search\"},"
                + "{\"type\":\"camera\",\"titleKey\":\"check_photocheck\",\"defaultTitle\":\"Photo check\",\"resourceUrl\":\"" + icon + "leo_cm_home_camera\",\"jumpUrl\":\"native://leo/camera\"}]},"
                + "{\"spanSize\":3,\"items\":["
                + "{\"type\":\"smart_calculator\",\"titleKey\":\"login_my_profile_smart_calculator\",\"defaultTitle\":\"Smart calculator\",\"resourceUrl\":\"" + icon + "leo_cm_home_calculator\",\"jumpUrl\":\"native://checkmath/smartCalculator\"},"
                + "{\"type\":\"exercise\",\"titleKey\":\"practice_challenge\",\"defaultTitle\":\"Exercise\",\"resourceUrl\":\"" + icon + "leo_cm_home_practice\",\"jumpUrl\":\"native://checkmath/home?tabName=exercise\"},"
                + "{\"type\":\"wrong_book\",\"titleKey\":\"wrongs_wrongs\",\"defaultTitle\":\"Wrong book\",\"resourceUrl\":\"" + icon + "leo_cm_home_wrongbook\",\"jumpUrl\":\"native://checkmath/wrongBook\"}]}]}"));
        orion.put("cm.home.shareButton", JsonParser.parseString("{\"titleKey\":\"login_my_profile_recommend\",\"defaultTitle\":\"Recommend\"}"));
        // The daily tasks: the point tasks that come again each day (kinds 2 and 3).
        JsonArray daily = new JsonArray();
        for (Object[] t : MiscApi.TASKS) {
            if ((int) t[2] == 1) continue;
            JsonObject task = new JsonObject();
            task.addProperty("taskID", (int) t[0]);
            daily.add(task);
        }
        JsonObject dailyTask = new JsonObject();
        dailyTask.addProperty("isShow", true);
        dailyTask.add("taskList", daily);
        orion.put("cm.home.dailyTask", dailyTask);
        orion.put("cm.home.video", JsonParser.parseString("{\"isEnabled\":true,\"titleKey\":\"home_video_title\",\"subTitleKey\":\"home_video_subtitle\",\"videoTitleEnabled\":true}"));

        s.route("POST", "/leo-cm-auth/android/user-devices", this::register);
        s.route("GET", "/leo-cm-oauth/android/login", this::login);
        s.route("GET", "/leo-cm-oauth/android/auth", r -> auth(r));
        s.route("GET", "/leo-cm-oauth/android/verify-user",
                r -> r.uid().equals(tokens.get(r.param("oAuthSource", "0") + ":" + r.param("accessToken", ""))));
        s.route("POST", "/leo-cm-push/android/push/register", r -> {
            pushTokens.put(r.uid(), r.param("token", ""));
            return null;
        });
        s.route("POST", "/leo-cm-profile/android/login", r -> {
            profile(r).addProperty("lastLoginTime", System.currentTimeMillis());
            return null;
        });
        s.route("DELETE", "/leo-cm-profile/android/cancel/user", this::deleteUser);
        s.route("GET", "/leo-cm-profile/android/user-infos/profile-info",
                r -> r.signedIn() && users.containsKey(r.uid()) ? userInfo(r) : JsonNull.INSTANCE);
        s.route("PUT", "/leo-cm-profile/android/user-infos/profile-info", r -> {
            JsonObject body = r.json();
            if (body.has("userVO")) updateProfile(r, body.getAsJsonObject("userVO"));
            if (body.has("profileExtraVO")) {
                for (Map.Entry<String, JsonElement> e : body.getAsJsonObject("profileExtraVO").entrySet())
                    profile(r).getAsJsonObject("profileExtraVO").add(e.getKey(), e.getValue());
            }
            return userInfo(r);
        });
        s.route("PUT", "/leo-cm-profile/android/user-infos", r -> updateProfile(r, r.json()));
        s.route("GET", "/leo-cm-vip/android/vip/v2", r -> vip(r.uid()));
        s.route("POST", "/leo-cm-vip/android/google-play/pay-verify", this::payVerify);
        s.route("POST", "/leo-cm-text/android/text/batch", this::texts);
        s.route("POST", "/orion-hubble-config/android/keys/v2", this::orion);
        s.route("POST", "/leo-cm-activity/android/invite/v2/inviter/register", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("inviterIdentification", inviterId(r.uid()));
            return o;
        });
        s.route("POST", "/leo-cm-activity/android/invite/v2/invitee/register",
                r -> invitee(r, r.json().has("inviterIdentification") ? r.json().get("inviterIdentification").getAsString() : ""));
        s.route("POST", "/leo-cm-reward/android/invite/register", r -> invitee(r, String.valueOf(r.json().get("inviterUserId"))));
        s.route("GET", "/leo-cm-reward/android/consume/owned", r -> ownedGoods(r.uid(), r.intParam("goodsType", 0)));
        s.route("POST", "/leo-cm-reward/android/consume/use", this::useGoods);
        s.route("GET", "/leo-cm-message/android/message/red-point/count",
                r -> messages.getOrDefault(r.uid(), List.of()).size());
        // Not an app endpoint: lets a test or an operator set remote texts ({language, texts:{key:text}}).
        s.route("PUT", "/stub/texts", r -> {
            JsonObject b = r.json();
            Map<String, String> m = texts.computeIfAbsent(b.get("language").getAsString(), k -> new ConcurrentHashMap<>());
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject("texts").entrySet()) m.put(e.getKey(), e.getValue().getAsString());
            return m.size();
        });
    }

    private Object register(StubServer.Req r) {
        // One numeric device id per device token, so a re-install keeps its data; the app reads it
        // from the cm_deviceid cookie.
        String device = r.param("device", "");
        String id = deviceIds.computeIfAbsent(device.isEmpty() ? r.deviceId() : device, k -> String.valueOf(s.nextId()));
        if (!id.equals(r.cookies.get(StubServer.DEVICE_COOKIE))) {
            r.cookies.put(StubServer.DEVICE_COOKIE, id);
            r.setCookie(StubServer.DEVICE_COOKIE, id);
        }
        r.setCookie("cm_deviceid", id);
        devices.put(id, r.param("deviceInfo", ""));
        JsonObject o = new JsonObject();
        o.addProperty("registerInfo", id + ":" + devices.size());
        return o;
    }

    private Object login(StubServer.Req r) {
        String token = r.param("accessToken", "");
        if (token.isEmpty()) throw new StubServer.ApiError(400, "accessToken missing");
        String key = r.param("oAuthSource", "0") + ":" + token;
        String uid = tokens.computeIfAbsent(key, k -> String.valueOf(s.nextId()));
        r.cookies.put(StubServer.USER_COOKIE, uid);
        r.setCookie(StubServer.USER_COOKIE, uid);
        r.setCookie("cm_user_id", uid);
        profile(r).addProperty("oauthSource", r.intParam("oAuthSource", 0));
        return null;
    }

    private Object auth(StubServer.Req r) {
        JsonObject o = new JsonObject();
        JsonObject user = r.signedIn() ? users.get(r.uid()) : null;
        o.addProperty("auth", user != null);
        o.addProperty("oauthSource", user == null ? 0 : user.get("oauthSource").getAsInt());
        return o;
    }

    private Object deleteUser(StubServer.Req r) {
        if (!r.signedIn()) throw new StubServer.ApiError(401, "not signed in");
        String uid = r.uid();
        users.remove(uid);
        vips.remove(uid);
        owned.remove(uid);
        tokens.values().removeIf(uid::equals);
        r.setCookie(StubServer.USER_COOKIE, "");
        r.setCookie("cm_user_id", "");
        return null;
    }

    /** The stored profile of the asking user, made on first use. */
    JsonObject profile(StubServer.Req r) {
        return users.computeIfAbsent(r.uid(), uid -> {
            JsonObject u = new JsonObject();
            u.addProperty("nickname", "");
            u.addProperty("avatarId", "");
            u.addProperty("nicknameUpdatedTime", 0);
            u.addProperty("role", 0);
            u.addProperty("grade", 0);
            u.addProperty("gradeUpdatedTime", 0);
            u.addProperty("language", r.param("language", "en"));
            u.addProperty("region", r.param("region", ""));
            u.addProperty("timeDiff", r.intParam("timeDiff", 0));
            u.addProperty("nicknameThirdParty", false);
            JsonObject extra = new JsonObject();
            extra.addProperty("hideNickname", false);
            JsonObject all = new JsonObject();
            all.add("userVO", u);
            all.add("profileExtraVO", extra);
            all.addProperty("oauthSource", 0);
            return all;
        });
    }

    private JsonObject userInfo(StubServer.Req r) {
        JsonObject p = profile(r);
        JsonObject o = new JsonObject();
        o.add("userVO", p.get("userVO"));
        o.add("profileExtraVO", p.get("profileExtraVO"));
        return o;
    }

    /** Takes the known UserProfile fields from the body; changed nickname/grade get a new time. */
    private JsonObject updateProfile(StubServer.Req r, JsonObject body) {
        if (!r.signedIn()) throw new StubServer.ApiError(401, "not signed in");
        JsonObject u = profile(r).getAsJsonObject("userVO");
        long now = System.currentTimeMillis();
        for (String f : new String[]{"nickname", "avatarId", "role", "grade", "language", "region", "timeDiff"}) {
            if (!body.has(f) || body.get(f).isJsonNull()) continue;
            if (f.equals("nickname") && !body.get(f).equals(u.get(f))) u.addProperty("nicknameUpdatedTime", now);
            if (f.equals("grade") && !body.get(f).equals(u.get(f))) u.addProperty("gradeUpdatedTime", now);
            u.add(f, body.get(f));
        }
        return u;
    }

    /** The user's VIP state; an expired subscription reads as none. */
    JsonObject vip(String uid) {
        JsonObject v = vips.get(uid);
        JsonObject o = new JsonObject();
        boolean active = v != null && v.get("expiresTime").getAsLong() > System.currentTimeMillis();
        o.addProperty("vipStatus", active ? v.get("vipStatus").getAsInt() : 0);
        o.addProperty("expiresTime", v == null ? 0 : v.get("expiresTime").getAsLong());
        return o;
    }

    public boolean isVip(String uid) {
        return vip(uid).get("vipStatus").getAsInt() != 0;
    }

    /**
     * Verifies each purchase: this server cannot ask Google Play, so it accepts a purchase token
     * that the signed-in user sends for a known subscription (yearly or monthly) and sets the expiry.
     */
    private Object payVerify(StubServer.Req r) {
        JsonArray out = new JsonArray();
        JsonArray in = r.json().has("payVerifies") ? r.json().getAsJsonArray("payVerifies") : new JsonArray();
        for (JsonElement e : in) {
            JsonObject p = e.getAsJsonObject();
            String token = p.has("purchaseToken") ? p.get("purchaseToken").getAsString() : "";
            String sub = p.has("subscriptionId") ? p.get("subscriptionId").getAsString() : "";
            long length = sub.contains("1_year") || sub.contains("_y1") ? YEAR_MS : sub.contains("1month") ? MONTH_MS : 0;
            boolean ok = r.signedIn() && !token.isEmpty() && length > 0;
            if (ok) {
                JsonObject v = new JsonObject();
                v.addProperty("vipStatus", 1);
                v.addProperty("expiresTime", System.currentTimeMillis() + length);
                vips.put(r.uid(), v);
            }
            JsonObject o = new JsonObject();
            o.addProperty("purchaseToken", token);
            o.addProperty("payVerify", ok);
            out.add(o);
        }
        return out;
    }

    /** The stored texts of the asked language (falling back to English) for the asked keys. */
    private Object texts(StubServer.Req r) {
        JsonObject b = r.json();
        String lang = b.has("language") ? b.get("language").getAsString() : "en";
        Map<String, String> mine = texts.getOrDefault(lang, Map.of());
        Map<String, String> en = texts.getOrDefault("en", Map.of());
        JsonObject o = new JsonObject();
        if (b.has("keys")) for (JsonElement k : b.getAsJsonArray("keys")) {
            String t = mine.getOrDefault(k.getAsString(), en.get(k.getAsString()));
            if (t != null) o.addProperty(k.getAsString(), t);
        }
        return o;
    }

    /** The config entries asked for (all when keyList is empty), each valid from now on for a year. */
    private Object orion(StubServer.Req r) {
        JsonObject b = r.json();
        List<String> keys = new ArrayList<>();
        if (b.has("keyList")) for (JsonElement k : b.getAsJsonArray("keyList")) keys.add(k.getAsString());
        JsonObject o = new JsonObject();
        long now = System.currentTimeMillis();
        Map<String, JsonElement> config = new java.util.HashMap<>(orion);
        config.putIfAbsent("cm.home.banner", banner(r.uid()));
        for (Map.Entry<String, JsonElement> e : config.entrySet()) {
            if (!keys.isEmpty() && !keys.contains(e.getKey())) continue;
            JsonObject item = new JsonObject();
            item.addProperty("startTime", 0);
            item.addProperty("endTime", now + YEAR_MS);
            item.add("content", e.getValue());
            o.add(e.getKey(), item);
        }
        return o.toString();
    }

    /** The home banner: a slide for each of this week's official challenges, opening it. */
    private JsonObject banner(String uid) {
        JsonArray items = new JsonArray();
        for (JsonElement e : s.challenge.official(uid, 6)) {
            JsonObject c = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("imageUrl", c.get("coverImage"));
            item.addProperty("jumpUrl", "native://checkmath/challengeDetail?challengeId=" + c.get("challengeId").getAsLong());
            items.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("items", items);
        return o;
    }

    private String inviterId(String uid) {
        String id = "inv" + Integer.toHexString(uid.hashCode());
        inviters.put(id, uid);
        return id;
    }

    /** A new device counts as invited once, by an inviter that exists and is not this user. */
    private Object invitee(StubServer.Req r, String inviter) {
        String inviterUid = inviters.get(inviter);
        boolean ok = inviterUid != null && !inviterUid.equals(r.uid()) && !invitedDevices.containsKey(r.deviceId());
        if (ok) {
            invitedDevices.put(r.deviceId(), inviterUid);
            messages.computeIfAbsent(inviterUid, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add("A friend joined with your invite");
            s.misc.award(inviterUid, 3); // Recommend to friends
            s.misc.tickets.merge(inviterUid, 1, Integer::sum);
        }
        JsonObject o = new JsonObject();
        o.addProperty("inviteSuc", ok);
        o.addProperty("text", ok ? "Invited" : "Not invited");
        return o;
    }

    List<JsonObject> ownedGoods(String uid, int goodsType) {
        return owned.computeIfAbsent(uid, k -> new ConcurrentHashMap<>()).computeIfAbsent(goodsType, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** Puts an owned pendant (goodsType 1) or camera theme (2) on the user's profile. */
    private Object useGoods(StubServer.Req r) {
        int type = r.intParam("goodsType", 0);
        String key = r.param("goodsKey", "");
        if (key.isEmpty()) {
            // No goods chosen: takes the pendant or camera theme off.
            profile(r).getAsJsonObject("profileExtraVO").remove(type == 1 ? "avatarFrame" : "cameraFrame");
            return null;
        }
        JsonObject goods = ownedGoods(r.uid(), type).stream()
                .filter(g -> g.get("goodsKey").getAsString().equals(key)).findFirst()
                .orElseThrow(() -> new StubServer.ApiError(400, "goods not owned: " + key));
        JsonObject extra = profile(r).getAsJsonObject("profileExtraVO");
        JsonObject frame = new JsonObject();
        frame.addProperty("goodsKey", key);
        if (type == 1) {
            frame.addProperty("headUrl", goods.get("goodsImgUrl").getAsString());
            extra.add("avatarFrame", frame);
        } else {
            frame.addProperty("goodsImgUrl", goods.get("goodsImgUrl").getAsString());
            frame.addProperty("cameraUrl", goods.get("goodsImgUrl").getAsString());
            extra.add("cameraFrame", frame);
        }
        return null;
    }
}
