/*
 * Scene behaviour that, while ENABLED, adds a ripple at a random spot every PERIODICITY ms by
 * pushing onto WaterShader's shared touch stack.
 */
package com.fentetra.stonesinwater;

import com.amax.oge.OGEContext;
import com.amax.oge.context.ASceneBehaviour;
import com.amax.oge.utils.Parameters;

public class RandomDropsSceneBehaviour extends ASceneBehaviour {
  
  public static boolean ENABLED = true;
  public static int PERIODICITY = 2500; // in ms
  
  protected long lastDropTime = 0;
  
  
  public RandomDropsSceneBehaviour(Parameters params) {
    super(params);
  }

  @Override
  public void dt(OGEContext ctx, long absoluteTimeMS, int dtMS, float dtS) {
    if (!ENABLED)
      return;
    // The comparison is strict, and lastDropTime starts at 0.
    if ((absoluteTimeMS-lastDropTime) > PERIODICITY){
      lastDropTime  = absoluteTimeMS;
      WaterShader.Touches touches = WaterShader.touches;
      
      // Coordinates fall in [0.15, 0.85), away from the edges. The drop goes in at index 0, and
      // pop drops the oldest, keeping 20 entries.
      touches.touches.add(0, new WaterShader.Touch(0.15f + ctx.getRandom().nextFloat()*0.7f, 
                                       0.15f + ctx.getRandom().nextFloat()*0.7f,
                                      absoluteTimeMS));
      touches.touches.pop();
    }
      
  }

}
