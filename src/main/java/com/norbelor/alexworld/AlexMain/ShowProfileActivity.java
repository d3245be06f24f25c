/*
 * Shows the user's profile from a JSON object string passed in the "result" extra. onCreate reads
 * the extra and the session, then init binds the views and fills them through jsonParsing. Each
 * text field shows " : " followed by its value, and the photo is loaded with Picasso or replaced
 * by the nodata drawable.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.SessionManager;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowProfileActivity extends AppCompatActivity {
     SessionManager sessionManager;
     String  result_str;
     TextView  spsrId_txt,arId_txt,name_txt,address1_txt,dob_txt,tehsil_txt,dist_txt,fullname_txt,state_txt,pincode_txt,mobno_txt,telno_txt,
            email_txt,realation_txt,martial_sts_txt,maidenName_txt;
    ImageView circleView_show_profile;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_profile);
        // Must be read before init, because init passes it to jsonParsing.
        result_str = getIntent().getStringExtra("result");
        sessionManager = new SessionManager(this);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        init();

    }

    private void init() {
        spsrId_txt=findViewById(R.id.spsrId_txt);
        arId_txt=findViewById(R.id.arId_txt);
        name_txt=findViewById(R.id.name_txt);
        dob_txt=findViewById(R.id.dob_txt);
        martial_sts_txt =findViewById(R.id.martial_sts_txt);
        maidenName_txt=findViewById(R.id.maidenName_txt);
        address1_txt=findViewById(R.id.address1_txt);
        dist_txt =findViewById(R.id.dist_txt);
        state_txt =findViewById(R.id.state_txt);
        pincode_txt =findViewById(R.id.pincode_txt);
        mobno_txt =findViewById(R.id.mobno_txt);
        telno_txt =findViewById(R.id.telno_txt);
        email_txt =findViewById(R.id.email_txt);
        fullname_txt =findViewById(R.id.fullname_txt);
        realation_txt =findViewById(R.id.realation_txt);
        tehsil_txt =findViewById(R.id.tehsil_txt);

        circleView_show_profile =findViewById(R.id.circleView_show_profile);

        // Called last in init, so every view is bound before being filled.
        jsonParsing(result_str);
    }

    /**
     * Reads the keys in order with getString, which throws if a key is missing. The catch then
     * stops the filling, so every view after the missing key keeps its layout text. The ID row
     * comes from the session user name, not from the JSON. Name joins Title and Name with a space:
     * for example, Title "Mr" and Name "A B" give " : Mr A B".
     */
    private void jsonParsing(String profileResult_str) {
        try {
            JSONObject jsonObject=new JSONObject(profileResult_str);
            spsrId_txt.setText(" : "+jsonObject.getString("Sponsor"));
            arId_txt.setText(" : "+sessionManager.getUserName());
            name_txt.setText(" : "+jsonObject.getString("Title")+" "+jsonObject.getString("Name"));
            dob_txt.setText(" : "+jsonObject.getString("Dob"));
            martial_sts_txt.setText(" : "+jsonObject.getString("MatStatus"));
            maidenName_txt.setText(" : "+jsonObject.getString("Maiden")+" "+jsonObject.getString("MaidenName"));
            address1_txt.setText(" : "+jsonObject.getString("Add1"));
            tehsil_txt.setText(" : "+jsonObject.getString("TEHSIL"));
            dist_txt.setText(" : "+jsonObject.getString("District"));
            state_txt.setText(" : "+jsonObject.getString("StateName"));
            pincode_txt.setText(" : "+jsonObject.getString("Pin"));
            mobno_txt.setText(" : "+jsonObject.getString("Mobile"));
            telno_txt.setText(" : "+jsonObject.getString("Telno"));
            email_txt.setText(" : "+jsonObject.getString("EMail"));
            fullname_txt.setText(" : "+jsonObject.getString("Nominee"));
            realation_txt.setText(" : "+jsonObject.getString("Relation"));
            // An empty Photo shows the nodata drawable. Otherwise the URL is loaded and resized to
            // 150 by 120 pixels, with nodata shown both while it loads and if it fails.
            String imgUrl=jsonObject.getString("Photo");
            if(imgUrl.equals("")){
                Picasso.get().load(R.drawable.nodata).into(circleView_show_profile);
            }else {
                Picasso.get().load(imgUrl).resize(150, 120).placeholder(R.drawable.nodata).error(R.drawable.nodata).into(circleView_show_profile);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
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
