/*
 * Receives Google Cloud Messaging callbacks in a background intent service. Registration,
 * unregistration and errors are only logged. Each incoming message becomes a status-bar
 * notification that opens MainActivity, plus a short toast. The sender ID is handed to the base
 * class at construction. The toast goes through a Handler built when the service object is
 * created, so the toast is shown on that thread rather than on the worker thread that delivers
 * onMessage.
 */
package com.CALTENEX.SBD;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gcm.GCMBaseIntentService;

public class GCMIntentService extends GCMBaseIntentService
{
	private final String LOG_TAG = "GCMIntentService";
	private static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID"; // GCM Sender ID

	public GCMIntentService()
	{
		super(GCM_SENDER_ID);
	}

	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#onRegistered(android.content.Context, java.lang.String)
	 */
	@Override
	protected void onRegistered(Context context, String registrationId)
	{
		Log.d(LOG_TAG, "onRegistered : "+registrationId);
	}

	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#onUnregistered(android.content.Context, java.lang.String)
	 */
	@Override
	protected void onUnregistered(Context context, String registrationId)
	{
		Log.d(LOG_TAG, "onUnregistered : "+registrationId);
	}

	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#onMessage(android.content.Context, android.content.Intent)
	 */
	@Override
	protected void onMessage(Context context, Intent intent)
	{
		String strTitle = intent.getStringExtra("title");
		// Declared final because the Runnable below reads it; this extra, like title, is null when
		// the sender omits it.
		final String strMsg = intent.getStringExtra("message");

		NotificationManager notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Intent notificationintent = new Intent(context, MainActivity.class);
		notificationintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pendingintent = PendingIntent.getActivity(context, 0, notificationintent, 0);

		Notification myNotification = new Notification();
		// The icon is looked up by resource name at runtime; getIdentifier returns 0 if this
		// package has no drawable named app_icon.
		myNotification.icon = getResources().getIdentifier("app_icon","drawable",getPackageName());
		myNotification.defaults = Notification.DEFAULT_ALL;
		myNotification.flags = Notification.FLAG_AUTO_CANCEL;
		myNotification.tickerText = "Siêu Sao Bóng Đá";
		myNotification.setLatestEventInfo(context,strTitle,strMsg, pendingintent);
		// The fixed ID 0 makes a newer message replace the previous notification instead of adding
		// another.
		notificationmanager.notify(0, myNotification);

		// Show the message on the main thread as a toast
		postHandler.post(new Runnable()
		{
			@Override
			public void run()
			{
				Toast.makeText(getApplicationContext(), strMsg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.google.android.gcm.GCMBaseIntentService#onError(android.content.Context, java.lang.String)
	 */
	@Override
	protected void onError(Context context, String errorId)
	{
		Log.d(LOG_TAG, "onError : "+errorId);
	}
	
	/**
	 * Created during field initialisation, so it binds to the looper of the thread constructing
	 * the service, not to the onMessage worker thread.
	 */
	private Handler postHandler = new Handler();
}
