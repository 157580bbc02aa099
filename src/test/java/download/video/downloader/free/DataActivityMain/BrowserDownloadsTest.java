/*
 * Exercises the browser's download button for Instagram posts, Dailymotion and Vimeo videos and
 * other pages, with every API and media URL answered by one loopback server. serve starts that
 * server once for the class, points each site's api.base property at it and fills answers with
 * canned bodies keyed by path and query; "BASE/" in a body becomes the server's base, so the links
 * it returns lead back to the same server. Tests open the browser through
 * SearchActivityDataaaTest.open and tap download, then use await to pump the main looper while
 * network threads post their results. They then check dialogs, toasts, and the requests that the
 * DownloadManager shadow recorded.
 */
package download.video.downloader.free.DataActivityMain;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.download.api.ApiClient;
import download.video.downloader.free.R;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The browser's downloads, with the sites' APIs and media served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class BrowserDownloadsTest {

    /**
     * One server for the whole class, because ApiClient keeps its first base URL.
     */
    static HttpServer server;
    /**
     * Ends in a slash, so answer keys and the url arguments of assertRequest are appended to it
     * directly.
     */
    static String base;
    /**
     * Keys are the request URI without its leading slash, for example "p/ONE/?__a=1".
     */
    static final Map<String, String> answers = new HashMap<>();

    // ApiClient keeps the first base URL it is built with, so one server serves the whole class.
    @BeforeClass
    public static void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            // Dropping the leading slash makes the key the path plus query, as stored in answers.
            String key = exchange.getRequestURI().toString().substring(1);
            // Every media/ path gets 5000 bytes of "x" whatever answers holds; any other key
            // absent from answers gives null and then a 404.
            String body = key.startsWith("media/") ? "x".repeat(5000) : answers.get(key);
            // The one-second delay exceeds the 100 ms read timeout used in the client test.
            if (key.startsWith("slow/")) {
                try { Thread.sleep(1000); } catch (InterruptedException e) { }
            }
            if (key.startsWith("chunked/")) {
                // length 0: sent in chunks, with no Content-Length
                exchange.sendResponseHeaders(200, 0);
                // 5000 bytes sent with no length, so the client cannot learn the size from the
                // headers.
                exchange.getResponseBody().write("x".repeat(5000).getBytes(StandardCharsets.UTF_8));
            } else if (body == null) {
                // A length of -1 sends no body.
                exchange.sendResponseHeaders(404, -1);
            } else {
                byte[] bytes = body.replace("BASE/", base).getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            }
            exchange.close();
        });
        server.start();
        // Sets instagram.api.base, dailymotion.api.base and vimeo.api.base to the server.
        for (String site : new String[]{"instagram", "dailymotion", "vimeo"}) {
            System.setProperty(site + ".api.base", base);
        }
        // An image with two display resources; the tests expect the last one, large.jpg, to be
        // taken.
        String image = "{\"is_video\":false,\"display_resources\":[{\"src\":\"BASE/small.jpg\"},{\"src\":\"BASE/large.jpg\"}]}";
        // TWO is a sidecar post with that image and a video.
        answers.put("p/TWO/?__a=1", "{\"graphql\":{\"shortcode_media\":{\"edge_sidecar_to_children\":{\"edges\":[{\"node\":"
                + image + "},{\"node\":{\"is_video\":true,\"video_url\":\"BASE/clip.mp4\"}}]}}}}");
        answers.put("p/ONE/?__a=1", "{\"graphql\":{\"shortcode_media\":" + image + "}}");
        // GONE has no media, which leads to the hint dialog.
        answers.put("p/GONE/?__a=1", "{}");
        answers.put("player/metadata/video/x7abc", "{\"title\":\"DM video\",\"qualities\":{\"auto\":[{\"type\":\"application/x-mpegURL\",\"url\":\"BASE/dm.m3u8\"}]},\"posters\":{\"60\":\"BASE/poster.jpg\"}}");
        // Three streams, named 720, 380 and 720; the sheet lists two rows, and its 720p row
        // downloads dm720.mp4, the first of the repeated name.
        answers.put("dm.m3u8", "#EXTM3U\n#EXT-X-STREAM-INF:NAME=\"720\",PROGRESSIVE-URI=\"BASE/media/dm720.mp4\"\nBASE/a.m3u8\n"
                + "#EXT-X-STREAM-INF:NAME=\"380\",PROGRESSIVE-URI=\"BASE/media/dm380.mp4\"\nBASE/b.m3u8\n"
                + "#EXT-X-STREAM-INF:NAME=\"720\",PROGRESSIVE-URI=\"BASE/media/other720.mp4\"\nBASE/c.m3u8\n");
        // Same metadata, but the playlist has no streams, which ends in the "No video found"
        // toast.
        answers.put("player/metadata/video/x0none", answers.get("player/metadata/video/x7abc").replace("dm.m3u8", "none.m3u8"));
        answers.put("none.m3u8", "#EXTM3U\n");
        answers.put("video/123/config", "{\"request\":{\"files\":{\"progressive\":[{\"quality\":\"720p\",\"url\":\"BASE/media/v720.mp4\"}]}},"
                + "\"video\":{\"title\":\"My Vimeo\",\"thumbs\":{\"base\":\"BASE/thumb.jpg\"}}}");
        // Video 124 puts a 720p chunked file, which has no length, ahead of a 360p media file.
        answers.put("video/124/config", answers.get("video/123/config").replace("{\"quality\":\"720p\",\"url\":\"BASE/media/v720.mp4\"}",
                "{\"quality\":\"720p\",\"url\":\"BASE/chunked/v720.mp4\"},{\"quality\":\"360p\",\"url\":\"BASE/media/v360.mp4\"}"));
        // A 200 body that is a JSON array, not an object.
        answers.put("p/LIST/?__a=1", "[1,2]");
        answers.put("slow/p/X/?__a=1", "{}");
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    /** Runs the main looper until done, waiting for the messages that the network threads post. */
    static void await(BooleanSupplier done) {
        // At most 300 rounds, each waiting up to 100 ms for a message from another thread and then
        // running everything due, which gives a limit of about 30 seconds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(100);
            ShadowLooper.idleMainLooper();
        }
        // Fails the test if the condition never became true.
        assertTrue(done.getAsBoolean());
    }

    static SearchActivityDataaa download(String pageUrl) {
        SearchActivityDataaa a = SearchActivityDataaaTest.open(pageUrl);
        // The toolbar's download button starts the lookup for the page that is open.
        a.findViewById(R.id.iv_browser_download).performClick();
        return a;
    }

    static Dialog awaitDialog() {
        // Waits for the latest dialog to exist and to be showing.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    static ShadowDownloadManager downloads(Context context) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    static void assertRequest(Context context, int id, String url, String name) {
        // Request ids count up through a test: the second Instagram download in the first test
        // gets id 2.
        DownloadManager.Request request = downloads(context).getRequest(id);
        assertEquals(base + url, shadowOf(request).getUri().toString());
        String destination = shadowOf(request).getDestination().getPath();
        // The file must land under Download/VideoDownload with a name matching the pattern;
        // repeated slashes are allowed.
        assertTrue(destination, destination.matches(".*/Download/+VideoDownload/" + name));
    }

    static RecyclerView rows(Dialog sheet) {
        RecyclerView list = sheet.findViewById(R.id.rv_quality);
        // Measured and laid out so that the quality rows exist as child views.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void instagramPostDownloadsTheSelectionOrItsOneItem() {
        SearchActivityDataaa a = download("https://www.instagram.com/p/TWO/");
        await(() -> SearchActivityDataaa.mediaDialog != null && SearchActivityDataaa.mediaDialog.isShowing());
        // From the two-item post: the large image and the video URL.
        assertEquals(Arrays.asList(base + "large.jpg", base + "clip.mp4"), a.imageList);
        View download = SearchActivityDataaa.mediaDialog.findViewById(R.id.tv_insta_download);
        download.performClick();
        // With nothing selected, a tap only shows a toast and queues no request.
        assertEquals("Please select image first.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(a).getRequestCount());
        SearchActivityDataaa.selectAllButton.performClick();
        assertTrue(SearchActivityDataaa.selectAllButton.isChecked());
        download.performClick();
        assertEquals(2, downloads(a).getRequestCount());
        // Both items are saved with names of the form Instagram_<digits>.png, the video as well.
        assertRequest(a, 0, "large.jpg", "Instagram_\\d+\\.png");
        assertRequest(a, 1, "clip.mp4", "Instagram_\\d+\\.png");
        assertFalse(SearchActivityDataaa.mediaDialog.isShowing());

        SearchActivityDataaa one = download("https://www.instagram.com/p/ONE/");
        await(() -> SearchActivityDataaa.mediaDialog.isShowing());
        // A single-item post hides select all, and download takes its one item without any
        // selection.
        assertEquals(View.GONE, SearchActivityDataaa.selectAllButton.getVisibility());
        SearchActivityDataaa.mediaDialog.findViewById(R.id.tv_insta_download).performClick();
        assertRequest(one, 2, "large.jpg", "Instagram_\\d+\\.png");
    }

    @Test
    public void dailymotionVideoListsItsStreamsAndDownloadsTheChosenOne() {
        SearchActivityDataaa a = download("https://www.dailymotion.com/video/x7abc");
        RecyclerView list = rows(awaitDialog());
        // Two rows from the three streams, and the poster URL is recorded.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList(base + "poster.jpg"), a.posterUrls);
        assertEquals("720p", ((TextView) list.getChildAt(0).findViewById(R.id.tvQualityTitleItemList)).getText().toString());
        list.getChildAt(0).performClick();
        assertRequest(a, 0, "media/dm720.mp4", "DM video\\.mp4");
    }

    @Test
    public void vimeoVideoShowsSizesAndDownloadsUnderTheNewName() {
        SearchActivityDataaa a = download("https://vimeo.com/123");
        Dialog sheet = awaitDialog();
        RecyclerView list = rows(sheet);
        TextView size = list.getChildAt(0).findViewById(R.id.tvSizeItemList);
        // Sizes are fetched in the background; 5000 bytes is shown with a " KB" suffix.
        await(() -> size.getVisibility() == View.VISIBLE);
        assertTrue(size.getText().toString().endsWith(" KB"));
        // Lets up to two seconds of delayed main-thread work run before the rename.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        sheet.findViewById(R.id.iv_quality_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((TextView) rename.findViewById(R.id.edit_filenmae)).setText("renamed");
        rename.findViewById(R.id.tv_yes).performClick();
        list.getChildAt(0).findViewById(R.id.con_download).performClick();
        assertRequest(a, 0, "media/v720.mp4", "renamed\\.mp4");

        // A file sent with no length (row 0, sized first) shows no size and keeps its progress bar.
        Dialog last = ShadowDialog.getLatestDialog();
        download("https://vimeo.com/124");
        // Waits for a dialog that differs from the first sheet, so the old sheet is not mistaken
        // for the new one.
        await(() -> ShadowDialog.getLatestDialog() != last && ShadowDialog.getLatestDialog().isShowing());
        RecyclerView two = rows(ShadowDialog.getLatestDialog());
        // Row 1 is the 360p media file, which has a length, so its size appears; row 0 is then
        // checked.
        await(() -> two.getChildAt(1).findViewById(R.id.tvSizeItemList).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, two.getChildAt(0).findViewById(R.id.tvSizeItemList).getVisibility());
        assertEquals(View.VISIBLE, two.getChildAt(0).findViewById(R.id.tv_progressBar).getVisibility());
    }

    /** The Instagram client hands on a 200 body that is not a JSON object as it came, and a timeout as a timeout. */
    @Test
    public void instagramClientKeepsOtherBodiesAndReportsTimeouts() throws Exception {
        // The OkHttpClient behind ApiClient's Retrofit instance, with whatever it adds to
        // requests.
        OkHttpClient client = (OkHttpClient) ApiClient.retrofit.callFactory();
        assertEquals("[1,2]", client.newCall(new Request.Builder().url(base + "p/LIST/?__a=1").build()).execute().body().string());
        // A copy that differs only in its 100 ms read timeout, against the one-second slow path.
        OkHttpClient impatient = client.newBuilder().readTimeout(100, TimeUnit.MILLISECONDS).build();
        assertThrows(SocketTimeoutException.class, () -> impatient.newCall(new Request.Builder().url(base + "slow/p/X/?__a=1").build()).execute());
    }

    @Test
    public void pagesWithoutMediaShowTheHintOrAMessage() {
        download("https://www.instagram.com/p/GONE/");
        Dialog hint = awaitDialog();
        // Each tap on next moves one step; after the third tap the hint closes.
        hint.findViewById(R.id.card_hint_next).performClick();
        assertEquals("2. Click to the copy link", ((TextView) hint.findViewById(R.id.tv_hint_step)).getText().toString());
        hint.findViewById(R.id.card_hint_next).performClick();
        hint.findViewById(R.id.card_hint_next).performClick();
        assertFalse(hint.isShowing());

        download("https://www.dailymotion.com/video/x0none");
        await(() -> "No video found".equals(ShadowToast.getTextOfLatestToast()));

        // An unsupported site shows a toast and queues no request.
        SearchActivityDataaa other = download("https://example.com/video/1");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Open an Instagram post"));
        assertEquals(0, downloads(other).getRequestCount());
    }
}
