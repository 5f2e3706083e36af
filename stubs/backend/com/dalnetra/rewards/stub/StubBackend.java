/*
 * Stand-in for the app's own backend server, which can't be had here. A small HTTP server on
 * 127.0.0.1 that answers each endpoint the app calls, from a seed data file (data.json) and from
 * state kept in memory: users and their points, transactions, redemptions, spins and channels.
 * Every call is a POST of a JSON body to <baseUrl><endpoint>; the reply is JSON with status "1" on
 * success or "0" and a message. Images named "/img/<name>" in the data are sent as URLs on this
 * server, which serves them from the img folder beside the data file.
 */
package com.dalnetra.rewards.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Function;

public class StubBackend {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int PAGE_SIZE = 10;
    private static final String LOGIN_FIRST = "Please login first.";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final Path imgDir;
    private final JsonObject data;
    private final LocalDateTime started = LocalDateTime.now();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<JsonObject> channels = new ArrayList<>();
    private final Random random = new Random();
    private int nextUserId = 1;
    private int nextEntryId = 1;
    private int nextChannelId = 1;

    private static class User {
        String id, name, email, code, referredBy;
        int points;
        final List<JsonObject> transactions = new ArrayList<>();
        final List<JsonObject> redemptions = new ArrayList<>();
        final Set<String> usedOptions = new HashSet<>();
        final List<LocalDateTime> spins = new ArrayList<>();
    }

    private StubBackend(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        imgDir = dataFile.toAbsolutePath().getParent().resolve("img");
        for (JsonElement c : data.getAsJsonArray("telegramChannels")) {
            JsonObject channel = c.getAsJsonObject().deepCopy();
            channels.add(channel);
            nextChannelId = Math.max(nextChannelId, Integer.parseInt(channel.get("id").getAsString()) + 1);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handleApi);
        server.createContext("/img/", this::handleImage);
        server.start();
    }

    public static StubBackend start(int port, Path dataFile) throws IOException {
        return new StubBackend(port, dataFile);
    }

    public String baseUrl() {
        return host() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("stub.port", 8080);
        Path dataFile = Paths.get(System.getProperty("stub.data", "stubs/backend/data.json"));
        System.out.println(start(port, dataFile).baseUrl());
    }

    private String host() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- HTTP

    private void handleApi(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring("/api/".length());
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            try {
                JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (body.isJsonNull()) {
                    body = new JsonObject();
                }
                reply = body.isJsonObject() ? answer(name, body.getAsJsonObject()) : fail("Invalid request.");
            } catch (JsonParseException e) {
                reply = fail("Invalid request.");
            }
            if (reply == null) {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(absolute(reply)).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", "Server error".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleImage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        Path file = imgDir.resolve(name).normalize();
        if (name.isEmpty() || !file.startsWith(imgDir) || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", Files.readAllBytes(file));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A copy of the reply with each "/img/..." value made an absolute URL on this server. */
    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), absolute(entry.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                copy.add(absolute(item));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/img/")) {
            return new JsonPrimitive(host() + e.getAsString());
        }
        return e;
    }

    // ---------------------------------------------------------------- endpoints

    private synchronized JsonObject answer(String name, JsonObject req) {
        switch (name) {
            case "login": return login(req);
            case "home": return home(req);
            case "offers": return page(req, objects("offers"), "taskOffers", "No offer found.");
            case "taskDetails": return taskDetails(req);
            case "withdrawTypes": return withdrawTypes(req);
            case "withdraw": return withdraw(req);
            case "transactions": return userPage(req, u -> u.transactions, "walletList", "No transaction found.");
            case "redeemHistory": return userPage(req, u -> u.redemptions, "data", "No redeem history found.");
            case "referData": return referData(req);
            case "spinData": return spinData(req);
            case "saveSpin": return saveSpin(req);
            case "matches": return matches();
            case "matchDetails": return matchDetails(req);
            case "games": return games();
            case "gameDetails": return gameDetails(req);
            case "telegramChannels": return page(req, channels, "data", "No channel found.");
            case "addTelegramChannel": return addTelegramChannel(req);
            default: return null;
        }
    }

    private JsonObject login(JsonObject req) {
        String name = str(req, "firstName");
        String email = str(req, "emialId");
        if (name.isEmpty() || email.isEmpty()) {
            return fail("Please enter your name and email.");
        }
        User user = null;
        for (User u : users.values()) {
            if (u.email.equalsIgnoreCase(email)) {
                user = u;
            }
        }
        if (user == null) {
            user = new User();
            user.id = String.valueOf(nextUserId++);
            user.name = name;
            user.email = email;
            user.code = "RW" + user.id + randomLetters(4);
            String referral = str(req, "referralCode");
            for (User u : users.values()) {
                if (!referral.isEmpty() && u.code.equalsIgnoreCase(referral)) {
                    user.referredBy = u.code;
                }
            }
            users.put(user.id, user);
        }
        JsonObject details = new JsonObject();
        details.addProperty("userId", user.id);
        details.addProperty("firstName", user.name);
        details.addProperty("lastName", "");
        details.addProperty("emialId", user.email);
        details.addProperty("mobileNumber", "");
        details.addProperty("referralCode", user.code);
        details.addProperty("profileImage", "");
        details.addProperty("referralLink", "");
        details.addProperty("earningPoint", String.valueOf(user.points));
        JsonObject reply = ok();
        reply.add("userDetails", details);
        return reply;
    }

    private JsonObject home(JsonObject req) {
        JsonObject reply = ok();
        for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("home").entrySet()) {
            reply.add(entry.getKey(), entry.getValue());
        }
        List<JsonObject> offers = objects("offers");
        reply.add("taskOffers", array(offers.subList(0, Math.min(PAGE_SIZE, offers.size()))));
        reply.addProperty("currentPage", "1");
        reply.addProperty("totalIteam", String.valueOf(offers.size()));
        User user = users.get(str(req, "userId"));
        if (user != null) {
            reply.addProperty("earningPoint", String.valueOf(user.points));
        }
        return reply;
    }

