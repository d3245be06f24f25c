/*
 * Holds a name and an int image value, read and set through plain getters and setters.
 */
package com.norbelor.alexworld.Utils;

public class Child {

    private String Name;
    private int Image;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getImage() {
        return Image;
    }

    public void setImage(int image) {
        Image = image;
    }
}
