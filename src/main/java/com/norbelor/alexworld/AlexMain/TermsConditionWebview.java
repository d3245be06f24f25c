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
 * Shows the sign-up terms and conditions page (the "url" extra) in a WebView.
 */
public class TermsConditionWebview extends AppCompatActivity {

    String url_str;

    private WebView terms_webview;
    private ProgressBar terms_progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_condition_webview);

        url_str = getIntent().getStringExtra("url");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        terms_webview = (WebView) findViewById(R.id.terms_webview);
        terms_progressbar = (ProgressBar) findViewById(R.id.terms_progressbar);
        terms_progressbar.setVisibility(View.GONE);
        terms_webview.setWebViewClient(new MyWebViewClient());
        terms_webview.getSettings().setJavaScriptEnabled(true);
        terms_webview.loadUrl(url_str);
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
            terms_progressbar.setVisibility(View.VISIBLE);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            terms_progressbar.setVisibility(View.GONE);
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
