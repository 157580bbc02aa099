/*
 * Browser screen built around one WebView, kept in tabHolder. onCreate loads the requested URL,
 * wires the toolbar and menu buttons, and records every finished page in a history list. Bookmarks
 * go to a second list that refuses duplicate URLs; both lists are written through appendPage. The
 * download button looks at the host of the page on screen and starts one of three flows: an RxJava
 * request whose JSON SearchSheet turns into a media pager, or a Volley request handed to the
 * response listener classes named in downloadFromPage. A chosen quality's URL is passed to
 * Downloader with the name taken from the sheet.
 */
package download.video.downloader.free.DataActivityMain;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import app.download.api.ApiClient;
import app.download.api.DownloadConfig;
import app.download.api.Downloader;
import app.download.api.MediaApi;
import app.download.model.DisplayResource;
import app.download.model.EdgeNode;
import app.download.model.GraphqlResponse;
import app.download.model.MediaItem;
import app.download.model.ShortcodeMedia;
import app.media.adapters.HintPagerAdapter;
import app.media.adapters.InstaPagerAdapter;
import app.ui.dialogs.DialogHelper;
import app.ui.search.CopyLinkListener;
import app.ui.search.DismissDialogListener;
import app.ui.search.DismissListener;
import app.ui.search.DownloadClickListener;
import app.ui.search.DownloadSelectedListener;
import app.ui.search.ErrorListener;
import app.ui.search.ItemListTypeToken;
import app.ui.search.NextPageListener;
import app.ui.search.OpenBookmarksListener;
import app.ui.search.OpenDownloadsListener;
import app.ui.search.OpenSecondBookmarkTabListener;
import app.ui.search.OpenSettingsListener;
import app.ui.search.PageChangeListener;
import app.ui.search.PageIndicatorListener;
import app.ui.search.PreviousPageListener;
import app.ui.search.ProgressiveResponseListener;
import app.ui.search.ResponseErrorListener;
import app.ui.search.SelectAllListener;
import app.ui.search.ShareListener;
import app.ui.search.TagListTypeToken;
import app.ui.search.ThumbListTypeToken;
import app.ui.search.TitleListTypeToken;
import app.ui.search.UrlListTypeToken;
import app.ui.search.VideoInfoResponseListener;
import app.util.ViewUtils;
import app.video.AutoQuality;
import app.video.ProgressiveFile;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.browser.tab.TabHolder;
import com.browser.tab.WebTab;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import download.video.downloader.free.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The in-app browser. Opens the "WebSearchUrl" extra, records each loaded page in the history,
 * bookmarks the page on screen, and downloads the media of an Instagram post, a Dailymotion video
 * or a Vimeo video shown in it.
 */
public class SearchActivityDataaa extends AppCompatActivity {

    /**
     * The media dialog of an Instagram post and its select-all button, which InstaPagerAdapter
     * keeps in step with the selection.
     */
    public static Dialog mediaDialog;
    /**
     * Replaced each time showMedia runs, so it always refers to the button of the newest media
     * dialog.
     */
    public static RadioButton selectAllButton;

    /**
     * Holds a single tab: onCreate stores a WebTab, and every handler casts currentTab back to
     * WebTab, so it must never hold another type.
     */
    public TabHolder tabHolder = new TabHolder();
    // Time of the last accepted share click (ShareListener).
    public long lastClickTime;

    // Instagram post: the media URLs and the pager showing them.
    public ArrayList<String> imageList = new ArrayList<>();
    /**
     * Built over imageList in showMedia; each post gets a new adapter.
     */
    public InstaPagerAdapter imageAdapter;

    // Dailymotion video, filled by VideoInfoResponseListener.
    public String videoTitle;
    public ArrayList<String> posterUrls = new ArrayList<>();
    /**
     * FetchVideoTask reads its URL, so it must be set before that task runs.
     */
    public AutoQuality autoQuality;

    // Vimeo video, filled by ProgressiveResponseListener.
    public String progressiveTitle;
    public String thumbnailUrl;
    public ProgressiveFile progressiveFile;

