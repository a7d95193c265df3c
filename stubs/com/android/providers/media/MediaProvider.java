// Stand-in for the device's media provider (authority "media"), which Robolectric lacks: each query
// on the images table lists the .jpg and .png files under the external storage folder, hidden
// folders included, and answers through SQLiteQueryBuilder, which wraps the selection in
// parentheses as the device's provider does. Tests register it for "media".
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class MediaProvider extends ContentProvider {

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// The uri is ignored in this stub, so any query answers from the images table. The
		// device's provider chooses the table by URI.
		List<File> files = new ArrayList<File>();
		walk(Environment.getExternalStorageDirectory(), files);
		files.sort(Comparator.comparingLong(File::lastModified).thenComparing(File::getPath));
		SQLiteDatabase db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
				+ " bucket_id INTEGER, bucket_display_name TEXT, datetaken INTEGER,"
				+ " date_modified INTEGER)");
		for (File f : files) {
			File dir = f.getParentFile();
			ContentValues v = new ContentValues();
			v.put("_data", f.getAbsolutePath());
			v.put("_display_name", f.getName());
			v.put("bucket_id", dir.getAbsolutePath().toLowerCase().hashCode());
			v.put("bucket_display_name", dir.getName());
			v.put("datetaken", f.lastModified());
			v.put("date_modified", f.lastModified() / 1000);
			db.insert("images", null, v);
		}
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables("images");
		return qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	}

	private static void walk(File dir, List<File> out) {
		File[] list = dir.listFiles();
		if (list == null) return;
		for (File f : list) {
			String name = f.getName().toLowerCase();
			if (f.isDirectory()) walk(f, out);
			else if (name.endsWith(".jpg") || name.endsWith(".png")) out.add(f);
		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
