package com.kastor.opengllivewallpaperengine.settings.items;

import android.content.*;
import android.view.View;
import android.widget.*;

/** Stand-in: a value from 0 to max in steps; the bar's progress is value / step. */
public abstract class SeekbarItem extends ASettingsItem {
  private int value, max = 100, step = 1;
  private transient TextView description;

  public int getValue() { return value; }

  public void updateSeekbarDescription(int progress) { setSeekBarDescription(String.valueOf(progress * step)); }

  public void setSeekBarDescription(String text) { description.setText(text); }

  @Override
  public void load(SharedPreferences preferences) { value = preferences.getInt(getKey(), value); }

  @Override
  public void save(SharedPreferences.Editor editor) { editor.putInt(getKey(), value); }

  @Override
  public View createView(Context context, Runnable onChange) {
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.VERTICAL);
    SeekBar bar = new SeekBar(context);
    bar.setMax(max / step);
    bar.setProgress(value / step);
    description = new TextView(context);
    row.addView(bar);
    row.addView(description);
    updateSeekbarDescription(bar.getProgress());
    bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        value = progress * step;
        updateSeekbarDescription(progress);
        onChange.run();
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {
      }
    });
    return row;
  }
}