    /**
     * Toggled by the more button; it starts with whatever visibility the layout gives it.
     */
    private View menuLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_browser);

        WebView webView = (WebView) findViewById(R.id.browser_webview);
        // JavaScript is enabled; every other WebView setting keeps its default, including the user
        // agent that the Instagram request later copies.
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this WebView, and every finished page goes into the history.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every URL here and returning true keeps all link navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // History is not unique: every finished load appends an entry, so visiting a page
                // again adds it again.
                saveHistory(url, view.getTitle());
            }
        });
        tabHolder.currentTab = new WebTab(webView);

        // A URL typed without a scheme, e.g. "vimeo.com/123", gets https.
        String url = getIntent().getStringExtra("WebSearchUrl");
        if (!URLUtil.isNetworkUrl(url)) {
            url = "https://" + url;
        }
        webView.loadUrl(url);

        menuLayout = findViewById(R.id.browser_menu);
        findViewById(R.id.iv_browser_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between VISIBLE and GONE; a menu that is INVISIBLE becomes VISIBLE.
                menuLayout.setVisibility(menuLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.iv_browser_bookmark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // URL and title are read at click time, so a page still loading may give a null
                // title, which appendPage stores as an empty one.
                WebView page = ((WebTab) tabHolder.currentTab).webView;
                saveBookmark(page.getUrl(), page.getTitle());
            }
        });
        findViewById(R.id.iv_browser_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFromPage();
            }
        });
        findViewById(R.id.tv_browser_copy_link).setOnClickListener(new CopyLinkListener(this));
        findViewById(R.id.tv_browser_share).setOnClickListener(new ShareListener(this));
        findViewById(R.id.tv_browser_bookmarks).setOnClickListener(new OpenBookmarksListener(this));
        findViewById(R.id.tv_browser_history).setOnClickListener(new OpenSecondBookmarkTabListener(this));
        findViewById(R.id.tv_browser_downloads).setOnClickListener(new OpenDownloadsListener(this));
        findViewById(R.id.tv_browser_settings).setOnClickListener(new OpenSettingsListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first; the activity closes only when there
        // is nothing left to go back to.
        WebView webView = ((WebTab) tabHolder.currentTab).webView;
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void saveHistory(String url, String title) {
        // unique is false, so every visit is appended even if the URL is already in the list.
        appendPage("PREFERENCES_HISTORY", "historyUrl", "historyTitle", new UrlListTypeToken(this).getType(),
                new TitleListTypeToken(this).getType(), url, title, false);
    }

    private void saveBookmark(String url, String title) {
        // The two Type values are handed on to Gson for reading the stored lists back; true makes
        // a URL already present return false.
        if (appendPage("PREFERENCES_BOOKMARK", "bookmarkUrl", "bookmarkTitle", new TagListTypeToken(this).getType(),
                new ThumbListTypeToken(this).getType(), url, title, true)) {
            Toast.makeText(this, "Bookmark added", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Already bookmarked", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends the page to the two stored JSON lists of the preferences file (URLs and titles, index
     * by index). With unique, a URL already there is skipped and false returned. A page without a
     * title is stored with an empty one, which the lists show as "Web Page Title".
     */
    private boolean appendPage(String file, String urlKey, String titleKey, Type urlType, Type titleType,
                               String url, String title, boolean unique) {
        // Each list pair lives in its own preferences file, with URLs and titles under two keys of
        // that file.
        SharedPreferences preferences = getSharedPreferences(file, MODE_PRIVATE);
        String savedUrls = preferences.getString(urlKey, null);
        String savedTitles = preferences.getString(titleKey, null);
        ArrayList<String> urlList = new ArrayList<>();
        ArrayList<String> titleList = new ArrayList<>();
        // The stored lists are read only when both keys exist. If one is missing, both lists start
        // empty, and the write below replaces whatever the other key held.
        if (savedUrls != null && savedTitles != null) {
            urlList = new Gson().fromJson(savedUrls, urlType);
            titleList = new Gson().fromJson(savedTitles, titleType);
            // The duplicate check compares exact strings, so two URLs that differ only by a
            // trailing slash count as different.
            if (unique && urlList.contains(url)) {
                return false;
            }
        }
        // URL and title are appended together, so both lists keep the same length and index i of
        // one matches index i of the other.
        urlList.add(url);
        titleList.add(title == null ? "" : title);
        // Both keys are written in a single apply, so the two lists are never stored out of step
        // with each other.
        preferences.edit().putString(urlKey, new Gson().toJson(urlList)).putString(titleKey, new Gson().toJson(titleList)).apply();
        return true;
    }

    /**
     * Starts the download flow of the site on screen: an Instagram post, a Dailymotion video or a
     * Vimeo video. The sites' API addresses come from the system properties
     * "instagram.api.base" (ApiClient), "dailymotion.api.base" and "vimeo.api.base".
     */
    private void downloadFromPage() {
        WebView webView = ((WebTab) tabHolder.currentTab).webView;
        String url = webView.getUrl();
        // A null URL, when nothing has loaded yet, becomes an empty string; the host is then empty
        // and the no-match toast is shown.
        Uri uri = Uri.parse(url == null ? "" : url);
        String host = uri.getHost() == null ? "" : uri.getHost();
        // The last path segment serves as the video id for the Dailymotion and Vimeo branches; a
        // path /video/x7abc gives x7abc.
        String id = uri.getLastPathSegment();
        if (host.endsWith("instagram.com")) {
            // The post's path with ?__a=1 asks for its JSON, relative to ApiClient's base URL.
            String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath().replaceFirst("^/", "");
            // fetchMedia gets the WebView's cookies for this URL and its user agent string. The
            // request runs on the io scheduler, and SearchSheet receives the result on the main
            // thread, where it builds dialogs.
            ApiClient.retrofit.create(MediaApi.class).fetchMedia(path + "?__a=1", CookieManager.getInstance().getCookie(url), webView.getSettings().getUserAgentString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SearchSheet());
        } else if (host.endsWith("dailymotion.com") && url.contains("/video/")) {
            // The base is taken from the system property when it is set, otherwise from the
            // default; paths are appended to it directly, so it must end with a slash.
            String base = System.getProperty("dailymotion.api.base", "https://www.dailymotion.com/");
            // The metadata response goes to VideoInfoResponseListener and any error to
            // ErrorListener; both are given this activity.
            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, base + "player/metadata/video/" + id, new VideoInfoResponseListener(this), new ErrorListener(this)));
        } else if (host.endsWith("vimeo.com") && id != null && id.matches("\\d+")) {
            // Only an all-digit last segment counts as a Vimeo id, so any other Vimeo page falls
            // through to the toast.
            String base = System.getProperty("vimeo.api.base", "https://player.vimeo.com/");
            // The listener gets a new empty list and map for the qualities it collects.
            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, base + "video/" + id + "/config", new ProgressiveResponseListener(this, new ArrayList(), new HashMap()), new ResponseErrorListener(this)));
        } else {
            Toast.makeText(this, "Open an Instagram post, a Dailymotion video or a Vimeo video to download it", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Vimeo: shows the quality sheet for the quality-to-URL map, with each file's size.
     */
    public void showDownloadDialog(Activity activity, String title, HashMap<String, String> qualityUrls, String thumbnail) {
        // The sheet and the callback get the same list, so a reported row position indexes the
        // quality shown in that row; the order is the map's key order.
        ArrayList<String> qualities = new ArrayList<>(qualityUrls.keySet());
        new DialogHelper().showQualitySheet(this, title, thumbnail, qualities, qualityUrls, "tag_vimeo", downloadCallback(qualities, qualityUrls, true));
    }

    /**
     * Downloads the chosen quality's URL as name.mp4. The Vimeo sheet reports the row position,
     * the others the quality itself.
     */
    private DialogHelper.ResultCallback downloadCallback(final ArrayList<String> qualities, final HashMap<String, String> qualityUrls, final boolean byPosition) {
        return new DialogHelper.ResultCallback() {
            @Override
            public void onResult(String value, String name) {
                // For Vimeo the value is a position, so "1" picks qualities.get(1); for
                // Dailymotion the value is the quality name itself. When byPosition is set, the
                // value must be a decimal index or parseInt throws.
                String quality = byPosition ? qualities.get(Integer.parseInt(value)) : value;
                Toast.makeText(SearchActivityDataaa.this, getResources().getString(R.string.download_started), Toast.LENGTH_SHORT).show();
                // The file always gets .mp4 appended to the name from the sheet and is saved under
                // DownloadConfig.videoDownloadPath in Downloads.
                Downloader.download(qualityUrls.get(quality), DownloadConfig.videoDownloadPath, SearchActivityDataaa.this, name + ".mp4");
            }

            // Dismissing the sheet without a choice does nothing.
            @Override
            public void onDismissed() {
            }
        };
    }

    /**
     * Dailymotion: reads the stream list that autoQuality points to and shows one row per stream
     * NAME, downloading its PROGRESSIVE-URI.
     */
    public class FetchVideoTask extends AsyncTask<String, Void, Void> {
        /**
         * Filled on the background thread and read in onPostExecute, which runs on the main thread
         * only after doInBackground has finished.
         */
        private ArrayList<String> qualities = new ArrayList<>();
        private HashMap<String, String> qualityUrls = new HashMap<>();

        @Override
        protected Void doInBackground(String... strings) {
            // Each usable line is an #EXT-X-STREAM-INF line carrying both a NAME and a
            // PROGRESSIVE-URI attribute; for NAME="720" the quality is 720, with its URI as the
            // value.
            Pattern namePattern = Pattern.compile("NAME=\"([^\"]*)\"");
            Pattern uriPattern = Pattern.compile("PROGRESSIVE-URI=\"([^\"]*)\"");
            try {
                // Reads the address in autoQuality, so the metadata response must have set
                // autoQuality before this task runs.
                BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(autoQuality.getUrl()).openStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    Matcher name = namePattern.matcher(line);
                    Matcher uri = uriPattern.matcher(line);
                    // A stream listed twice (another server) keeps its first URL.
                    if (line.startsWith("#EXT-X-STREAM-INF") && name.find() && uri.find() && !qualityUrls.containsKey(name.group(1))) {
                        // qualities keeps the playlist's order, so the sheet lists the streams in
                        // that order.
                        qualities.add(name.group(1));
                        qualityUrls.put(name.group(1), uri.group(1));
                    }
                }
                reader.close();
            } catch (IOException e) {
                // A read error keeps the streams found before it, so the sheet may show only part
                // of the list.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Empty after a failed read, or after a playlist with no line carrying both
            // attributes.
            if (qualities.isEmpty()) {
                Toast.makeText(SearchActivityDataaa.this, "No video found", Toast.LENGTH_SHORT).show();
                return;
            }
            // The first poster becomes the thumbnail; when there is none, Glide gets null.
            String poster = posterUrls.isEmpty() ? null : posterUrls.get(0);
            // qualityUrls is not given to the sheet, so its rows show no size. The callback does
            // get it, with byPosition false, so the stream NAME the sheet reports is the map key.
            new DialogHelper().showQualitySheet(SearchActivityDataaa.this, videoTitle, poster, qualities, null, "tag_dailymotion", downloadCallback(qualities, qualityUrls, false));
        }
    }

    /**
     * Instagram: receives the post's JSON, takes each item's video or largest picture into
     * imageList and shows them in mediaDialog. An answer without a post shows how to reach one.
     */
    public class SearchSheet implements Observer<JsonObject> {
        /**
         * The same object as the enclosing activity; the code below reaches the activity's fields
         * through it.
         */
        public SearchActivityDataaa activity = SearchActivityDataaa.this;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(JsonObject jsonObject) {
            // The JsonObject is turned back into text and parsed by Gson with the type from
            // ItemListTypeToken. If getGraphql or getShortcodeMedia is null, the how-to pager is
            // shown instead.
            GraphqlResponse response = new Gson().fromJson(jsonObject.toString(), new ItemListTypeToken(this).getType());
            if (response == null || response.getGraphql() == null || response.getGraphql().getShortcodeMedia() == null) {
                showHint();
                return;
            }
            ShortcodeMedia media = response.getGraphql().getShortcodeMedia();
            // A new list replaces the old one, so an earlier post's media never stays in it; the
            // adapter built in showMedia takes this new list.
            activity.imageList = new ArrayList<>();
            // With getEdgeSidecarToChildren set, each child adds one entry; otherwise the post
            // itself is the only entry.
            if (media.getEdgeSidecarToChildren() != null) {
                for (EdgeNode edge : media.getEdgeSidecarToChildren().getEdges()) {
                    MediaItem node = edge.getNode();
                    // A video adds its video URL; a picture adds its last display resource.
                    activity.imageList.add(node.isVideo() ? node.getVideoUrl() : largest(node.getDisplayResources()));
                }
            } else {
                activity.imageList.add(media.isVideo() ? media.getVideoUrl() : largest(media.getDisplayResources()));
            }
            showMedia();
        }

        @Override
        public void onError(Throwable e) {
            Log.e("SearchSheet", "onError: " + e);
            showHint();
        }

        @Override
        public void onComplete() {
        }

        // display_resources are listed from the smallest to the largest.
        private String largest(List<DisplayResource> resources) {
            // An empty list throws IndexOutOfBoundsException here.
            return resources.get(resources.size() - 1).getSrc();
        }

        /**
         * The post's media in a pager. Several items are chosen with the select-all button or by
         * tapping each; a single item is downloaded as it is.
         */
        private void showMedia() {
            // Assigned to the static field, so each new post replaces the earlier dialog
            // reference.
            mediaDialog = new Dialog(activity);
            Window window = ViewUtils.setDialogLayout(mediaDialog, R.layout.dialog_insta_media, true);
            // 90% of the screen width in pixels (1080 gives 972), with the height wrapping the
            // content and a transparent window background.
            ViewUtils.setDialogSize(window, (int) (DialogHelper.screenWidth(activity) * .9), ViewGroup.LayoutParams.WRAP_CONTENT, mediaDialog, android.R.color.transparent);
            ViewPager pager = (ViewPager) mediaDialog.findViewById(R.id.insta_pager);
            activity.imageAdapter = new InstaPagerAdapter(activity, activity.imageList);
            pager.setAdapter(activity.imageAdapter);
            pager.addOnPageChangeListener(new PageChangeListener(this));
            selectAllButton = (RadioButton) mediaDialog.findViewById(R.id.rb_insta_select_all);
            View download = mediaDialog.findViewById(R.id.tv_insta_download);
            // More than one item switches the download button to the selected-items listener; a
            // single item needs no choice.
            if (activity.imageList.size() > 1) {
                selectAllButton.setOnClickListener(new SelectAllListener(this));
                download.setOnClickListener(new DownloadSelectedListener(this, mediaDialog));
            } else {
                selectAllButton.setVisibility(View.GONE);
                // The single item at index 0 is downloaded into DownloadConfig.videoDownloadPath,
                // and the dialog is passed to the listener.
                download.setOnClickListener(new DownloadClickListener(this, activity.imageList.get(0), DownloadConfig.videoDownloadPath, activity, mediaDialog));
            }
            mediaDialog.findViewById(R.id.iv_insta_close).setOnClickListener(new DismissListener(this, mediaDialog));
            mediaDialog.show();
        }

        /**
         * The three-step how-to pager.
         */
        private void showHint() {
            // Built anew on each call and never kept in a field, unlike mediaDialog.
            Dialog dialog = new Dialog(activity);
            Window window = ViewUtils.setDialogLayout(dialog, R.layout.dialog_download_hint, true);
            ViewUtils.setDialogSize(window, (int) (DialogHelper.screenWidth(activity) * .9), ViewGroup.LayoutParams.WRAP_CONTENT, dialog, android.R.color.transparent);
            // Three images, one per pager page in step order. PageIndicatorListener is given the
            // step text, the next text and the previous card to update as the pages change.
            ArrayList<Integer> hintImages = new ArrayList<>();
            hintImages.add(android.R.drawable.ic_menu_more);
            hintImages.add(android.R.drawable.ic_menu_share);
            hintImages.add(android.R.drawable.stat_sys_download);
            ViewPager pager = (ViewPager) dialog.findViewById(R.id.hint_pager);
            pager.setAdapter(new HintPagerAdapter(activity, hintImages));
            TextView stepView = (TextView) dialog.findViewById(R.id.tv_hint_step);
            TextView nextView = (TextView) dialog.findViewById(R.id.tv_hint_next);
            CardView prevCard = (CardView) dialog.findViewById(R.id.card_hint_prev);
            pager.addOnPageChangeListener(new PageIndicatorListener(activity, stepView, nextView, prevCard));
            dialog.findViewById(R.id.card_hint_next).setOnClickListener(new NextPageListener(activity, pager, dialog));
            prevCard.setOnClickListener(new PreviousPageListener(activity, pager));
            dialog.findViewById(R.id.iv_hint_close).setOnClickListener(new DismissDialogListener(this, dialog));
            dialog.show();
        }
    }
}
