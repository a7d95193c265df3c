/*
 * Schedules and cancels the one-shot wakeup alarm that delivers the "opaliNotifikaciju" broadcast
 * to AlarmReceiver. The delay depends on the current hour, so alarms land during daytime.
 */
package com.zentalia.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

	public class AlarmService {

	    public Context context;
	    public PendingIntent alarmSender;
	    public AlarmManager am; 

	    public AlarmService(Context context) {
	        this.context = context;
	    }

	  
	    /**
	     * Starts the Alarm
	     */
	    public void startAlarm() {
	        // The hour is read one minute ahead of now, so 09:59:30 counts as hour 10.
	        Calendar alarmTime = Calendar.getInstance();
	        alarmTime.add(Calendar.MINUTE, 1);
	        Intent intent = new Intent(this.context, AlarmReceiver.class);
	        intent.setAction("opaliNotifikaciju");
	         // Request code 0 and the same intent give the same PendingIntent each time, so am.set
	         // replaces any pending alarm instead of adding one.
	         alarmSender = PendingIntent.getBroadcast(this.context, 0, intent, 0);
	        am = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
	
	        int hours = alarmTime.get(Calendar.HOUR_OF_DAY);
	        // delay in hours, converted to milliseconds below
	        int delay;
	        
	        // Each delay lands the alarm between 10:00 and 19:59: hour 8 plus 34 gives 18:00, hour
	        // 15 plus 24 gives 15:00, and hour 21 plus 14 gives 11:00 the next day.
	        if(hours<10){
	        	delay = 34;
	        }else if(hours<20){
	        	delay = 24;
	        }else{
	        	delay = 14;
	        }

	        // The largest case, 34 hours, is 122,400,000 ms, well inside int range.
	        delay = delay*60*60*1000;
	        
	        // Measured from time since boot and wakes the device when due.
	        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, alarmSender); 

	    }

	  
	    /**
	     * Stops the Alarm
	     */
	    public void stopAlarm() {
	        // Cancels the alarm held by this instance, then clears both fields.
	        am  = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	        am.cancel(alarmSender);
	        alarmSender = null;
	        am = null;
	    }
}
