package com.amax.oge.objects.sprite;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.SceneObject;
import com.amax.oge.resources.models.Model;

/** Stand-in: a textured grid; its texture id is kept in its model. */
public class Sprite extends SceneObject {
  public Sprite(OGEContext scene, Model model) { super(scene, model); }

  public int getTexture() { return model.getTexture(); }
  public void setTexture(int texture) { model.setTexture(texture); }

  public void setModel(Model model) {
    model.setTexture(getTexture());
    this.model = model;
  }
}
