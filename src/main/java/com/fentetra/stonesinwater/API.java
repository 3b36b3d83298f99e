/*
 * Defines the wallpaper's user options and the one SettingsManager that holds them. getSettings
 * builds that manager from settings.xml on first use, and Renderer and the Settings screen both
 * share it. Each item's apply pushes its value into the scene. Some items edit the "bg" object
 * directly. Others set static fields that Renderer, WaterShader and RandomDropsSceneBehaviour read
 * on each touch, frame or draw.
 */
package com.fentetra.stonesinwater;

import android.content.Context;
import android.util.Log;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.SceneObject;
import com.amax.oge.objects.sprite.Sprite;
import com.amax.oge.objects.sprite.SpriteModelFactory;
import com.amax.oge.resources.Resources;
import com.amax.oge.utils.GLESUitls;
import com.kastor.opengllivewallpaperengine.EWorkType;
import com.kastor.opengllivewallpaperengine.settings.SettingsManager;
import com.kastor.opengllivewallpaperengine.settings.SettingsReader;
import com.kastor.opengllivewallpaperengine.settings.items.CheckBoxItem;
import com.kastor.opengllivewallpaperengine.settings.items.OptionsListItem;
import com.kastor.opengllivewallpaperengine.settings.items.SeekbarItem;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.IOException;

public class API {

  /**
   * Created on the first getSettings call and reused after that, whatever Context later callers
   * pass.
   */
  static private SettingsManager settings;
  protected static boolean waterEffectEnabled = true;  

  protected static String sign;
  protected static String bg;

  public static SettingsManager getSettings(Context c){
    if (settings==null){
      try {
        SettingsReader sr = new SettingsReader();
        // The nested item classes are given to the reader so their @XStreamAlias names can be
        // resolved while settings.xml is parsed; a new item class must be added here too.
        sr.setAdditionalClassesWithAnnonations(new Class[]{Bg.class,
          WaterEffectOnlyOnTap.class, WaterEffectEnabled.class, WaterEffectDetalizationLevel.class, WaterEffectWavePower.class, WaterPoints.class, WaterEffectRandomDrops.class});
        settings = sr.getConfiguredSM(c, "settings.xml"); 
      } catch( IOException e ) {
        e.printStackTrace();
      }
      settings.setWorkType(EWorkType.PRO);
      settings.init();      
    }
    return settings;
  }

  /**
   * Sets the background to bgs/<first selected key>.jpg from assets, deleting the previous GL
   * texture first when its id is positive.
   */
  @XStreamAlias("Bg")
  public static class Bg extends OptionsListItem {
    @Override
    public void apply(OGEContext ctx) {
      String option = getSelectedKeys().get(0);
      SceneObject bgSprite = ctx.getObjects().get("bg"); 
      if (bgSprite.getModel().getTexture()>0){
        GLESUitls.deleteTexture(bgSprite.getModel().getTexture());
      }
      try {
        ((Sprite)bgSprite).setTexture(GLESUitls.loadTextureFromAssets(ctx.getContext(), "bgs/" + option + ".jpg"));
      } catch (IOException e) {
        e.printStackTrace();
      }      
    }
  }

  /**
   * Copied into Renderer.WATER_EFFECT_ONLY_ON_TAP; when true, the touch handler ignores every
   * event except ACTION_DOWN.
   */
  @XStreamAlias("WaterEffectOnlyOnTap")
  public static class WaterEffectOnlyOnTap extends CheckBoxItem {
    @Override
    public void apply(OGEContext ctx) {
      Renderer.WATER_EFFECT_ONLY_ON_TAP = getState();
    }
  }
  
 
 /**
  * Rebuilds the "bg" model from the selected key parsed as an int. WaterShader computes waves per
  * vertex, so this model's vertices are where the distortion is sampled.
  */
 @XStreamAlias("WaterEffectDetalizationLevel")
  public static class WaterEffectDetalizationLevel extends OptionsListItem {
    @Override
    public void apply(OGEContext ctx) {
      Sprite bg = (Sprite) ctx.getObjects().get("bg");
      int level = Integer.parseInt(getSelectedKeys().get(0));
      bg.setModel(SpriteModelFactory.createModel(2, 2, 0, 0f, 0f, 1f, 1f, level, level));
      bg.setScaleMultiplier(512);
    }
  }

  
 @XStreamAlias("WaterEffectWavePower")
  public static class WaterEffectWavePower extends SeekbarItem {

    @Override
    public void updateSeekbarDescription(int progress) {
      setSeekBarDescription(new StringBuilder().append(progress*10).append("%").toString());

    }
    @Override
    public void apply(OGEContext ctx) {
      // Each seekbar step is 0.025 of amplitude: a value of 20 gives 0.5, the starting WAVE_POWER,
      // and 0 flattens all waves.
      WaterShader.WAVE_POWER = getValue()*0.025f;
    }
  }
  
  
  
  

  @XStreamAlias("WaterEffectEnabled")
  public static class WaterEffectEnabled extends CheckBoxItem {
    public WaterEffectEnabled() {
      setTitle("@lwps_RGEnabled");
      setKey("waterEffect.enabled");
    }
    @Override
    public void apply(OGEContext ctx) {
      // Checked selects the WaterShader registered as "waterDrawer"; unchecked selects the default
      // sprite drawer, which skips the wave shader.
      ctx.getObjects().get("bg").setModelDrawer(getState()?ctx.getResources().getDrawer("waterDrawer"):ctx.getResources().getDefaultDrawer(Resources.EDefaultDrawers.SPRITE));
    }
  }
  
  
  @XStreamAlias("WaterPoints")
  public static class WaterPoints extends SeekbarItem {

    @Override
    public void apply(OGEContext ctx) {
      WaterShader wd = (WaterShader)ctx.getResources().getDrawer("waterDrawer");
      // Recompiles only when the count changes; if that fails, the old program and count stay and
      // only an error is logged.
      if (getValue()!=wd.getWaterPointsCount()){
        if (!wd.setWaterPoints(getValue())){
          Log.e("GPU ERROR", "Unable compile shader for " + getValue() + " points");
        }
      }
    }

  }
  
  
  
  /**
   * Copied into the flag RandomDropsSceneBehaviour checks at the start of each frame.
   */
  @XStreamAlias("WaterEffectRandomDrops")
  public static class WaterEffectRandomDrops extends CheckBoxItem {
    @Override
    public void apply(OGEContext ctx) {
      RandomDropsSceneBehaviour.ENABLED = getState();
    }
  }
}
