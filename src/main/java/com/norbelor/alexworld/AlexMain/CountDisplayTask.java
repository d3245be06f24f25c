/*
 * Downloads an image in the background and shows it in an ImageView whose tag holds the image URL
 * as a String. doInBackground keeps the view in a field and fetches the URL with a GET request;
 * then onPostExecute, on the UI thread, sets the decoded bitmap, which is null after any failure.
 */
package com.norbelor.alexworld.AlexMain;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CountDisplayTask extends AsyncTask<ImageView, Void, Bitmap> {

    ImageView imageView;

    @Override
    protected Bitmap doInBackground(ImageView... imageViews) {

        // execute must be given at least one view, and only the first is used; a tag that is not a
        // String fails the cast and crashes the task.
        imageView = imageViews[0];

        return download_Image((String) imageView.getTag());
    }

    @Override
    protected void onPostExecute(Bitmap result) {

        imageView.setImageBitmap(result);

    }

    private Bitmap download_Image(String url) {

        HttpURLConnection conn = null;
        try {

            URL aURL = new URL(url);
            conn = (HttpURLConnection) aURL.openConnection();
            conn.setDoOutput(false);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-type", "image/png");
            conn.setRequestMethod("GET");
            conn.connect();

            conn.getResponseCode();
            InputStream responseStream = conn.getInputStream();

            if (responseStream == null) {
                return null;
            }

            // decodeStream returns null when the body is not a decodable image, and the view's
            // image is then cleared.
            return BitmapFactory.decodeStream(responseStream);

        } catch (Exception e) {
            if (conn != null) {
                conn.disconnect();
            }
            Log.e("ImageDownloader", "Error downloading image from " + url);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }

    }


}
