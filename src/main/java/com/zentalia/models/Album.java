/*
 * Holds a picture folder's display name and path, with a selection flag that starts false and
 * changes only through setSelected.
 */
package com.zentalia.models;

public class Album {

	private String displayName;
	private String path;
	private boolean selected = false;

	public Album(String displayName, String path) {
		this.displayName = displayName;
		this.path = path;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getPath() {
		return path;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
