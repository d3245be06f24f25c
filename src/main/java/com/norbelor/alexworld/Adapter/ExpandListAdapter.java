/*
 * Backs an ExpandableListView from a list of Group objects, each owning its own list of Child
 * items. Lookups index straight into these lists, and positions double as ids. getGroupView and
 * getChildView reuse convertView when one is given, inflate group_item or child_item when it is
 * not, and then fill in the name and the icon. Group rows also carry a counter image whose final
 * picture follows the group's expanded state.
 */
package com.norbelor.alexworld.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norbelor.alexworld.R;
import com.norbelor.alexworld.Utils.Child;
import com.norbelor.alexworld.Utils.Group;

import java.util.ArrayList;

public class ExpandListAdapter extends BaseExpandableListAdapter
{

    private Context context;
    private ArrayList<Group> groups;

    public ExpandListAdapter(Context context, ArrayList<Group> groups)
    {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition)
    {
        // Indexes the group list and then that group's item list, so an out-of-range position in
        // either throws IndexOutOfBoundsException; getChildrenCount reads the same list.
        ArrayList<Child> chList = groups.get(groupPosition).getItems();
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition)
    {
        // Ids are just positions within a group, so the first child of every group has id 0.
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        // getChild returns Object, so the result is cast back to Child; convertView is reused
        // as-is, and every field is rewritten below so no stale text or image remains.
        Child child = (Child) getChild(groupPosition, childPosition);
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.child_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.country_name);
        ImageView imageView=convertView.findViewById(R.id.flag);
        textView.setText(child.getName().toString());
        // getImage is passed as a drawable resource id, not a bitmap or URL.
        imageView.setImageResource(child.getImage());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition)
    {
        ArrayList<Child> chList = groups.get(groupPosition).getItems();
        return chList.size();
    }

    @Override
    public Object getGroup(int groupPosition)
    {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public long getGroupId(final int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        Group group = (Group) getGroup(groupPosition);
        if(convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.group_item, null);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.group_name);
        textView.setText(group.getName());

        ImageView flagImage = (ImageView) convertView.findViewById(R.id.flag);
        // Change the imageIcon
        flagImage.setImageResource(group.getIcon());

        ImageView counter = (ImageView) convertView.findViewById(R.id.counter);
        // Set the counter from the group object, or hide it
        if (group.getCounterVisibility())
        {
            // getCount is used as a drawable resource id for the counter image, not as a number to
            // display.
            counter.setImageResource(group.getCount());
            counter.setVisibility(View.VISIBLE);
        }

        else
        {
            counter.setVisibility(View.GONE);
        }

        // Whatever image was set above, the expanded state decides the final one: minus_button
        // when open and plus_button when closed. Visibility stays as the counter check left it, so
        // a hidden counter stays GONE.
        if (isExpanded)
        {
            counter.setImageResource(R.mipmap.minus_button);
        } else
        {
            counter.setImageResource(R.mipmap.plus_button);
        }

        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition)
    {
        // Every child row accepts selection, so a child-click listener on the list receives taps
        // on any child.
        return true;
    }

    @Override
    public boolean hasStableIds()
    {
        return true;
    }
}
