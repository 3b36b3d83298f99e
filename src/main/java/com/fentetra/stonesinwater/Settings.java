/*
 * Settings screen that edits the same SettingsManager the renderer applies. It fetches that
 * manager with the application context rather than the activity, and turns on ads through its own
 * ads manager.
 */
package com.fentetra.stonesinwater;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.kastor.opengllivewallpaperengine.ads.GPSAdsManager;
import com.kastor.opengllivewallpaperengine.settings.SettingsActivity;
import com.kastor.opengllivewallpaperengine.settings.SettingsManager;

public class Settings extends SettingsActivity {
  
  @Override
  public SettingsManager getSettingsManager(){
    return API.getSettings(getApplicationContext());
  }
	@Override
	protected IActivityAdsManager createAdsManager() {
		return new GPSAdsManager("ca-app-pub-0000000000000000/0000000000", "ca-app-pub-0000000000000000/1111111111");
	}

	@Override
	protected boolean displayAds() {
		return true;
	}
}
