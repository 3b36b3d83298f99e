/*
 * Brings the live wallpaper up under Robolectric through the same engine callbacks the system
 * calls, then taps it once and prints what the scene holds. startWallpaper and touch are static so
 * that WallpaperTest can reuse them as its own setup and input. The start method taps near the top
 * middle of the 1080x1920 surface and lets the main looper run for one second. It then prints the
 * scene's object names and the position of the newest drop.
 */
package com.fentetra.stonesinwater;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.kastor.opengllivewallpaperengine.OGEWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;

/** Starts the wallpaper as Android does: not a test, run by the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class Start {
  /**
   * Call order matters: the renderer builds its scene context in onSurfaceCreated and sizes it in
   * onSurfaceChanged, so the size must come second. Visibility comes last, after the scene is
   * ready. The portrait 1080x1920 size is what the tests' pixel positions assume; for example, x
   * 540 is the middle column.
   */
  static OGEWallpaper.OGEEngine startWallpaper() {
    OGEWallpaper.OGEEngine engine = (OGEWallpaper.OGEEngine) Robolectric.setupService(Wallpaper.class).onCreateEngine();
    engine.onCreate(engine.getSurfaceHolder());
    engine.onSurfaceCreated(engine.getSurfaceHolder());
    engine.onSurfaceChanged(engine.getSurfaceHolder(), 0, 1080, 1920);
    engine.onVisibilityChanged(true);
    return engine;
  }

  /**
   * Down time, event time and meta state are all 0, so only the action and the pixel position
   * carry information.
   */
  static void touch(OGEWallpaper.OGEEngine engine, int action, float x, float y) {
    engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
  }

  @Test
  public void start() {
    OGEWallpaper.OGEEngine engine = startWallpaper();
    touch(engine, MotionEvent.ACTION_DOWN, 540, 480);
    // Runs a simulated second of main-looper work so that frames queued once the engine became
    // visible are drawn before anything is read.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Index 0 of the touch list is the newest entry; WallpaperTest.newest relies on the same
    // order.
    WaterShader.Touch drop = WaterShader.touches.touches.get(0);
    System.out.println(engine.getRenderer().getOgeContext().getObjects().keySet() + ", newest drop at " + drop.x + ", " + drop.y);
  }
}
