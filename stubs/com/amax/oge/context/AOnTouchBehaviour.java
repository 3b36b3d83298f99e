package com.amax.oge.context;

import android.view.MotionEvent;

import com.amax.oge.OGEContext;
import com.amax.oge.utils.Parameters;

/** Stand-in: gets each touch as a ray from camera through push. */
public abstract class AOnTouchBehaviour {
  public AOnTouchBehaviour(Parameters params) {
  }

  public abstract void onTouch(MotionEvent event, OGEContext ctx, float[] camera, float[] push);
}
