/*
 * Checks that Util saves an auth key and a push type per context, returns empty strings before any
 * write, and keeps the two values apart.
 */
package com.CALTENEX.SBD;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilTest
{
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void authKeyIsSavedAndReadBack()
	{
		// An unset value reads back as an empty string, not null.
		assertEquals("", Util.getAuthKey(context));
		Util.setAuthKey("key-1", context);
		assertEquals("key-1", Util.getAuthKey(context));
		// Writing the auth key must not fill in the push type.
		assertEquals("", Util.getPushType(context));
	}

	@Test
	public void pushTypeIsSavedApartFromAuthKey()
	{
		assertEquals("", Util.getPushType(context));
		Util.setAuthKey("key-1", context);
		Util.setPushType("all", context);
		assertEquals("all", Util.getPushType(context));
		assertEquals("key-1", Util.getAuthKey(context));
	}
}
