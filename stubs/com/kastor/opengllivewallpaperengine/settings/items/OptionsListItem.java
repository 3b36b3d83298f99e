package com.kastor.opengllivewallpaperengine.settings.items;

import android.content.*;
import android.view.View;
import android.widget.*;

import com.thoughtworks.xstream.annotations.*;

import java.util.List;

/** Stand-in: one choice among options; the first selected key is the choice. */
public abstract class OptionsListItem extends ASettingsItem {
  @XStreamAlias("option")
  public static class Option {
    @XStreamAsAttribute
    private String key, title;
  }

  private List<Option> options;
  private List<String> selectedKeys;

  public List<String> getSelectedKeys() { return selectedKeys; }

  @Override
  public void load(SharedPreferences preferences) {
    selectedKeys = List.of(preferences.getString(getKey(), selectedKeys.get(0)));
  }

  @Override
  public void save(SharedPreferences.Editor editor) { editor.putString(getKey(), selectedKeys.get(0)); }

  @Override
  public View createView(Context context, Runnable onChange) {
    RadioGroup group = new RadioGroup(context);
    for (Option option : options) {
      RadioButton button = new RadioButton(context);
      button.setText(option.title);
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
