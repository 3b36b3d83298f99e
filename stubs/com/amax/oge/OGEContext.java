package com.amax.oge;

import android.content.Context;
import android.opengl.Matrix;

import com.amax.oge.context.*;
import com.amax.oge.objects.SceneObject;
import com.amax.oge.resources.Resources;

import java.util.*;

/** Stand-in: a scene; its camera is at the origin, looking down -z. */
public class OGEContext {
  private final Context context;
  private final Resources resources = new Resources();
  private final Map<String, SceneObject> objects = new LinkedHashMap<>();
  private final List<AOnTouchBehaviour> onTouchBehaviours = new ArrayList<>();
  private final List<ASceneBehaviour> sceneBehaviours = new ArrayList<>();
  private final Random random = new Random();
  private final float[] viewMatrix = new float[16], projectionMatrix = new float[16];
  private float fieldOfView, near, far;
  private int width, height;

  public OGEContext(Context context) {
    this.context = context;
    Matrix.setIdentityM(viewMatrix, 0);
  }

  public void setProjection(float fieldOfView, float near, float far) {
    this.fieldOfView = fieldOfView;
    this.near = near;
    this.far = far;
  }

  public void setSize(int width, int height) {
    this.width = width;
    this.height = height;
    Matrix.perspectiveM(projectionMatrix, 0, fieldOfView, (float) width / height, near, far);
  }

  /** The point on the near plane under the screen point (x, y), y counted down from the top. */
  public float[] unproject(float x, float y) {
    float[] inverse = new float[16], p = new float[4];
    Matrix.invertM(inverse, 0, projectionMatrix, 0);
    Matrix.multiplyMV(p, 0, inverse, 0, new float[] {2 * x / width - 1, 1 - 2 * y / height, -1, 1}, 0);
    return new float[] {p[0] / p[3], p[1] / p[3], p[2] / p[3]};
  }

  public Context getContext() { return context; }
  public Resources getResources() { return resources; }
  public Map<String, SceneObject> getObjects() { return objects; }
  public List<AOnTouchBehaviour> getOnTouchBehaviours() { return onTouchBehaviours; }
  public List<ASceneBehaviour> getSceneBehaviours() { return sceneBehaviours; }
  public Random getRandom() { return random; }
  public float[] getViewMatrix() { return viewMatrix; }
  public float[] getProjectionMatrix() { return projectionMatrix; }
}
