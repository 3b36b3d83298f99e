/*
 * Live wallpaper service that gives the engine a new Renderer whenever it asks for one.
 */
package com.fentetra.stonesinwater;

import com.kastor.opengllivewallpaperengine.OGEWallpaper;
import com.kastor.opengllivewallpaperengine.WallpaperRenderer;

public class Wallpaper extends OGEWallpaper {

	@Override
	public WallpaperRenderer getNewRenderer(OGEWallpaper lwp) {
		return new Renderer(this, lwp);
	}

}
