package com.fentetra.stonesinwater;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.kastor.opengllivewallpaperengine.OGEWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Starts the wallpaper as Android does; not a test, run only by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  /** The service's engine on a portrait surface, visible. */
  static OGEWallpaper.OGEEngine startWallpaper() {
    OGEWallpaper.OGEEngine engine = (OGEWallpaper.OGEEngine) Robolectric.setupService(Wallpaper.class).onCreateEngine();
    engine.onCreate(engine.getSurfaceHolder());
    engine.onSurfaceCreated(engine.getSurfaceHolder());
    engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
    engine.onVisibilityChanged(true);
    return engine;
  }

  static void touch(OGEWallpaper.OGEEngine engine, int action, float x, float y) {
    engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  static void runFrames(long ms) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
  }

  @Test
  public void start() {
    OGEWallpaper.OGEEngine engine = startWallpaper();
    runFrames(500);
    touch(engine, MotionEvent.ACTION_DOWN, 540, 480);
    runFrames(500);
    engine.getRenderer().getOgeContext().getObjects().forEach((name, object) -> System.out.println(
        "scene object " + name + " drawn by " + object.getModelDrawer().getClass().getSimpleName()));
    WaterShader.Touch drop = WaterShader.touches.touches.get(0);
    System.out.println("newest drop at x=" + drop.x + " y=" + drop.y);
  }
}
