package com.kastor.opengllivewallpaperengine;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.amax.oge.OGEContext;
import com.amax.oge.context.*;
import com.amax.oge.objects.SceneObject;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Stand-in: the GL renderer of one OGE scene. */
public abstract class WallpaperRenderer implements GLSurfaceView.Renderer {
  private final Context context;
  private OGEContext ogeContext;
  private long lastFrameTime;

  public WallpaperRenderer(Context context, OGEWallpaper lwp) {
    this.context = context;
  }

  public abstract void initialize(OGEContext ctx);

  public abstract void update();

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    ogeContext = new OGEContext(context);
    initialize(ogeContext);
    ogeContext.getResources().initDrawers(context, ogeContext);
    update();
    lastFrameTime = System.currentTimeMillis();
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    glViewport(0, 0, width, height);
    ogeContext.setSize(width, height);
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    long now = System.currentTimeMillis();
    int dtMS = (int) (now - lastFrameTime);
    lastFrameTime = now;
    for (ASceneBehaviour behaviour : ogeContext.getSceneBehaviours())
      behaviour.dt(ogeContext, now, dtMS, dtMS / 1000f);
    glClear(GL_COLOR_BUFFER_BIT);
    for (SceneObject object : ogeContext.getObjects().values())
      object.getModelDrawer().draw(object);
  }

  public void onTouchEvent(MotionEvent event) {
    float[] push = ogeContext.unproject(event.getX(), event.getY());
    for (AOnTouchBehaviour behaviour : ogeContext.getOnTouchBehaviours())
      behaviour.onTouch(event, ogeContext, new float[3], push);
  }

  public Context getContext() { return context; }
  public OGEContext getOgeContext() { return ogeContext; }
}
