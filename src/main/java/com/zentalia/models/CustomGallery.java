/*
 * Holds an image entry's resource id, data string and selection flag.
 */
package com.zentalia.models;

public class CustomGallery {

    public int resId = -1;
	public String data;
	public boolean isSelected = false;

}
