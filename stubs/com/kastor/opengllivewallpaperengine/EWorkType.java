package com.kastor.opengllivewallpaperengine;

/** Stand-in, wallpaper engine: the edition that the settings are for. */
public enum EWorkType {
  PRO
}
