/*
 * Shows the downloads passed in the "Result" extra as a vertical card list. onCreate finds the
 * RecyclerView, parses the extra into DownloadsData rows, and hands the rows to a
 * DownloadsAdapter. init must run before the view is set up, and the list must exist before
 * jsonParsing fills it.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Adapter.DownloadsAdapter;
import com.norbelor.alexworld.Model.DownloadsData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadsActivity extends AppCompatActivity {
    RecyclerView downloads_cardList;
    LinearLayoutManager llm;
    ArrayList<DownloadsData> downloadsDataArrayList;

    String result_str;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.downloads_activity);

        result_str = getIntent().getStringExtra("Result");

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        init();

        // Created before jsonParsing, which adds to this list rather than making its own.
        downloadsDataArrayList = new ArrayList<>();

        jsonParsing(result_str);

        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // Tells the RecyclerView that changes to its items never change its own size, which saves
        // layout passes.
        downloads_cardList.setHasFixedSize(true);
        downloads_cardList.setLayoutManager(llm);


        DownloadsAdapter downloadsAdapter = new DownloadsAdapter(DownloadsActivity.this, downloadsDataArrayList);
        downloads_cardList.setAdapter(downloadsAdapter);
    }

    /**
     * Turns each object's Subject and FileName into one row, numbered from 1 in array order; for
     * example, the third object gets serial 3. A JSONException ends parsing and is only logged.
     * The rows read so far are kept, so a bad entry shortens the list instead of failing the
     * screen.
     */
    private void jsonParsing(String result_str) {

        try {
            JSONArray array = new JSONArray(result_str);
            for(int i = 0; i < array.length();i++){
                JSONObject jsonObject = array.getJSONObject(i);

                DownloadsData data = new DownloadsData();

                data.setSno(i+1);
                data.setSubject(jsonObject.getString("Subject"));
                data.setDownloadFile(jsonObject.getString("FileName"));

                downloadsDataArrayList.add(data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void init() {
        downloads_cardList = (RecyclerView) findViewById(R.id.downloads_cardList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon finishes this activity; any other item goes to the default handling.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.backicon) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