    private JsonObject taskDetails(JsonObject req) {
        JsonObject offer = byId(objects("offers"), str(req, "id"));
        if (offer == null) {
            return fail("Task not found.");
        }
        JsonObject reply = ok();
        reply.add("taskDetails", offer);
        return reply;
    }

    private JsonObject withdrawTypes(JsonObject req) {
        User user = users.get(str(req, "userId"));
        if (user == null) {
            return fail(LOGIN_FIRST);
        }
        JsonArray list = new JsonArray();
        for (JsonObject option : objects("withdrawOptions")) {
            JsonObject item = option.deepCopy();
            item.addProperty("isUsed", singleUse(option) && user.usedOptions.contains(str(option, "id")) ? "1" : "0");
            list.add(item);
        }
        JsonObject reply = ok();
        reply.add("valuePoint", data.get("valuePoint"));
        reply.addProperty("earningPoint", String.valueOf(user.points));
        reply.add("withdrawList", list);
        return reply;
    }

    private JsonObject withdraw(JsonObject req) {
        User user = users.get(str(req, "userId"));
        if (user == null) {
            return fail(LOGIN_FIRST);
        }
        JsonObject option = byId(objects("withdrawOptions"), str(req, "id"));
        if (option == null) {
            return fail("This redeem option is not available.");
        }
        String optionId = str(option, "id");
        if (singleUse(option) && user.usedOptions.contains(optionId)) {
            return fail("You have already redeemed this option.");
        }
        int cost = Integer.parseInt(str(option, "minPoint"));
        if (user.points < cost) {
            return fail("Your points are not enough for this redeem.");
        }
        user.points -= cost;
        user.usedOptions.add(optionId);
        JsonObject redemption = entry(str(option, "title"), cost);
        redemption.add("icon", option.get("icon"));
        redemption.addProperty("isDeliverd", "0");
        redemption.addProperty("txnID", "");
        redemption.addProperty("couponeCode", "");
        redemption.addProperty("details", "1".equals(str(option, "type")) ? str(req, "mobileNumber") : str(req, "emialId"));
        user.redemptions.add(0, redemption);
        record(user, "2", "Redeem " + str(option, "title"), str(option, "icon"), cost);
        JsonObject reply = ok();
        reply.addProperty("earningPoint", String.valueOf(user.points));
        reply.addProperty("message", "Your request is submitted. It will be processed soon.");
        return reply;
    }

    private JsonObject userPage(JsonObject req, Function<User, List<JsonObject>> list, String field, String emptyMessage) {
        User user = users.get(str(req, "userId"));
        return user == null ? fail(LOGIN_FIRST) : page(req, list.apply(user), field, emptyMessage);
    }

