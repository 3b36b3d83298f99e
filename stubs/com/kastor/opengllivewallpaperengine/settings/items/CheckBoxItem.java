package com.kastor.opengllivewallpaperengine.settings.items;

import android.content.*;
import android.view.View;
import android.widget.CheckBox;

/** Stand-in: an on/off setting. */
public abstract class CheckBoxItem extends ASettingsItem {
  private boolean state;

  public boolean getState() { return state; }

  @Override
  public void load(SharedPreferences preferences) { state = preferences.getBoolean(getKey(), state); }

  @Override
  public void save(SharedPreferences.Editor editor) { editor.putBoolean(getKey(), state); }

  @Override
  public View createView(Context context, Runnable onChange) {
    CheckBox box = new CheckBox(context);
    box.setChecked(state);
    box.setOnCheckedChangeListener((view, checked) -> {
      state = checked;
      onChange.run();
    });
    return box;
  }
}
