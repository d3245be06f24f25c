package com.norbelor.alexworld.AlexMain;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;

/**
 * Shows a product category page of the shop (the "url" extra) in a WebView.
 */
public class CatogiriesImageWebview extends AppCompatActivity {

    String url_str;

    private WebView catogiries_webview;
    private ProgressBar catogiries_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catogiries_webview);

        url_str = getIntent().getStringExtra("url");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        catogiries_webview = (WebView) findViewById(R.id.catogiries_webview);
        catogiries_progressbar = (ProgressBar) findViewById(R.id.catogiries_progressbar);
        catogiries_progressbar.setVisibility(View.GONE);
        catogiries_webview.setWebViewClient(new MyWebViewClient());
        catogiries_webview.getSettings().setJavaScriptEnabled(true);
        catogiries_webview.loadUrl(url_str);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open inside this view.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            catogiries_progressbar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            catogiries_progressbar.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