    private JsonObject referData(JsonObject req) {
        User user = users.get(str(req, "userId"));
        if (user == null) {
            return fail(LOGIN_FIRST);
        }
        JsonObject refer = data.getAsJsonObject("referData");
        JsonObject item = new JsonObject();
        for (String key : new String[] {"title", "description", "image", "shareMessage", "shareImage"}) {
            item.addProperty(key, str(refer, key).replace("{code}", user.code));
        }
        int count = 0;
        for (User u : users.values()) {
            if (user.code.equals(u.referredBy)) {
                count++;
            }
        }
        JsonObject reply = ok();
        reply.add("referdata", item);
        reply.addProperty("referralCode", user.code);
        reply.addProperty("totalRefreal", String.valueOf(count));
        return reply;
    }

    private JsonObject spinData(JsonObject req) {
        User user = users.get(str(req, "userId"));
        if (user == null) {
            return fail(LOGIN_FIRST);
        }
        JsonObject reply = spinState(user);
        reply.add("spindata", data.get("spinBlocks"));
        return reply;
    }

    private JsonObject saveSpin(JsonObject req) {
        User user = users.get(str(req, "userId"));
        if (user == null) {
            return fail(LOGIN_FIRST);
        }
        if (remainingSpins(user) == 0) {
            return fail("You have no spin left today. You got more spin next day.");
        }
        String point = str(req, "point");
        boolean onWheel = false;
        for (JsonObject block : objects("spinBlocks")) {
            onWheel |= str(block, "block_points").equals(point);
        }
        if (!onWheel) {
            return fail("Invalid spin points.");
        }
        int points = Integer.parseInt(point);
        user.points += points;
        user.spins.add(LocalDateTime.now());
        record(user, "1", "Spin & Win", "/img/icon.png", points);
        JsonObject reply = spinState(user);
        reply.addProperty("creditPoint", String.valueOf(points));
        reply.addProperty("earningPoint", String.valueOf(user.points));
        reply.addProperty("message", "You won " + points + " points.");
        return reply;
    }

    private JsonObject spinState(User user) {
        JsonObject reply = ok();
        reply.add("daily_spinner_limit", data.get("daily_spinner_limit"));
        reply.addProperty("remain_spin", String.valueOf(remainingSpins(user)));
        reply.addProperty("todayDate", LocalDateTime.now().format(DATE));
        reply.addProperty("lastDate", user.spins.isEmpty() ? "1970-01-01 00:00:00" : user.spins.get(user.spins.size() - 1).format(DATE));
        return reply;
    }

    private int remainingSpins(User user) {
        int today = 0;
        for (LocalDateTime spin : user.spins) {
            if (spin.toLocalDate().equals(LocalDate.now())) {
                today++;
            }
        }
        return Math.max(0, Integer.parseInt(data.get("daily_spinner_limit").getAsString()) - today);
    }

    private JsonObject matches() {
        List<JsonObject> matches = objects("matches");
        if (matches.isEmpty()) {
            return fail("No match found.");
        }
        matches.sort(Comparator.comparingDouble(m -> m.get("startOffsetHours").getAsDouble()));
        JsonArray list = new JsonArray();
        for (JsonObject match : matches) {
            list.add(matchItem(match));
        }
        JsonObject reply = ok();
        reply.add("cricketList", list);
        reply.add("bannerImage", data.get("matchBannerImage"));
        reply.add("bannerUrl", data.get("matchBannerUrl"));
        return reply;
    }

    private JsonObject matchDetails(JsonObject req) {
        JsonObject match = byId(objects("matches"), str(req, "matchId"));
        if (match == null) {
            return fail("Match not found.");
        }
        JsonObject details = matchItem(match);
        details.addProperty("description", str(match, "description"));
        JsonObject reply = ok();
        reply.add("teamName1", match.get("team1Name"));
        reply.add("teamName2", match.get("team2Name"));
        reply.add("startDate", details.get("startDate"));
        reply.add("matchDetails", details);
        reply.add("data", match.has("players") ? match.get("players") : new JsonArray());
        return reply;
    }

    /** The match as a list row: its fields with the start date worked out from its offset. */
    private JsonObject matchItem(JsonObject match) {
        JsonObject item = match.deepCopy();
        item.remove("startOffsetHours");
        item.remove("description");
        item.remove("players");
        long minutes = Math.round(match.get("startOffsetHours").getAsDouble() * 60);
        item.addProperty("startDate", started.plusMinutes(minutes).format(DATE));
        return item;
    }

