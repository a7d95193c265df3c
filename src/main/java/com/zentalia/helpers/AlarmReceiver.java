/*
 * Handles two broadcasts: after boot it re-arms the reminder alarm, and on its own
 * "opaliNotifikaciju" action it unlocks the next background or frame drawable, stores the new
 * unlocked count through PreferencesManager and posts a big-picture notification that opens
 * MainActivity. Backgrounds and frames take turns through the "isbgntun" preference, and the other
 * kind is tried when the chosen one yields nothing. The alarm is re-armed through AlarmService
 * only after a successful unlock, so alarms stop once nothing is left to unlock.
 */
package com.zentalia.helpers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.zentalia.MainActivity;
import com.zentalia.R;

import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Bitmap of the drawable just unlocked, shown as the notification's big picture.
	 */
	public Bitmap notifImageB;
	public int maxNumberOfNotif=0;
	
	/**
	 * Set by whichever branch unlocks something; it gates the frame attempt, the background
	 * fallback and the notification.
	 */
	boolean itemUnlocked = false;
	
	String title = null;
	String text = null;
	
	/**
	 * Unlocks the next background, e.g. with number_of_bgs 10 and no stored "noub",
	 * number_of_unlocked_bgs 3 gives 3, so "bg4" is looked up and 4 is stored.
	 */
	private void unlockedBg(Context context){
		// Cleared before trying, so the next alarm tries a frame even if this attempt unlocks
		// nothing.
		PreferencesManager.getInstance(context).setBooleanValue("isbgntun", false);
		int numberOfBgsFromString = Integer.valueOf(context.getString(R.string.number_of_bgs));
		// Without a stored count the starting value is capped at the total, so a configured
		// unlocked count above the total cannot go past the last drawable.
		int numberOfUnlockedBgs = PreferencesManager.getInstance(context).getIntValue("noub", Math.min(numberOfBgsFromString,Integer.valueOf(context.getString(R.string.number_of_unlocked_bgs))));
		if(numberOfBgsFromString-numberOfUnlockedBgs>0){
			numberOfUnlockedBgs++;
			// getIdentifier returns 0 when no drawable has that name, which leaves the count
			// unchanged and itemUnlocked false.
			int bgresId = context.getResources().getIdentifier("bg"+String.valueOf(numberOfUnlockedBgs), "drawable",context.getPackageName());
			Log.d("opaliNotifikaciju", "unlockedBg  bg"+String.valueOf(numberOfUnlockedBgs));
			if(bgresId >0){
				PreferencesManager.getInstance(context).setIntValue("noub", numberOfUnlockedBgs);
				itemUnlocked = true;
				title = context.getString(R.string.notification_from_bg);
				text = context.getString(R.string.notification_main_text_bg);
				notifImageB = BitmapFactory.decodeResource(context.getResources(), bgresId);					
			}
		}
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		// Enables the feature only when backgrounds plus frames exceed 10, e.g. 6 + 5 gives 1 and
		// runs, while 4 + 5 gives -1 and ignores every broadcast, boot included.
		maxNumberOfNotif = Integer.valueOf(context.getString(R.string.number_of_bgs))+Integer.valueOf(context.getString(R.string.number_of_frames))-10;
		Log.d("opaliNotifikaciju", "isBgnextToUnlock "+String.valueOf(maxNumberOfNotif));
		
		 if(maxNumberOfNotif>0){
			if (intent.getAction().equalsIgnoreCase("android.intent.action.BOOT_COMPLETED")) {
                // Alarms set with ELAPSED_REALTIME_WAKEUP do not survive a reboot, so boot
                // schedules a fresh one.
                AlarmService as = new AlarmService(context);
                as.stopAlarm();
                as.startAlarm();
            
            }else if (intent.getAction().equalsIgnoreCase("opaliNotifikaciju")) {
				// Defaults to true, so the first alarm tries a background.
				boolean isBgnextToUnlock = PreferencesManager.getInstance(context).getBooleanValue("isbgntun",true);
				Log.d("opaliNotifikaciju", "isBgnextToUnlock "+String.valueOf(isBgnextToUnlock));
				if(isBgnextToUnlock){
					unlockedBg(context);
					Log.d("opaliNotifikaciju", "unlockedBg 1");
					
				}
				if(!itemUnlocked){
					// Set before the frame attempt so the following alarm goes back to
					// backgrounds.
					PreferencesManager.getInstance(context).setBooleanValue("isbgntun", true);
					int numberOfFrameFromString = Integer.valueOf(context.getString(R.string.number_of_frames));
					// Same defaulting as for backgrounds: stored "noufs" count, else the
					// configured unlocked frames capped at the total.
					int numberOfUnlockedFrames = PreferencesManager.getInstance(context).getIntValue("noufs", Math.min(numberOfFrameFromString,Integer.valueOf(context.getString(R.string.number_of_unlocked_frames))));
					if(numberOfFrameFromString-numberOfUnlockedFrames>0){
						numberOfUnlockedFrames++;
						int framesresId = context.getResources().getIdentifier("frame"+String.valueOf(numberOfUnlockedFrames), "drawable",context.getPackageName());						 
						Log.d("opaliNotifikaciju", "unlockedFrame  frame"+String.valueOf(numberOfUnlockedFrames));
						if(framesresId>0){
							PreferencesManager.getInstance(context).setIntValue("noufs", numberOfUnlockedFrames);
							itemUnlocked = true;
							title = context.getString(R.string.notification_from_frame);
							text = context.getString(R.string.notification_main_text_frame);
							notifImageB = BitmapFactory.decodeResource(context.getResources(), framesresId);	
						}
					}
					Log.d("opaliNotifikaciju", "unlockedFrame");
					// If no frame could be unlocked, a background is tried in its place.
					if(!itemUnlocked){
						unlockedBg(context);
						Log.d("opaliNotifikaciju", "unlockedBg 2");
						
					}
				}
				
	
	             // Posts only when an unlock set both strings; otherwise no notification is shown
	             // and no alarm is re-armed.
	             if(itemUnlocked && text!=null && title!=null){
	            	 Intent resultIntent = new Intent(context, MainActivity.class);

					// NEW_TASK is needed to start an activity from a receiver's context;
					// CLEAR_TASK makes MainActivity the only activity in that task.
					resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);

					PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent,
							PendingIntent.FLAG_UPDATE_CURRENT);

					
					NotificationManager mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	          	 
	            	 NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                     .setSmallIcon(R.drawable.ic_launcher)
                     .setContentTitle(title)
                     .setContentText(text)
                     .setDefaults(Notification.DEFAULT_ALL)
                     .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(notifImageB));
	            	 
	     			// set Intent
	     			builder.setContentIntent(resultPendingIntent);
	     			// The button reuses the tap PendingIntent; the notification id drawn below is
	     			// random in 0–999, so earlier notifications usually stay rather than being
	     			// replaced.
	     			builder.addAction(R.drawable.ic_launcher, context.getString(R.string.notification_icon_text),
	     					resultPendingIntent);

	     			// build notification
	     			mNM.notify(new Random().nextInt(1000), builder.build());
					// Schedules the next unlock from now.
					AlarmService as = new AlarmService(context);
	                as.stopAlarm();
	                as.startAlarm();
					Log.d("opaliNotifikaciju", "startAlarm");
	     			
	             }		
			}
		}
		
	}
}
