/*
 * Stand-in for GCMBaseIntentService of Google's GCM client library (gcm.jar), which no package
 * registry serves. It hands each intent that Google's push service would deliver to the callback
 * that matches it; registering with the service, receivers and retries are not part of it.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService
{
	protected GCMBaseIntentService(String senderId)
	{
		super("GCMIntentService-" + senderId);
	}

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onError(Context context, String errorId);

	@Override
	protected final void onHandleIntent(Intent intent)
	{
		Context context = getApplicationContext();
		String action = intent.getAction();
		if ("com.google.android.c2dm.intent.RECEIVE".equals(action))
		{
			// Every RECEIVE goes to onMessage here, while the GCM library sends deleted_messages
			// notices to onDeletedMessages instead.
			onMessage(context, intent);
		}
		else if ("com.google.android.c2dm.intent.REGISTRATION".equals(action))
		{
			if (intent.getStringExtra("registration_id") != null)
				onRegistered(context, intent.getStringExtra("registration_id"));
			else if (intent.getStringExtra("unregistered") != null)
				onUnregistered(context, intent.getStringExtra("unregistered"));
			else
				onError(context, intent.getStringExtra("error"));
		}
	}
}
