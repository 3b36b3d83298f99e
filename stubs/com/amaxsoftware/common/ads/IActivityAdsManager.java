package com.amaxsoftware.common.ads;

import android.app.Activity;

/** Stand-in: shows an activity's ads. */
public interface IActivityAdsManager {
  void showAds(Activity activity);
}
