package server;

import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in routes of the downloader screens' remote servers, answered from the request: a video
 * page with its og:video tag (Chingari, Moj, Facebook pages), the Twitter download API, Instagram's
 * GraphQL post query, story tray and a user's stories, and Facebook's stories GraphQL.
 */
public final class DownloaderRoutes {
    public static final String MEDIA = "https://media.example.com/";

    private DownloaderRoutes() {
    }

    public static String start() throws IOException {
        StandInServer.route("/video", (method, params) -> new StandInServer.Response(200,
                "<html><head><meta property=\"og:video:secure_url\" content=\"" + MEDIA + params.get("id") + ".mp4\"></head></html>",
                "text/html"));
        StandInServer.route("/twittervideodownloadv2/index.php", (method, params) -> twitter(params));
        StandInServer.route("/graphql/query/", (method, params) -> instagramPost(params));
        StandInServer.route("/api/v1/feed/reels_tray/", (method, params) -> new StandInServer.Response(200,
                "{\"tray\":[{\"user\":{\"pk\":101,\"username\":\"ann\",\"full_name\":\"Ann\",\"profile_pic_url\":\"" + MEDIA + "101.jpg\"}},"
                        + "{\"user\":{\"pk\":102,\"username\":\"nobody\"}}]}"));
        StandInServer.route("/api/v1/users/", (method, params) -> instagramStories(params.get("path")));
        StandInServer.route("/api/graphql/", (method, params) -> facebookStories(params));
        return StandInServer.start();
    }

    private static StandInServer.Response twitter(Map<String, String> params) {
        String id = params.get("id");
        if (id == null || !id.matches("\\d+")) {
            return new StandInServer.Response(400, "{\"error\":\"bad id\"}");
        }
        return new StandInServer.Response(200, "{\"videos\":[{\"type\":\"video\",\"url\":\"" + MEDIA + id + "/320x180.mp4\"},"
                + "{\"type\":\"video\",\"url\":\"" + MEDIA + id + "/1280x720.mp4\"}]}");
    }

    private static StandInServer.Response instagramPost(Map<String, String> params) {
        Matcher shortcode = Pattern.compile("\\{\"shortcode\":\"([^\"]+)\"}").matcher(String.valueOf(params.get("variables")));
        if (!"7d4d42b121a214d23bd43206e5142c8c".equals(params.get("query_hash")) || !shortcode.matches()) {
            return new StandInServer.Response(400, "{\"status\":\"fail\"}");
        }
        String code = shortcode.group(1);
        return new StandInServer.Response(200, "{\"data\":{\"shortcode_media\":{\"is_video\":true,\"video_url\":\"" + MEDIA + code
                + ".mp4\",\"display_url\":\"" + MEDIA + code + ".jpg\"}}}");
    }

    private static StandInServer.Response instagramStories(String path) {
        Matcher user = Pattern.compile("/api/v1/users/(\\d+)/full_detail_info/").matcher(path);
        if (!user.matches()) {
            return new StandInServer.Response(404, "");
        }
        String pk = user.group(1);
        return new StandInServer.Response(200, "{\"reel_feed\":{\"items\":[{\"media_type\":2,\"image_versions2\":{\"candidates\":[{\"url\":\""
                + MEDIA + pk + "_1.jpg\"}]},\"video_versions\":[{\"id\":\"" + pk + "_1\",\"url\":\"" + MEDIA + pk + "_1.mp4\"}]}]}}");
    }

    private static StandInServer.Response facebookStories(Map<String, String> params) {
        String name = params.get("fb_api_req_friendly_name");
        if (name == null) {
            return new StandInServer.Response(400, "{\"errors\":[{\"message\":\"missing query\"}]}");
        }
        // Six video stories, then three photo stories: three rows of the stories grid.
        StringBuilder edges = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            edges.append(i > 1 ? "," : "").append("{\"node\":{\"attachments\":[{\"media\":{\"__typename\":\"").append(i <= 6 ? "Video" : "Photo")
                    .append("\",\"previewImage\":{\"uri\":\"" + MEDIA + "fb_" + i + ".jpg\"},\"playable_url_quality_hd\":\"" + MEDIA + "fb_" + i + ".mp4\"}}]}}");
        }
        return new StandInServer.Response(200, "{\"data\":{\"bucket\":{\"unified_stories\":{\"edges\":[" + edges + "]}}}}");
    }
}
