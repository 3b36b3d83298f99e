package com.kastor.opengllivewallpaperengine;

/** Stand-in: the edition that the settings are for. */
public enum EWorkType {
  PRO
}
