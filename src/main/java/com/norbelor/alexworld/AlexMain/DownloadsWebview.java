/*
 * Opens the URL from the "Url" extra in an in-app WebView with JavaScript and zoom controls. Only
 * network URLs are loaded, both at start and for every link followed through MyWebViewClient. That
 * client also shows the progress bar while a page loads and hides it when loading ends. Leaving
 * with the system back button sets the shared Constants.ORDERPAGE flag, while the menu back icon
 * closes the screen without setting it.
 */
package com.norbelor.alexworld.AlexMain;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;

public class DownloadsWebview extends AppCompatActivity {

    String result_str;

    private WebView downloads_webview;
    private ProgressBar downloads_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads_webview);

        result_str = getIntent().getStringExtra("Url");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        downloads_webview = (WebView) findViewById(R.id.downloads_webview);
        downloads_webview.setWebViewClient(new MyWebViewClient());
        downloads_progressbar = (ProgressBar) findViewById(R.id.downloads_progressbar);
        // Stays hidden until the first page starts; onPageStarted shows it.
        downloads_progressbar.setVisibility(View.GONE);

        // Clears cached content, history and saved form data before loading, so each opening of
        // this screen starts without them.
        downloads_webview.clearCache(true);
        downloads_webview.clearHistory();
        downloads_webview.clearFormData();

        // A null or non-network extra leaves the WebView blank with no message.
        boolean isUrl = validateUrl(result_str);
        if (isUrl){
            // JavaScript is turned on before loadUrl so that it applies to the first page.
            downloads_webview.getSettings().setJavaScriptEnabled(true);
            downloads_webview.loadUrl(result_str);

            downloads_webview.getSettings().setBuiltInZoomControls(true);
        }
    }

    // Accepts http and https URLs.
    private boolean validateUrl(String result_str) {

        return URLUtil.isNetworkUrl(result_str);
    }

    /**
     * Only sets the bar's progress value; visibility is left to the page callbacks.
     */
    public void setValue(int progress) {
        this.downloads_progressbar.setProgress(progress);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (validateUrl(url)) {
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // A finished page hides the bar and fills it to 100; the next page start resets it to
            // 0 in onPageStarted.
            downloads_progressbar.setVisibility(View.GONE);
            downloads_progressbar.setProgress(100);
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            downloads_progressbar.setVisibility(View.VISIBLE);
            downloads_progressbar.setProgress(0);
            super.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets the shared static ORDERPAGE flag when the screen is left by the system back button;
        // this is the only path that sets it.
        super.onBackPressed();
        Constants.ORDERPAGE = true;
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.backicon) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
