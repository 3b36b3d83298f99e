package com.kastor.opengllivewallpaperengine.settings.items;

import android.content.*;
import android.view.View;

import com.amax.oge.OGEContext;

/** Stand-in: a setting, stored under its key and shown under its title. */
public abstract class ASettingsItem {
  private String key;
  private String title;

  public abstract void apply(OGEContext ctx);

  public abstract void load(SharedPreferences preferences);

  public abstract void save(SharedPreferences.Editor editor);

  public abstract View createView(Context context, Runnable onChange);

  public String getKey() { return key; }
  public void setKey(String key) { this.key = key; }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
}
