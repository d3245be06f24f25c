/*
 * Shows a store-location report passed in as a JSON array string in the "Result" extra. onCreate
 * binds the RecyclerView with ButterKnife and gives it a vertical LinearLayoutManager. It then
 * turns each array element into a StoreLocationRptData with a 1-based serial number and hands the
 * list to StoreLocationRptAdapter. The action bar shows a logo instead of a title, and the back
 * menu item closes the screen.
 */
package com.norbelor.alexworld.AlexMain;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.Adapter.StoreLocationRptAdapter;
import com.norbelor.alexworld.Model.StoreLocationRptData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreLocationsReport extends AppCompatActivity {

    /**
     * Null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.recyclerview_storelocator)
    RecyclerView  recyclerView;

    StoreLocationRptAdapter  adapter;

    LinearLayoutManager   llm;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storelocationsrpt);
        // Must run after setContentView, because the finder looks up the views in the inflated
        // layout.
        ButterKnife.inject(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);

        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // This string must be a JSON array; if it cannot be parsed, the JSONException is logged
        // and no adapter is set, so the list stays empty.
        String   result = getIntent().getStringExtra("Result");

        recyclerView.setHasFixedSize(true);

        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayout.VERTICAL);

        recyclerView.setLayoutManager(llm);

        ArrayList<StoreLocationRptData> alllist  = new ArrayList<>();
        try {
          JSONArray  jsonArray = new JSONArray(result);
          for (int i=0;i<jsonArray.length();i++){

              JSONObject   jsonObject = jsonArray.getJSONObject(i);
              StoreLocationRptData  model  = new StoreLocationRptData();
              // The serial number is the 1-based position, so the third element gets SNo 3.
              model.setSNo(i+1);
              // getString throws if any of these keys is missing, which ends the loop; the adapter
              // is then never set, so rows already parsed are not shown either.
              model.setStorename(jsonObject.getString("StoreName"));
              model.setLevel(jsonObject.getString("Level"));
              model.setMobile(jsonObject.getString("Mobile"));
              model.setAddress(jsonObject.getString("Address"));
              model.setEmail(jsonObject.getString("Email"));
              model.setCity(jsonObject.getString("City"));
              model.setDistrict(jsonObject.getString("Dist"));
              model.setState(jsonObject.getString("State"));
              model.setDesignationvalue(jsonObject.getString("Desgvalue"));
              model.setThesil(jsonObject.getString("Tehsil"));
              alllist.add(model);
          }

          // The adapter is created only after every element has parsed.
          adapter  = new StoreLocationRptAdapter(this,alllist);
          recyclerView.setAdapter(adapter);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.backicon:
                // The back icon finishes this activity and returns to the previous screen.
                finish();

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
