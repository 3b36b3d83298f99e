package com.kastor.opengllivewallpaperengine;

import android.os.*;
import android.service.wallpaper.WallpaperService;
import android.view.*;

/** Stand-in: an engine draws its renderer's frames on the main thread while visible. */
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
