/*
 * Shows one member's details as a header and each member below them as a column of an icon and
 * four text lines, built from JSON passed in the launching Intent. onCreate reads the header
 * values and the child JSON array from extras, then init fills the header and jsonParsing adds one
 * column per child. Tapping an unlocked child's icon posts that child's ID to the down-genealogy
 * service. The response starts a new instance of this activity with the child as header, so each
 * tap drills down one level and the back item returns one level.
 */
package com.norbelor.alexworld.AlexMain;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Constants;
import com.norbelor.alexworld.Utils.Helper;
import com.norbelor.alexworld.Utils.JsonParser;
import com.norbelor.alexworld.Utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GraphicalViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Result is read from the RESULT extra; ResultDown holds the JSON array of child records that
     * jsonParsing turns into columns.
     */
    String Result,ResultDown;
    LinearLayout secondrowlayout;
    ImageView firstib;
    TextView firsttextview ,firstname,first_selfbv,first_teambv;
    /**
     * Collects every child text view in creation order, four per child (ID/level, name, self BV,
     * team BV), so child i owns indexes 4*i to 4*i+3.
     */
    List<TextView> alltextviews;

    /**
     * Header values taken from Intent extras in onCreate; the numeric ones stay strings until init
     * parses them with Double.parseDouble, so each must hold a number.
     */
    String userIdFicon,mtsFicon,lvlFicon,nameFicon,selfBvFicon,totBvFicon,downBvFicon,totDnBvFicon;

    /**
     * Bound to the same view id as secondrowlayout, so both fields point at one container;
     * jsonParsing adds the child columns through this field.
     */
    LinearLayout secondow_layout;

    SessionManager sessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graphical_view);

        Result=getIntent().getStringExtra("RESULT");
        ResultDown=getIntent().getStringExtra("ResultDown");
        sessionManager=new SessionManager(this);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);


         // These keys are the ones callWebserviceStr writes when it starts the next level, so the
         // names on both sides must stay in step.
         userIdFicon=getIntent().getStringExtra("userId");
         mtsFicon=getIntent().getStringExtra("msts");
         lvlFicon=getIntent().getStringExtra("lvl");
         nameFicon=getIntent().getStringExtra("name");
         selfBvFicon=getIntent().getStringExtra("selfbv");
         totBvFicon=getIntent().getStringExtra("totBv");
         downBvFicon=getIntent().getStringExtra("downBv");
         totDnBvFicon=getIntent().getStringExtra("totDwnBv");

         // init must follow the extras reads above, since it formats those fields.
         init();
    }

    private void init() {
        secondrowlayout=(LinearLayout) findViewById(R.id.secondow_layout);

        firstib=(ImageView) findViewById(R.id.first_ib);
        firsttextview=(TextView) findViewById(R.id.first_tv);
        firstname=(TextView) findViewById(R.id.first_name);
        first_selfbv=(TextView) findViewById(R.id.first_selfbv);
        first_teambv=(TextView) findViewById(R.id.first_teambv);
        alltextviews=new ArrayList<>();
        secondow_layout=(LinearLayout) findViewById(R.id.secondow_layout);

        // Numbers are rounded with Math.round before display, e.g. a level of "12.5" shows as 13%
        // and "7.4" as 7%.
        firsttextview.setText("ID : "+userIdFicon+
                "  Level :"+ Math.round(Double.parseDouble(lvlFicon))+"%");
        firstname.setText("Name : "+nameFicon);
        first_selfbv.setText("Self BV : "+ Math.round(Double.parseDouble(selfBvFicon))+
                "  (Current)," +
                Math.round(Double.parseDouble(totBvFicon))+
                "(Total)");
        first_teambv.setText("Team BV : "+
                Math.round(Double.parseDouble(downBvFicon))+
                "  (Current)," + Math.round(Double.parseDouble(totDnBvFicon))+
                "(Total)");

        // Picks the header icon from the status; a status other than these three leaves the icon
        // without a background from this code, and a null status throws here.
        if (mtsFicon.equals("AR"))
        {
            firstib.setBackgroundResource(R.drawable.ar);
        }
        else if (mtsFicon.equals("Customer"))
        {
            firstib.setBackgroundResource(R.drawable.customer);
        }
        else if (mtsFicon.equals("Block"))
        {
            firstib.setBackgroundResource(R.drawable.block);
        }

        // Children are drawn only after the header is filled, into the container bound above.
        jsonParsing(ResultDown);

    }

    /**
     * For each object in the array, builds a vertical column of an icon plus four text lines and
     * appends it to secondow_layout. A missing key or malformed array raises JSONException, which
     * ends the loop but keeps the columns already added.
     */
    private void jsonParsing(String result) {

        try {

            JSONArray jsonArray=new JSONArray(result);
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonobject=jsonArray.getJSONObject(i);
                String mstatus=jsonobject.getString("Mstatus");
                String islock=jsonobject.getString("Islock");
                // One LayoutParams instance, with margins of left 2, top 10, right 20 and bottom 5
                // pixels, is given to the column and to every view inside it.
                LinearLayout.LayoutParams lparams=new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lparams.setMargins(2,10,20,5);
                LinearLayout ll=new LinearLayout(this);
                ll.setOrientation(LinearLayout.VERTICAL);
                ll.setLayoutParams(lparams);


                ImageView imageview=new ImageView(this);
                imageview.setPadding(25,5,15,10);
                imageview.setLayoutParams(lparams);
                // The whole record rides on the icon as its tag so onClick can rebuild the next
                // request and header from it.
                imageview.setTag(jsonobject);
                ll.addView(imageview);
                // Only the exact string "False" makes the icon clickable; any other Islock value
                // leaves it without a click listener.
                if (islock.equals("False"))
                {
                    imageview.setOnClickListener(this);
                }


                TextView tv=new TextView(this);
                tv.setTextColor(Color.parseColor("#000000"));
                tv.setLayoutParams(lparams);

                TextView tvname=new TextView(this);
                tvname.setTextColor(Color.parseColor("#000000"));
                tvname.setLayoutParams(lparams);

                TextView tvselfbv=new TextView(this);
                tvselfbv.setTextColor(Color.parseColor("#000000"));
                tvselfbv.setLayoutParams(lparams);

                TextView tvteambv=new TextView(this);
                tvteambv.setTextColor(Color.parseColor("#000000"));
                tvteambv.setLayoutParams(lparams);



                // Child lines use the same rounding and wording as the header in init, e.g. SelfBV
                // "99.6" with TotBV "250" shows as Self BV : 100  (Current),250(Total).
                tv.setText("ID : "+jsonobject.getString("UserID")+
                        "  Level :"+
                        Math.round( Double.parseDouble(jsonobject.getString("Profitlvl")))+"%" );
                tvname.setText("Name : "+jsonobject.getString("Name"));
                tvselfbv.setText("Self BV : "+ Math.round(Double.parseDouble(jsonobject.getString("SelfBV")))+
                        "  (Current),"+ Math.round( Double.parseDouble(jsonobject.getString("TotBV")))+ "(Total)");
                tvteambv.setText("Team BV : "+ Math.round(Double.parseDouble(jsonobject.getString("DownBV")))+
                        "  (Current),"+
                        Math.round(Double.parseDouble(jsonobject.getString("TotDownBV")))+
                        "(Total)");


                this.alltextviews.add(tv);
                this.alltextviews.add(tvname);
                this.alltextviews.add(tvselfbv);
                this.alltextviews.add(tvteambv);

                    ll.addView(tv);
                    ll.addView(tvname);
                    ll.addView(tvselfbv);
                    ll.addView(tvteambv);
                   // The column is attached before its status icon is chosen, so it still shows
                   // when Mstatus matches none of the three arrow images.
                   secondow_layout.addView(ll);




                if (mstatus.equals("AR"))
                {
                    imageview.setBackgroundResource(R.drawable.ararrow);
                }
                else  if (mstatus.equals("Customer"))
                {
                    imageview.setBackgroundResource(R.drawable.cusarrow);
                }
                else   if (mstatus.equals("Block"))
                {
                    imageview.setBackgroundResource(R.drawable.blockarrow);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs only for child icons registered in jsonParsing, so the cast to ImageView and the
     * JSONObject tag both hold. It copies the child's fields for the next header, then sends a
     * request whose Idno is that child's UserID with an empty Pwd.
     */
    @Override
    public void onClick(View v) {

        JSONObject jsonObject=new JSONObject();
        ImageView iv=(ImageView)v;
        JSONObject jsonobject=(JSONObject) iv.getTag();
        try {
            final String mtsfi=jsonobject.getString("Mstatus");
            final String lvlfi=jsonobject.getString("Profitlvl");
            final String namefi=jsonobject.getString("Name");
            final String sbv=jsonobject.getString("SelfBV");
            final String tbv=jsonobject.getString("TotBV");
            final String dbv=jsonobject.getString("DownBV");
            final String dtbv=jsonobject.getString("TotDownBV");
            final String usr=jsonobject.getString("UserID");
            jsonObject.put("Idno",jsonobject.getString("UserID"));
            jsonObject.put("Pwd","");
            callWebserviceStr(jsonObject,Constants.Down_VISUAL_GENEALOGY,usr,mtsfi,lvlfi,namefi,sbv,tbv,dbv,dtbv);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the request to SERVER_ADDRESS plus url and, when the response arrives, opens a new
     * GraphicalViewActivity whose header is the clicked child and whose children come from the
     * response; the current screen stays on the back stack beneath it.
     */
    private void callWebserviceStr(JSONObject v,String url,
                                   final String user,
                                   final String mts,
                                   final String level,
                                   final String name,
                                   final String selfbv,
                                   final String totBv,
                                   final String downBv,
                                   final String totdwnBv) {
        JsonParser jp=new JsonParser(this);
        jp.ParseVolleyJsonObject(Constants.SERVER_ADDRESS+url,url,1,v, new Helper() {
            @Override
            public void backResponse(String result) {
                Intent i=new Intent(GraphicalViewActivity.this,GraphicalViewActivity.class);
                // RESULT is left empty for drilled-down levels; only ResultDown feeds the child
                // columns.
                i.putExtra("RESULT","");
                i.putExtra("ResultDown",result);
                i.putExtra("userId",user);
                i.putExtra("msts",mts);
                i.putExtra("lvl",level);
                i.putExtra("name",name);
                i.putExtra("selfbv",selfbv);
                i.putExtra("totBv",totBv);
                i.putExtra("downBv",downBv);
                i.putExtra("totDwnBv",totdwnBv);
                startActivity(i);
            }
        });

    }

    /**
     * Adds the back item from menu_back; selecting it finishes this level and returns to the
     * previous one.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
