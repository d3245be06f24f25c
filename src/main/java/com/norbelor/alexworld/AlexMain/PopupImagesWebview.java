/*
 * Shows, in a WebView, the page at the popup image URL stored in the session, with a back item in
 * the action bar. JavaScript and built-in zoom are turned on before loading. The progress bar is
 * hidden at start and never shown again.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.SessionManager;

public class PopupImagesWebview extends AppCompatActivity {
    WebView webvie_popup_img;
    private ProgressBar progress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_popup_images_webview);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logo);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        progress = (ProgressBar) this.findViewById(R.id.progressBar1);
        // Nothing later makes the bar visible, so page loads show no progress here.
        progress.setVisibility(View.GONE);

        webvie_popup_img = (WebView) findViewById(R.id.popup_imgs_webview);
        WebSettings webSettings = webvie_popup_img.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
         webvie_popup_img.requestFocusFromTouch();
         // A plain WebViewClient keeps link navigation inside this view instead of handing it to
         // another app. WebChromeClient handles browser UI such as JavaScript dialogs.
         webvie_popup_img.setWebViewClient(new WebViewClient());
        webvie_popup_img.setWebChromeClient(new WebChromeClient());
        SessionManager sessionManager=new SessionManager(this);
        // Loads whatever URL the session holds at the moment this screen is created.
        webvie_popup_img.loadUrl(sessionManager.getPopupimg());

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater=getMenuInflater();
        inflater.inflate(R.menu.menu_back,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon finishes the screen; other items get the default handling.
        int id=item.getItemId();
        if (id == R.id.backicon) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
