// Stand-in for the StartApp ad SDK: init takes the app's ids and starts no ad service.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
