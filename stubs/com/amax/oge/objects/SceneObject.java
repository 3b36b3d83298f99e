package com.amax.oge.objects;

import android.opengl.Matrix;

import com.amax.oge.OGEContext;
import com.amax.oge.resources.models.Model;

/** Stand-in, scene library: an object of the scene with its model, place, scale and drawer. */
public class SceneObject {
  private final OGEContext scene;
  protected Model model;
  private IDrawer modelDrawer;
  private final float[] position = new float[3];
  private float scale = 1;

  public SceneObject(OGEContext scene, Model model) {
    this.scene = scene;
    this.model = model;
  }

  public float[] getModelMatrix() {
    float[] m = new float[16];
    Matrix.setIdentityM(m, 0);
    Matrix.translateM(m, 0, position[0], position[1], position[2]);
    Matrix.scaleM(m, 0, scale, scale, scale);
    return m;
  }

  public void setPosition(float x, float y, float z) {
    position[0] = x;
    position[1] = y;
    position[2] = z;
  }

  public OGEContext getScene() { return scene; }
  public Model getModel() { return model; }
  public IDrawer getModelDrawer() { return modelDrawer; }
  public void setModelDrawer(IDrawer modelDrawer) { this.modelDrawer = modelDrawer; }
  public void setScaleMultiplier(float scale) { this.scale = scale; }
}
