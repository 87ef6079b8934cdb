/*
 * Serves canned screen answers as routes of StandInServer: JSON files in stubs/server/screens are
 * read again on each request, with "{server}" replaced by the local base URL. Some answers are
 * filtered by one request parameter and wrapped as {"idioms": [...], "success": 1, or 0 when
 * empty}. A /media/ path gets a 64x64 PNG coloured from the path's hash, and a texts request whose
 * type is not latest, popular or random gets a 400.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the content servers of the all-videos, trending and image-downloader screens, as
 * routes of the local stand-in server. Answers come from the small files in stubs/server/screens,
 * filtered by the request's category and ordered by its sort type; "{server}" in them becomes this
 * server's address, so media links stay local, and answer with a picture.
 */
public final class ScreenContent {
    private ScreenContent() {
    }

    /** Adds the routes and gives the base URL. */
    public static String start() throws IOException {
        StandInServer.route("/app.video.download.hdplayer/allvideo.json", (method, params) -> ok(read("allvideo.json")));
        StandInServer.route("/wallpaper/API/VideoS_cat.php", (method, params) -> idioms(file("trending.json").getAsJsonArray("categories")));
        StandInServer.route("/wallpaper/API/VideoS_cat_list.php", (method, params) -> matching(file("trending.json").getAsJsonArray("videos"), "cat", params.get("keyword")));
        StandInServer.route("/api/getDpCategories", (method, params) -> idioms(file("status.json").getAsJsonArray("dpCategories")));
        StandInServer.route("/api/getTextCategories", (method, params) -> idioms(file("status.json").getAsJsonArray("textCategories")));
        StandInServer.route("/api/getDps", (method, params) -> matching(file("status.json").getAsJsonArray("dps"), "category", params.get("category")));
        StandInServer.route("/api/getTexts", (method, params) -> texts(params));
        StandInServer.route("/media/", (method, params) -> picture(params.get("path")));
        return StandInServer.start();
    }

    private static StandInServer.Response texts(Map<String, String> params) {
        List<JsonElement> texts = new ArrayList<>();
        for (JsonElement text : file("status.json").getAsJsonArray("texts")) {
            if (text.getAsJsonObject().get("category").getAsString().equals(params.get("category"))) {
                texts.add(text);
            }
        }
        String type = String.valueOf(params.get("type"));
        if (type.equals("latest")) {
            texts.sort(Comparator.comparing((JsonElement t) -> t.getAsJsonObject().get("created").getAsString()).reversed());
        } else if (type.equals("popular")) {
            texts.sort(Comparator.comparingInt((JsonElement t) -> t.getAsJsonObject().get("views").getAsInt()).reversed());
        } else if (type.equals("random")) {
            Collections.shuffle(texts);
        } else {
            return new StandInServer.Response(400, "{\"success\":0,\"error\":\"unknown type " + type + "\"}");
        }
        JsonArray array = new JsonArray();
        texts.forEach(array::add);
        return idioms(array);
    }

    private static StandInServer.Response matching(JsonArray items, String key, String value) {
        JsonArray array = new JsonArray();
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                array.add(item);
            }
        }
        return idioms(array);
    }

    private static StandInServer.Response idioms(JsonArray items) {
        JsonObject body = new JsonObject();
        body.add("idioms", items);
        body.addProperty("success", items.size() > 0 ? 1 : 0);
        return ok(body.toString());
    }

    private static StandInServer.Response ok(String body) {
        return new StandInServer.Response(200, body);
    }

    /** The media links' pictures: a small PNG of one colour, taken from the path. */
    private static StandInServer.Response picture(String path) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(path.hashCode() & 0xFFFFFF));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new StandInServer.Response(200, out.toByteArray(), "image/png");
    }

    private static JsonObject file(String name) {
        return JsonParser.parseString(read(name)).getAsJsonObject();
    }

    private static String read(String name) {
        try {
            String base = StandInServer.start();
            return new String(Files.readAllBytes(Paths.get("stubs/server/screens", name)), "UTF-8").replace("{server}", base);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
