package com.amax.oge.context;

import com.amax.oge.OGEContext;
import com.amax.oge.utils.Parameters;

/** Stand-in: a behaviour that runs once a frame. */
public abstract class ASceneBehaviour {
  public ASceneBehaviour(Parameters params) {
  }

  public abstract void dt(OGEContext ctx, long absoluteTimeMS, int dtMS, float dtS);
}
