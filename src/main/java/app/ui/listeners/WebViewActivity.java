/*
 * Shows a web page in a WebView with JavaScript enabled; the URL comes from the launching Intent's
 * webString extra.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import download.video.downloader.free.R;

public class WebViewActivity extends androidx.appcompat.app.AppCompatActivity {

    public String url;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        this.webView = (WebView) findViewById(R.id.webView);
        final ProgressBar spinner = (ProgressBar) findViewById(R.id.progressbar);
        // Callers must put the address under webString; this is the only source of the loaded URL.
        this.url = getIntent().getStringExtra("webString");

        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.loadUrl(this.url);
    }
}
