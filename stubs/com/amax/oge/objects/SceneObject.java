package com.amax.oge.objects;

import android.opengl.Matrix;

import com.amax.oge.OGEContext;
import com.amax.oge.resources.models.Model;

/** Stand-in: an object of the scene with its model, place, scale and drawer. */
public class SceneObject {
  private final OGEContext scene;
  protected Model model;
  private IDrawer modelDrawer;
  private float x, y, z, scale = 1;

  public SceneObject(OGEContext scene, Model model) {
    this.scene = scene;
    this.model = model;
  }

  public float[] getModelMatrix() {
    float[] m = new float[16];
    Matrix.setIdentityM(m, 0);
    Matrix.translateM(m, 0, x, y, z);
    Matrix.scaleM(m, 0, scale, scale, scale);
    return m;
  }

  public void setPosition(float x, float y, float z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public OGEContext getScene() { return scene; }
  public Model getModel() { return model; }
  public IDrawer getModelDrawer() { return modelDrawer; }
  public void setModelDrawer(IDrawer modelDrawer) { this.modelDrawer = modelDrawer; }
  public void setScaleMultiplier(float scale) { this.scale = scale; }
}
