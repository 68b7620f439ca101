// Stand-in for the StartApp ad: the back press shows no ad and leaves the back handling to the caller.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

	public static void onBackPressed(Context context) {
	}
}
