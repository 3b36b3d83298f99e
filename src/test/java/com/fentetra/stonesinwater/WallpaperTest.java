package com.fentetra.stonesinwater;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;

import android.app.Activity;
import android.opengl.GLES20;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.sprite.Sprite;
import com.amax.oge.resources.Resources;
import com.kastor.opengllivewallpaperengine.OGEWallpaper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
  static final String BANNER = "ca-app-pub-0000000000000000/0000000000";
  OGEWallpaper.OGEEngine engine;
  OGEContext ctx;
  Sprite bg;
  WaterShader waterDrawer;

  /** Each test is a new process: no settings manager yet. */
  @Before
  public void start() throws Exception {
    Field settings = API.class.getDeclaredField("settings");
    settings.setAccessible(true);
    settings.set(null, null);
    engine = Start.startWallpaper();
    ctx = engine.getRenderer().getOgeContext();
    bg = (Sprite) ctx.getObjects().get("bg");
    waterDrawer = (WaterShader) ctx.getResources().getDrawer("waterDrawer");
  }

  static WaterShader.Touch newest() {
    return WaterShader.touches.touches.get(0);
  }

  static View child(View group, int i) {
    return ((ViewGroup) group).getChildAt(i);
  }

  static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  /** The settings screen's rows: each item's title, then its control. */
  static View rows(Activity settings) {
    return child(child(settings.findViewById(android.R.id.content), 0), 0);
  }

  /** The control of the item'th setting on a new settings screen. */
  static View control(int item) {
    return child(rows(setupActivity(Settings.class)), 2 * item + 1);
  }

  void update() {
    engine.onVisibilityChanged(true);
  }

  @Test
  public void wallpaperStartsWithTheSceneBehavioursAndSettings() {
    assertEquals(List.of("bg", "glowworm", "firefly"), List.copyOf(ctx.getObjects().keySet()));
    assertSame(waterDrawer, bg.getModelDrawer());
    assertSame(ctx.getResources().getDefaultDrawer(Resources.EDefaultDrawers.SPRITE), ctx.getObjects().get("firefly").getModelDrawer());
    assertTrue(bg.getTexture() > 0);
    long beforeFrames = System.currentTimeMillis();
    Start.runFrames(100);
    assertTrue(newest().touchTime >= beforeFrames);
  }

  @Test
  public void tapMakesARippleThereButMovesAndTapsWithin75msDoNot() {
    Start.touch(engine, MotionEvent.ACTION_DOWN, 540, 480);
    WaterShader.Touch tap = newest();
    assertEquals(0.5f, tap.x, 0.001f);
    assertEquals(0.256f, tap.y, 0.001f);
    Start.touch(engine, MotionEvent.ACTION_DOWN, 100, 100);
    Start.touch(engine, MotionEvent.ACTION_MOVE, 100, 100);
    assertSame(tap, newest());
    assertEquals(20, WaterShader.touches.touches.size());
  }

  @Test
  public void randomDropsFallEvery2500ms() {
    ctx.getSceneBehaviours().get(0).dt(ctx, 10_000, 0, 0);
    WaterShader.Touch drop = newest();
    assertTrue(drop.x >= 0.15f && drop.x <= 0.85f && drop.y >= 0.15f && drop.y <= 0.85f);
    ctx.getSceneBehaviours().get(0).dt(ctx, 12_000, 0, 0);
    assertSame(drop, newest());
    ctx.getSceneBehaviours().get(0).dt(ctx, 12_501, 0, 0);
    assertNotSame(drop, newest());
  }

  @Test
  public void waterShaderCompilesNPointsAndPacksTheTouches() {
    assertTrue(waterDrawer.setWaterPoints(3));
    assertEquals(3, waterDrawer.getWaterPointsCount());
    waterDrawer.draw(bg);
    WaterShader.Touches touches = new WaterShader.Touches();
    for (int i = 0; i < 20; i++)
      touches.touches.add(new WaterShader.Touch(0.25f, 0.75f, System.currentTimeMillis() - 990));
    float[] packed = touches.toFloatArray();
    assertEquals(0.75f, packed[96], 0);
    assertEquals(9.9f, packed[98], 0.2f);
    assertEquals(0.26f, packed[99], 0.01f);
  }

  @Test
  public void backgroundChoiceLoadsItsTexture() {
    int stones = bg.getTexture();
    child(control(0), 1).performClick();
    update();
    assertEquals("sand", ((API.Bg) API.getSettings(null).getItems().get(0)).getSelectedKeys().get(0));
    assertTrue(bg.getTexture() > stones);
  }

  @Test
  public void waterEffectOffDrawsTheBgWithThePlainSpriteDrawer() {
    control(1).performClick();
    update();
    assertSame(ctx.getResources().getDefaultDrawer(Resources.EDefaultDrawers.SPRITE), bg.getModelDrawer());
  }

  @Test
  public void tapOnlyOffLetsMovesRipple() {
    control(2).performClick();
    update();
    Start.touch(engine, MotionEvent.ACTION_MOVE, 540, 960);
    assertEquals(0.5f, newest().y, 0.001f);
  }

  @Test
  public void detailLevelRebuildsTheBgGrid() {
    assertEquals(32 * 32 * 2, bg.getModel().getTrianglesCount());
    child(control(3), 0).performClick();
    update();
    assertEquals(16 * 16 * 2, bg.getModel().getTrianglesCount());
  }

  @Test
  public void wavePowerIsValueTimes0025() {
    ((SeekBar) child(control(4), 0)).setProgress(8);
    update();
    assertEquals(0.8f, WaterShader.WAVE_POWER, 1e-6f);
  }

  @Test
  public void waterPointsRecompileOnlyWhenTheCountChanges() {
    ((SeekBar) child(control(5), 0)).setProgress(6);
    update();
    assertEquals(6, waterDrawer.getWaterPointsCount());
    int program = GLES20.glCreateProgram();
    update();
    assertEquals(program + 1, GLES20.glCreateProgram());
  }

  @Test
  public void randomDropsOffAddNone() {
    control(6).performClick();
    update();
    WaterShader.Touch before = newest();
    ctx.getSceneBehaviours().get(0).dt(ctx, System.currentTimeMillis() + 10_000, 0, 0);
    assertSame(before, newest());
  }

  @Test
  public void settingsScreenShowsTitlesValuesAndTheBanner() {
    Settings settings = setupActivity(Settings.class);
    assertEquals("Water effect", text(child(rows(settings), 2)));
    assertEquals("50%", text(child(child(rows(settings), 9), 1)));
    assertTrue(text(child(settings.findViewById(android.R.id.content), 1)).contains(BANNER));
  }

  @Test
  public void aStoredValueWinsOverTheFile() throws Exception {
    ((SeekBar) child(control(4), 0)).setProgress(10);
    start();
    assertEquals(1.0f, WaterShader.WAVE_POWER, 1e-6f);
  }

  @Test
  public void launcherShowsTheBannerAndOpensSettings() {
    Launcher launcher = setupActivity(Launcher.class);
    assertEquals(Settings.class.getName(), Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    assertTrue(text(child(launcher.findViewById(android.R.id.content), 0)).contains(BANNER));
  }
}
