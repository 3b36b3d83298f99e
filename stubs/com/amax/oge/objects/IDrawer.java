package com.amax.oge.objects;

import android.content.Context;

import com.amax.oge.OGEContext;
import com.amax.oge.utils.Parameters;

/** Stand-in: draws scene objects; init runs before any draw. */
public interface IDrawer {
  void init(Context ctx, OGEContext oge, Parameters data);

  void draw(SceneObject sceneObject);
}
