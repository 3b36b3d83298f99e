/*
 * Launcher activity that names Settings as the engine's settings activity and turns on ads through
 * the manager built in createAdsManager.
 */
package com.fentetra.stonesinwater;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.kastor.opengllivewallpaperengine.LauncherActivity;
import com.kastor.opengllivewallpaperengine.ads.GPSAdsManager;

public class Launcher extends LauncherActivity{
  public Class<?> getSettingsActivityClass(){
    return Settings.class;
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
