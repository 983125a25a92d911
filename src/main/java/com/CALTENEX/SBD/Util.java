/*
 * Stores and reads two strings, an auth key and a push type, in the private shared-preferences
 * file named setting; every setter and getter opens that same file by name, so a getter returns
 * what its setter wrote.
 */
package com.CALTENEX.SBD;

import android.content.Context;
import android.content.SharedPreferences;

public class Util
{
	public static void setAuthKey(String authkey, Context context)
	{
		SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		editor.putString("authKey", authkey);
		// commit writes synchronously before returning, so a getter called immediately afterwards
		// sees the new value.
		editor.commit();

	}
	
	public static void setPushType(String pushtype, Context context)
	{
		SharedPreferences pref = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		
		editor.putString("pushType", pushtype);
		editor.commit();

	}
	

	public static String getAuthKey(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		return prefs.getString("authKey", "");
	}
	
	
	public static String getPushType(Context context)
	{
		SharedPreferences prefs = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
		return prefs.getString("pushType", "");
	}

}
