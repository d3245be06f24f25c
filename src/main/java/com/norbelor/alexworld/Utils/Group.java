package com.norbelor.alexworld.Utils;

import java.util.ArrayList;

/**
 * One drawer group: its title, icon, counter flag and child rows.
 */
public class Group {

    private String Name;
    private boolean CounterVisibility;
    private int Icon;
    /**
     * Holds a drawable id (the plus button), not a tally.
     */
    private int Count;
    private ArrayList<Child> Items;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean getCounterVisibility() {
        return CounterVisibility;
    }

    public void setCounterVisibility(boolean counterVisibility) {
        CounterVisibility = counterVisibility;
    }

    public int getIcon() {
        return Icon;
    }

    public void setIcon(int icon) {
        Icon = icon;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public ArrayList<Child> getItems() {
        return Items;
    }

    public void setItems(ArrayList<Child> items) {
        Items = items;
    }
}