    private JsonObject games() {
        JsonArray list = new JsonArray();
        for (JsonObject game : objects("games")) {
            JsonObject item = new JsonObject();
            for (String key : new String[] {"id", "title", "bigBanner", "mainScreenNo", "url"}) {
                item.add(key, game.get(key));
            }
            list.add(item);
        }
        JsonObject reply = ok();
        reply.add("data", list);
        return reply;
    }

    private JsonObject gameDetails(JsonObject req) {
        JsonObject game = byId(objects("games"), str(req, "PAGE_NO"));
        if (game == null) {
            return fail("Game not found.");
        }
        JsonObject details = game.deepCopy();
        details.remove("mainScreenNo");
        details.addProperty("tnc", str(game, "tnc"));
        details.addProperty("gamePreviews", str(game, "gamePreviews"));
        JsonObject reply = ok();
        reply.add("gameDetails", details);
        return reply;
    }

    private JsonObject addTelegramChannel(JsonObject req) {
        User user = users.get(str(req, "userId"));
        if (user == null) {
            return fail(LOGIN_FIRST);
        }
        String link = str(req, "emialId");
        int cost;
        try {
            cost = Integer.parseInt(str(req, "point"));
        } catch (NumberFormatException e) {
            cost = 0;
        }
        if (cost <= 0 || link.isEmpty()) {
            return fail("Invalid request.");
        }
        if (user.points < cost) {
            return fail("Your points are not enough to promote a channel.");
        }
        user.points -= cost;
        record(user, "2", "Telegram promotion", "/img/icon.png", cost);
        String path = link.replaceAll("[?#].*$", "").replaceAll("/+$", "");
        JsonObject channel = new JsonObject();
        channel.addProperty("id", String.valueOf(nextChannelId++));
        channel.addProperty("title", path.substring(path.lastIndexOf('/') + 1));
        channel.addProperty("image", "/img/icon.png");
        channel.addProperty("url", link);
        channels.add(0, channel);
        JsonObject reply = ok();
        reply.addProperty("earningPoint", String.valueOf(user.points));
        reply.addProperty("message", "Your channel is added to the promotion list.");
        return reply;
    }

    // ---------------------------------------------------------------- helpers

    /** One page of 10 items of the list, by the request's PAGE_NO (1 when absent). */
    private JsonObject page(JsonObject req, List<JsonObject> list, String field, String emptyMessage) {
        int page;
        try {
            page = Integer.parseInt(str(req, "PAGE_NO").isEmpty() ? "1" : str(req, "PAGE_NO"));
        } catch (NumberFormatException e) {
            return fail("Invalid page.");
        }
        if (list.isEmpty()) {
            return fail(emptyMessage);
        }
        int from = (page - 1) * PAGE_SIZE;
        if (page < 1 || from >= list.size()) {
            return fail("No more items.");
        }
        JsonObject reply = ok();
        reply.add(field, array(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
        reply.addProperty("currentPage", String.valueOf(page));
        reply.addProperty("totalIteam", String.valueOf(list.size()));
        return reply;
    }

    /** A new history row, newest first: id, title, points and the time now. */
    private JsonObject entry(String title, int points) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(nextEntryId++));
        row.addProperty("title", title);
        row.addProperty("points", String.valueOf(points));
        row.addProperty("entryDate", LocalDateTime.now().format(DATE));
        return row;
    }

    /** Records a transaction: type "1" credit, "2" debit. */
    private void record(User user, String type, String title, String image, int points) {
        JsonObject row = entry(title, points);
        row.addProperty("image", image);
        row.addProperty("type", type);
        user.transactions.add(0, row);
    }

    private List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(key)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject byId(List<JsonObject> list, String id) {
        for (JsonObject item : list) {
            if (str(item, "id").equals(id)) {
                return item;
            }
        }
        return null;
    }

    private static boolean singleUse(JsonObject option) {
        return !"1".equals(str(option, "isMultipleUsed"));
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** The trimmed string value of a field, or "" when it is absent or not a plain value. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString().trim() : "";
    }

    private String randomLetters(int count) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static JsonObject ok() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        return reply;
    }

    private static JsonObject fail(String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "0");
        reply.addProperty("message", message);
        return reply;
    }
}
