package com.amax.oge.resources;

import android.content.Context;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.IDrawer;

import java.util.HashMap;
import java.util.Map;

/** Stand-in, scene library: the drawers and textures of a scene, by name. */
public class Resources {
  public enum EDefaultDrawers { SPRITE }

  private final Map<String, IDrawer> drawers = new HashMap<>();
  private final Map<String, Integer> textures = new HashMap<>();
  private final IDrawer spriteDrawer = new SpriteDrawer();

  public IDrawer getDrawer(String name) { return drawers.get(name); }
  public void addDrawer(String name, IDrawer drawer) { drawers.put(name, drawer); }
  public IDrawer getDefaultDrawer(EDefaultDrawers type) { return spriteDrawer; }
  public int getTexture(String name) { return textures.get(name); }
  public void addTexture(String name, int texture) { textures.put(name, texture); }

  public void initDrawers(Context context, OGEContext oge) {
    spriteDrawer.init(context, oge, null);
    for (IDrawer drawer : drawers.values()) {
      drawer.init(context, oge, null);
    }
  }
}
