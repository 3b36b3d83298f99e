package com.kastor.opengllivewallpaperengine.settings;

import android.content.Context;

import com.kastor.opengllivewallpaperengine.settings.items.OptionsListItem;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;

import java.io.*;

/** Stand-in: reads the settings file from assets with XStream. */
public class SettingsReader {
  private static final Class<?>[] OWN_CLASSES = {SettingsManager.class, OptionsListItem.Option.class};
  private Class<?>[] additionalClasses = {};

  public void setAdditionalClassesWithAnnonations(Class<?>[] classes) {
    additionalClasses = classes;
  }

  public SettingsManager getConfiguredSM(Context context, String file) throws IOException {
    XStream xstream = new XStream(new PureJavaReflectionProvider());
    xstream.processAnnotations(OWN_CLASSES);
    xstream.processAnnotations(additionalClasses);
    xstream.allowTypes(OWN_CLASSES);
    xstream.allowTypes(additionalClasses);
    try (InputStream in = context.getAssets().open(file)) {
      SettingsManager manager = (SettingsManager) xstream.fromXML(in);
      manager.context = context;
      return manager;
    }
  }
}
