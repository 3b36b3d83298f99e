/*
 * Wallpaper renderer that loads the scene from asset configuration files, then adds a touch
 * handler and the random-drop behaviour. Touches are projected onto the z = -500 plane, mapped to
 * 0..1 coordinates and pushed onto WaterShader's shared touch stack. update applies every stored
 * setting to the scene again.
 */
package com.fentetra.stonesinwater;

import android.content.Context;
import android.view.MotionEvent;

import com.amax.oge.OGEContext;
import com.amax.oge.configuration.ConfigurationReader;
import com.amax.oge.context.AOnTouchBehaviour;
import com.amax.oge.utils.CollisionDetector;
import com.kastor.opengllivewallpaperengine.OGEWallpaper;
import com.kastor.opengllivewallpaperengine.WallpaperRenderer;

public class Renderer extends WallpaperRenderer {

	public Renderer(Context context, OGEWallpaper lwp) {
		super(context, lwp);
	}

	public static boolean WATER_EFFECT_ONLY_ON_TAP = true;
	long minTouchPeriod = 75;
	long lastTouchTime = 0;
	@Override
	public void initialize(OGEContext ctx) {
		ConfigurationReader cr = new ConfigurationReader(ctx);
		cr.readContextConfigurationFromAssets("context.xml");
		cr.readResourcesConfigurationFromAssets("resources.xml");
		cr.readSceneConfigurationFromAssets("scene.xml");
		cr.readResourcesScenePair("glowworms/glowworms");
		cr.readResourcesScenePair("glowworms/fireflies");
		ctx.getOnTouchBehaviours().add(new AOnTouchBehaviour(null) {
			
			@Override
			public void onTouch(MotionEvent event, final OGEContext ctx, final float[] camera, final float[] push) {
				if(WATER_EFFECT_ONLY_ON_TAP && event.getAction()!=MotionEvent.ACTION_DOWN){
					return;
				} 
				// A touch that arrives within 75 ms of the last one is ignored.
				if ((System.currentTimeMillis()-lastTouchTime)<=minTouchPeriod)
					return;
				float[] touchPoint = CollisionDetector.getCollisionPointWithZPlane(camera, push, -500);
				if (Math.abs(touchPoint[0])<512 && Math.abs(touchPoint[1])<512 ){
					// Maps the ±512 square to 0..1 with y flipped: a hit at (256, -256) becomes
					// (0.75, 0.75). The add at 0 plus the pop keeps the stack at 20.
					WaterShader.Touch touch = new WaterShader.Touch((touchPoint[0] + 512)/1024, 1-(touchPoint[1] + 512)/1024,System.currentTimeMillis());
					WaterShader.touches.touches.add(0, touch);
					WaterShader.touches.touches.pop(); // remove last
				}
				// Updated even when the point misses the plane, so any event that passes the
				// filters restarts the throttle.
				lastTouchTime  = System.currentTimeMillis();
			}
		});
		ctx.getSceneBehaviours().add(new RandomDropsSceneBehaviour(null));
	}

	@Override
	public void update() {
		API.getSettings(getContext()).apply(getOgeContext());		
	}
}
