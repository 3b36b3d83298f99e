/*
 * Checks the wallpaper's scene, its touch and random-drop behaviour, its water shader and each
 * settings item through the real settings screen. Before each test, the API class's cached
 * settings manager is cleared so the next engine reads the settings afresh, and a new engine is
 * started. The helpers view and text walk the settings screen's view tree by child indexes. The
 * helpers change and uncheck click a control on a freshly built Settings activity and then report
 * the engine visible again, so the stored value reaches the scene. Items are addressed by their
 * index in the settings list, 0 to 6.
 */
package com.fentetra.stonesinwater;

import static com.fentetra.stonesinwater.Start.touch;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.setupActivity;

import android.app.Activity;
import android.opengl.GLES20;
import android.view.*;
import android.widget.*;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.sprite.Sprite;
import com.amax.oge.resources.Resources;
import com.kastor.opengllivewallpaperengine.OGEWallpaper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
  /**
   * The text of the ad placeholder: its fixed prefix followed by the banner unit id the app passes
   * to the ads manager.
   */
  static final String BANNER = "Ad banner ca-app-pub-0000000000000000/0000000000";
  OGEWallpaper.OGEEngine engine;
  OGEContext ctx;
  Sprite bg;
  WaterShader waterDrawer;

  /** Each test is a new process, with no settings manager yet. */
  @Before
  public void start() throws Exception {
    // The field is static, so set(null, null) clears it with no receiver; without this, a manager
    // cached by an earlier test would carry its values into this one.
    Field settings = API.class.getDeclaredField("settings");
    settings.setAccessible(true);
    settings.set(null, null);
    // The names "bg" and "waterDrawer" are those given in the scene and resources configuration.
    engine = Start.startWallpaper();
    ctx = engine.getRenderer().getOgeContext();
    bg = (Sprite) ctx.getObjects().get("bg");
    waterDrawer = (WaterShader) ctx.getResources().getDrawer("waterDrawer");
  }

  static WaterShader.Touch newest() {
    return WaterShader.touches.touches.get(0);
  }

  /** Under the content: the settings' rows (each item's title, then its control), then the ad banner. */
  static View view(Activity activity, int... path) {
    // Starting at the content frame, each index picks a child. The content's child 0 is the scroll
    // view, whose child 0 is the list of rows. Within that list, item i's title is at 2*i and its
    // control at 2*i+1.
    View view = activity.findViewById(android.R.id.content);
    for (int i : path)
      view = ((ViewGroup) view).getChildAt(i);
    return view;
  }

  static String text(Activity activity, int... path) {
    return ((TextView) view(activity, path)).getText().toString();
  }

  void change(int item, int option) {
    // A new Settings activity is built on each call, so it shows whatever is currently stored. For
    // example, item 4 maps to child 9.
    ViewGroup control = (ViewGroup) view(setupActivity(Settings.class), 0, 0, 2 * item + 1);
    // A radio group takes a click on its option-th button. Any other control is a group whose
    // first child is a seek bar, and option becomes its progress.
    if (control instanceof RadioGroup)
      control.getChildAt(option).performClick();
    else
      ((SeekBar) control.getChildAt(0)).setProgress(option);
    // Reporting visibility again lets the engine pick up the newly stored value before the test
    // checks the scene.
    engine.onVisibilityChanged(true);
  }

  void uncheck(int item) {
    // Clicking an on/off control flips it from its current state, so this switches off an item
    // that starts on.
    view(setupActivity(Settings.class), 0, 0, 2 * item + 1).performClick();
    engine.onVisibilityChanged(true);
  }

  @Test
  public void wallpaperStartsWithTheSceneBehavioursAndSettings() {
    // The keys come out in the order the scene added the objects.
    assertEquals("[bg, glowworm, firefly]", ctx.getObjects().keySet().toString());
    assertSame(waterDrawer, bg.getModelDrawer());
    assertTrue(bg.getTexture() > 0);
    // The first frame, which idle runs, must add a drop stamped no earlier than this time.
    long beforeFrames = System.currentTimeMillis();
    Shadows.shadowOf(ctx.getContext().getMainLooper()).idle();
    assertTrue(newest().touchTime >= beforeFrames);
  }

  @Test
  public void tapMakesARippleThereButMovesAndTapsWithin75msDoNot() throws Exception {
    // In scene terms, the tap at the middle column gives x 0.5, and y 480 of 1920 gives 0.256.
    touch(engine, MotionEvent.ACTION_DOWN, 540, 480);
    WaterShader.Touch tap = newest();
    assertEquals(0.5f, tap.x, 0.001f);
    assertEquals(0.256f, tap.y, 0.001f);
    // This second down follows the first within 75 ms and adds no ripple.
    touch(engine, MotionEvent.ACTION_DOWN, 100, 100);
    // Sleeping 80 ms moves past that window, so the move below is rejected only for being a move,
    // which does not ripple while tap-only is on.
    Thread.sleep(80);
    touch(engine, MotionEvent.ACTION_MOVE, 100, 100);
    assertSame(tap, newest());
    assertEquals(20, WaterShader.touches.touches.size());
  }

  @Test
  public void randomDropsFallEvery2500ms() {
    // The first scene behaviour is driven directly with chosen absolute times, in ms, instead of
    // waiting for frames.
    ctx.getSceneBehaviours().get(0).dt(ctx, 10_000, 0, 0);
    WaterShader.Touch drop = newest();
    assertTrue(drop.x >= 0.15f && drop.x <= 0.85f && drop.y >= 0.15f && drop.y <= 0.85f);
    // 12,000 is 2,000 ms after the last drop, under 2,500, so no drop falls.
    ctx.getSceneBehaviours().get(0).dt(ctx, 12_000, 0, 0);
    assertSame(drop, newest());
    // 12,501 is 2,501 ms after the last drop, so a new one falls.
    ctx.getSceneBehaviours().get(0).dt(ctx, 12_501, 0, 0);
    assertNotSame(drop, newest());
  }

  @Test
  public void waterShaderCompilesNPointsAndPacksTheTouches() {
    assertTrue(waterDrawer.setWaterPoints(3));
    assertEquals(3, waterDrawer.getWaterPointsCount());
    waterDrawer.draw(bg);
    // With the newest touch 990 ms old, the packed array holds 9.9 at index 3, one hundredth of
    // the age in ms, and 0.26 at index 4.
    newest().touchTime = System.currentTimeMillis() - 990;
    float[] packed = WaterShader.touches.toFloatArray();
    assertEquals(9.9f, packed[3], 0.05f);
    assertEquals(0.26f, packed[4], 0.01f);
  }

  @Test
  public void backgroundChoiceLoadsItsTexture() {
    // Texture ids grow, so a texture loaded for the new background has a larger id than the stones
    // one.
    int stones = bg.getTexture();
    // Item 0, option 1 is the sand background.
    change(0, 1);
    assertEquals("sand", ((API.Bg) API.getSettings(null).getItems().get(0)).getSelectedKeys().get(0));
    assertTrue(bg.getTexture() > stones);
  }

  @Test
  public void waterEffectOffDrawsTheBgWithThePlainSpriteDrawer() {
    uncheck(1);
    assertSame(ctx.getResources().getDefaultDrawer(Resources.EDefaultDrawers.SPRITE), bg.getModelDrawer());
  }

  @Test
  public void tapOnlyOffLetsMovesRipple() {
    // Item 2 is tap-only; with it off, a move at y 960, half of 1920, ripples at y 0.5.
    uncheck(2);
    touch(engine, MotionEvent.ACTION_MOVE, 540, 960);
    assertEquals(0.5f, newest().y, 0.001f);
  }

  @Test
  public void detailLevelRebuildsTheBgGrid() {
    // Option 0 of item 3 gives a 16x16 grid of cells with two triangles each, so 16 * 16 * 2 = 512
    // triangles.
    change(3, 0);
    assertEquals(16 * 16 * 2, bg.getModel().getTrianglesCount());
  }

  @Test
  public void wavePowerIsValueTimes0025() {
    // Progress 8 on item 4's seek bar gives a wave power of 0.8.
    change(4, 8);
    assertEquals(0.8f, WaterShader.WAVE_POWER, 1e-6f);
  }

  @Test
  public void waterPointsRecompileOnlyWhenTheCountChanges() {
    change(5, 6);
    assertEquals(6, waterDrawer.getWaterPointsCount());
    // Creating a program here takes the next id. If reporting visibility with the count unchanged
    // had recompiled, the engine would take program+1, and the next call would return a higher id.
    int program = GLES20.glCreateProgram();
    engine.onVisibilityChanged(true);
    assertEquals(program + 1, GLES20.glCreateProgram());
  }

  @Test
  public void randomDropsOffAddNone() {
    uncheck(6);
    WaterShader.Touch before = newest();
    // Ten seconds past now is far beyond the 2,500 ms interval, yet item 6 being off means no drop
    // is added.
    ctx.getSceneBehaviours().get(0).dt(ctx, System.currentTimeMillis() + 10_000, 0, 0);
    assertSame(before, newest());
  }

  @Test
  public void settingsScreenShowsTitlesValuesAndTheBanner() {
    Settings settings = setupActivity(Settings.class);
    // Child 2 of the rows is item 1's title. At 0, 0, 9, 1, child 1 of item 4's control shows its
    // value. The content's child 1 is the banner, added after the scroll view.
    assertEquals("Water effect", text(settings, 0, 0, 2));
    assertEquals("50%", text(settings, 0, 0, 9, 1));
    assertEquals(BANNER, text(settings, 1));
  }

  @Test
  public void aStoredValueWinsOverTheFile() throws Exception {
    // Progress 10 is stored, then start() clears the cached manager and builds a new engine. The
    // stored value must override the file's default and give 1.0.
    change(4, 10);
    start();
    assertEquals(1.0f, WaterShader.WAVE_POWER, 1e-6f);
  }

  @Test
  public void launcherShowsTheBannerAndOpensSettings() {
    Launcher launcher = setupActivity(Launcher.class);
    // Creating the launcher starts the settings screen at once. Its own content shows only the
    // banner, at child 0.
    assertEquals(Settings.class.getName(), Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    assertEquals(BANNER, text(launcher, 0));
  }
}
