package com.kastor.opengllivewallpaperengine.ads;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amaxsoftware.common.ads.IActivityAdsManager;

/** Stand-in for an ad service: no network, no real ads; a placeholder banner that names its unit. */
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
    banner.setPadding(16, 24, 16, 24);
    activity.addContentView(banner, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
  }
}
