/*
 * Binds a list of DownloadsData rows into a RecyclerView, each row showing a serial number, a
 * subject and a download icon. RecyclerView calls onCreateViewHolder to inflate downloads_adapter
 * and look up the three views once per holder. It then calls onBindViewHolder to fill them for a
 * position, and a tap on the icon hands the row's download string to the system as an ACTION_VIEW
 * URI through the stored context.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbelor.alexworld.Model.DownloadsData;
import com.norbelor.alexworld.R;

import java.util.ArrayList;

public class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadsViewHolder> {

    /**
     * The adapter holds the caller's list by reference, so getItemCount and every bind read it
     * directly, and the caller must notify the adapter after changing it.
     */
    ArrayList<DownloadsData> downloadsDataArrayList;
    Context context;

    public DownloadsAdapter(Context context,ArrayList<DownloadsData> downloadsDataArrayList) {
        this.context=context;
        this.downloadsDataArrayList=downloadsDataArrayList;

    }

    public class DownloadsViewHolder extends RecyclerView.ViewHolder{
        TextView downloads_sno,subject_txt;
        ImageView download_file_txt;

        public DownloadsViewHolder(View itemView) {
            super(itemView);
            downloads_sno=itemView.findViewById(R.id.downloads_sno);
            subject_txt=itemView.findViewById(R.id.subject_txt);
            download_file_txt=itemView.findViewById(R.id.download_file_txt);
        }
    }

    @Override
    public DownloadsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.downloads_adapter,parent,false);
    return new DownloadsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownloadsViewHolder holder, final int position)
    {
     DownloadsData downloadsData=downloadsDataArrayList.get(position);
     // getSno is an int, so it is converted to a String first; passing the int straight to setText
     // would be read as a string resource id instead of text.
     holder.downloads_sno.setText(Integer.toString(downloadsData.getSno()));
     holder.subject_txt.setText(downloadsData.getSubject());
     // Opens the download link in an external viewer
     holder.download_file_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view)
                    {
                        // The URI is parsed only at tap time, from the position captured when the
                        // row was bound; startActivity throws if no installed app can handle
                        // ACTION_VIEW for that URI.
                        Uri uri=Uri.parse(downloadsDataArrayList.get(position).getDownloadFile());
                        Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                        context.startActivity(intent);
                    }
                });
    }

    @Override
    public int getItemCount() {
        return downloadsDataArrayList.size();
    }
}
