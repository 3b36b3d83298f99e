package com.kastor.opengllivewallpaperengine.settings.items;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.amax.oge.OGEContext;

/** Stand-in, wallpaper engine: a setting, stored under its key and shown under its title. */
public abstract class ASettingsItem {
  private String key;
  private String title;

  public abstract void apply(OGEContext ctx);

  public abstract void load(SharedPreferences preferences);

  public abstract void save(SharedPreferences.Editor editor);

  public abstract View createView(Context context, Runnable onChange);

  /** "@name" is the string resource of that name; other text stays as it is. */
  public static CharSequence text(Context context, String text) {
    return text.startsWith("@")
        ? context.getString(context.getResources().getIdentifier(text.substring(1), "string", context.getPackageName()))
        : text;
  }

  public String getKey() { return key; }
  public void setKey(String key) { this.key = key; }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
}
