package com.kastor.opengllivewallpaperengine.settings.items;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.util.ArrayList;
import java.util.List;

/** Stand-in, wallpaper engine: one choice among options; the first selected key is the choice. */
public abstract class OptionsListItem extends ASettingsItem {
  @XStreamAlias("option")
  public static class Option {
    @XStreamAsAttribute
    private String key, title;
  }

  private List<Option> options = new ArrayList<>();
  private List<String> selectedKeys = new ArrayList<>();

  public List<String> getSelectedKeys() { return selectedKeys; }

  @Override
  public void load(SharedPreferences preferences) {
    if (preferences.contains(getKey())) {
      selectedKeys = List.of(preferences.getString(getKey(), null));
    }
  }

  @Override
  public void save(SharedPreferences.Editor editor) { editor.putString(getKey(), selectedKeys.get(0)); }

  @Override
  public View createView(Context context, Runnable onChange) {
    RadioGroup group = new RadioGroup(context);
    for (Option option : options) {
      RadioButton button = new RadioButton(context);
      button.setText(text(context, option.title));
      group.addView(button);
      button.setChecked(option.key.equals(selectedKeys.get(0)));
      button.setOnClickListener(view -> {
        selectedKeys = List.of(option.key);
        onChange.run();
      });
    }
    return group;
  }
}
