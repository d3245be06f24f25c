/*
 * Shows an account statement as a vertical list and totals its credit and debit amounts. onCreate
 * takes the JSON array string that AccStmtMenu passed as "Result", binds the views, sets up the
 * RecyclerView and hands the string to jsonParsing. jsonParsing turns each array element into an
 * AcctStmtData row numbered from 1 and adds its Creditamt and Debitamt to running totals. It then
 * writes both totals to their labels and attaches an AcctStmtAdapter over the rows.
 */
package com.norbelor.alexworld.AlexMain;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.norbelor.alexworld.Adapter.AcctStmtAdapter;
import com.norbelor.alexworld.Model.AcctStmtData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcctStmt extends AppCompatActivity {

    String result_str;
    ArrayList<AcctStmtData> acctStmtDataArrayList;
    AcctStmtAdapter acctStmtAdapter;
    /**
     * Both totals start at 0.0 and only grow inside jsonParsing, which onCreate calls once for
     * each activity instance.
     */
    Double credAmount = 0.0, debitAmount = 0.0;
    @InjectView(R.id.acct_stmt_list)
    RecyclerView acct_stmt_list;
    @InjectView(R.id.acctstatement_credit)
    TextView textView_credit;
    @InjectView(R.id.acctstatement_debit)
    TextView textView_debit;

    LinearLayoutManager llm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acct_stmt);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.logoactionbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ButterKnife.inject(this);
        result_str = getIntent().getStringExtra("Result");
        // Tells the RecyclerView that changes to its items do not change its own size, which lets
        // it skip relayout when they change.
        acct_stmt_list.setHasFixedSize(true);
        llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        acct_stmt_list.setLayoutManager(llm);
        // Must run after injection and after the layout manager is set, because it writes the
        // labels and attaches the adapter.
        jsonParsing(result_str);

    }

    private void jsonParsing(String result_str) {
        JSONArray jsonArray;
        JSONObject jsonObject;

        try {
            jsonArray = new JSONArray(result_str);
            acctStmtDataArrayList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                jsonObject = jsonArray.getJSONObject(i);
                AcctStmtData acctStmtData = new AcctStmtData();
                // Row numbers are 1-based positions in the array, so the third element is numbered
                // 3.
                acctStmtData.setSNo(i + 1);
                acctStmtData.setDate(jsonObject.getString("ReleasedDate"));
                acctStmtData.setNarration(jsonObject.getString("Narration"));
                // JSON keys and setter names differ: Profitlvl is the level, selfbv the PBV.
                acctStmtData.setLevel(jsonObject.getString("Profitlvl"));
                acctStmtData.setPBV(jsonObject.getString("selfbv"));
                acctStmtData.setIncome(jsonObject.getString("GrAmt"));
                acctStmtData.setTDS(jsonObject.getString("TDS"));
                acctStmtData.setPCH(jsonObject.getString("Sc"));
                acctStmtData.setPayBal(jsonObject.getString("NetAmt"));
                String credit = jsonObject.getString("Creditamt");

                acctStmtData.setDebit(jsonObject.getString(("Debitamt")));
                acctStmtData.setCredit(credit);
                // Each amount is parsed as a double; for example, credits "100.5" and "20" sum to
                // 120.5. An empty or non-numeric amount throws NumberFormatException, which the
                // JSONException handler does not catch.
                credAmount += Double.parseDouble(jsonObject.getString("Creditamt"));
                debitAmount += Double.parseDouble(jsonObject.getString("Debitamt"));
                acctStmtDataArrayList.add(acctStmtData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The Double is appended in Java's default form, so 0.0 displays " : 0.0" and a sum of
        // 10000000 displays " : 1.0E7".
        textView_credit.setText(" : " + credAmount);
        textView_debit.setText(" : " + debitAmount);
        acctStmtAdapter = new AcctStmtAdapter(AcctStmt.this, acctStmtDataArrayList);
        acct_stmt_list.setAdapter(acctStmtAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_back, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The back icon closes this screen and returns to the date selection screen beneath it.
        if (item.getItemId() == R.id.backicon) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
