/*
 * Holds a name and an integer image value through plain accessors; unset fields stay null and
 * zero.
 */
package com.norbelor.mylifestyle.chat.adapters;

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
