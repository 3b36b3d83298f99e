package com.kastor.opengllivewallpaperengine.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.*;

import com.amaxsoftware.common.ads.IActivityAdsManager;

/** Stand-in for an ad service: a placeholder banner naming its unit; no network. */
public class GPSAdsManager implements IActivityAdsManager {
  private final String bannerUnitId;

  public GPSAdsManager(String bannerUnitId, String interstitialUnitId) {
    this.bannerUnitId = bannerUnitId;
  }

  @Override
  public void showAds(Activity activity) {
    TextView banner = new TextView(activity);
    banner.setText("Ad banner " + bannerUnitId);
    banner.setTextColor(Color.WHITE);
    banner.setBackgroundColor(Color.DKGRAY);
    activity.addContentView(banner, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
  }
}
