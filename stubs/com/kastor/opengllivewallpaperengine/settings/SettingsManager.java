package com.kastor.opengllivewallpaperengine.settings;

import android.content.*;

import com.amax.oge.OGEContext;
import com.kastor.opengllivewallpaperengine.EWorkType;
import com.kastor.opengllivewallpaperengine.settings.items.ASettingsItem;
import com.thoughtworks.xstream.annotations.*;

import java.util.*;

/** Stand-in: the items of the settings file, stored in SharedPreferences. */
@XStreamAlias("settings")
public class SettingsManager {
  @XStreamImplicit
  private List<ASettingsItem> items = new ArrayList<>();
  transient Context context;

  public void setWorkType(EWorkType workType) {
  }

  public List<ASettingsItem> getItems() { return items; }

  public void init() {
    for (ASettingsItem item : items)
      item.load(preferences());
  }

  public void store(ASettingsItem item) {
    SharedPreferences.Editor editor = preferences().edit();
    item.save(editor);
    editor.apply();
  }

  public void apply(OGEContext ctx) {
    for (ASettingsItem item : items)
      item.apply(ctx);
  }

  private SharedPreferences preferences() {
    return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
  }
}
