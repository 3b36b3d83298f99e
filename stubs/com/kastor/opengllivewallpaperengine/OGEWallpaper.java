package com.kastor.opengllivewallpaperengine;

import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Stand-in, wallpaper engine: each engine runs its own renderer, on the main thread
 * (no GL surface or EGL), about 30 frames a second while visible.
 */
public abstract class OGEWallpaper extends WallpaperService {
  public abstract WallpaperRenderer getNewRenderer(OGEWallpaper lwp);

  @Override
  public Engine onCreateEngine() {
    return new OGEEngine();
  }

  public class OGEEngine extends Engine {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WallpaperRenderer renderer = getNewRenderer(OGEWallpaper.this);
    private final Runnable frame = this::drawFrame;

    private void drawFrame() {
      renderer.onDrawFrame(null);
      handler.postDelayed(frame, 33);
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
      setTouchEventsEnabled(true);
    }

    @Override
    public void onSurfaceCreated(SurfaceHolder holder) {
      renderer.onSurfaceCreated(null, null);
    }

    @Override
    public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      renderer.onSurfaceChanged(null, width, height);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
      handler.removeCallbacks(frame);
      if (visible) {
        renderer.update();
        handler.post(frame);
      }
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
      renderer.onTouchEvent(event);
    }

    public WallpaperRenderer getRenderer() {
      return renderer;
    }
  }
}
