/*
 * Static helpers that read images from the device's media store and file system. allAlbums queries
 * external image records grouped by bucket and returns one Album per group, holding the bucket
 * name and its folder path. getListFiles lists .jpg and .png files in a folder as absolute paths.
 * Both return an empty list when nothing is found.
 */
package com.zentalia.helpers;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.zentalia.models.Album;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;

public class FilesHelper {
    
  
    public static ArrayList<Album> allAlbums(Context c){

        ArrayList<Album> albumsList = new ArrayList<Album>();
        // Passed as the selection; once the resolver wraps it in parentheses it reads "(1) GROUP
        // BY 1,(2)", grouping rows by the first two projected columns, bucket id and bucket name.
        String BUCKET_GROUP_BY ="1) GROUP BY 1,(2";
        String BUCKET_ORDER_BY = "date_modified DESC";
    		Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    		String[] projection = { MediaStore.Images.Media.BUCKET_ID,
    				MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.DISPLAY_NAME,MediaStore.Images.Media.DATA };

    		// Get the cursor
    		Cursor imagecursor = c.getContentResolver().query(images, projection,
    				BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);
    		if (imagecursor != null) {
    			
    			for (int i = 0; i < imagecursor.getCount(); i++) {
    		
    				imagecursor.moveToPosition(i);
    			
    			        // The folder is the file path with "/" plus the display name removed, e.g.
    			        // "/sdcard/DCIM/Camera/a.jpg" with name "a.jpg" gives
    			        // "/sdcard/DCIM/Camera".
    			        albumsList.add(new Album (
    			        		imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
    			        		imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA)).replace(File.separator+imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)), ""))
    			        );
    			   

    				}
	             // The cursor is closed only after all rows have been read into Album objects.
	             if (imagecursor != null) {
	            	 imagecursor.close();
	             }

	         }
      
        return albumsList;
    }
    
	  /**
	   * Returns an empty list when the folder is missing, unreadable or has no matching files.
	   */
	  public static ArrayList<String> getListFiles(Context c, String folderPath) {
			
	        ArrayList<String> inFiles = new ArrayList<String>();
	        File dir = new File(folderPath);
	      
	        if(dir!=null){
	        	
	
	        FilenameFilter filter = new FilenameFilter() {
	            public boolean accept(File dir, String name) {
	                // Matching ignores case, so "Photo.JPG" is accepted, while ".jpeg" and ".gif"
	                // are not.
	                String lowercaseName = name.toLowerCase();
	                if (lowercaseName.endsWith(".jpg") || lowercaseName.endsWith(".png")) {
	                    return true;
	                } else {
	                    return false;
	                }
	            }
	        };
	        
	        // dir.list returns null when the path is not a readable directory, which the check
	        // below treats like no matches.
	        String[] files = dir.list(filter);
	        if(files!=null && files.length>0){
	        inFiles = new ArrayList<String>(Arrays.asList(files));
	        
	            for (int j = 0; j < inFiles.size(); j++) {
	            	// Turns each bare name into a full path, e.g. "a.png" in "/sdcard/Pics"
	            	// becomes "/sdcard/Pics/a.png".
	            	inFiles.set(j, dir.getAbsolutePath() + File.separator+ inFiles.get(j));
	            	
	            }
	        }
	        }
	        return inFiles;
	    }
}
