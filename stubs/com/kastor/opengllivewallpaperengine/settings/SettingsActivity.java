package com.kastor.opengllivewallpaperengine.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.*;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.kastor.opengllivewallpaperengine.settings.items.ASettingsItem;

/** Stand-in: the settings screen, a row per item; a change is stored at once. */
public abstract class SettingsActivity extends Activity {
  public abstract SettingsManager getSettingsManager();

  protected abstract IActivityAdsManager createAdsManager();

  protected abstract boolean displayAds();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SettingsManager manager = getSettingsManager();
    LinearLayout list = new LinearLayout(this);
    list.setOrientation(LinearLayout.VERTICAL);
    for (ASettingsItem item : manager.getItems()) {
      TextView title = new TextView(this);
      String text = item.getTitle();
      // "@name" is the string resource of that name.
      title.setText(text.startsWith("@") ? getString(getResources().getIdentifier(text.substring(1), "string", getPackageName())) : text);
      list.addView(title);
      list.addView(item.createView(this, () -> manager.store(item)));
    }
    ScrollView scroll = new ScrollView(this);
    scroll.addView(list);
    setContentView(scroll);
    if (displayAds())
      createAdsManager().showAds(this);
  }
}
