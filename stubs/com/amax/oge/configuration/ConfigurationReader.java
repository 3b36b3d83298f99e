package com.amax.oge.configuration;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.IDrawer;
import com.amax.oge.objects.sprite.*;
import com.amax.oge.resources.Resources;
import com.amax.oge.utils.GLESUitls;

import org.w3c.dom.*;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/** Stand-in: reads camera, drawer and sprite elements from XML files in assets. */
public class ConfigurationReader {
  private final OGEContext ctx;

  public ConfigurationReader(OGEContext ctx) {
    this.ctx = ctx;
  }

  public void readContextConfigurationFromAssets(String file) { read(file); }

  public void readResourcesConfigurationFromAssets(String file) { read(file); }

  public void readSceneConfigurationFromAssets(String file) { read(file); }

  public void readResourcesScenePair(String name) {
    read(name + "_resources.xml");
    read(name + "_scene.xml");
  }

  private void read(String file) {
    Resources resources = ctx.getResources();
    try (InputStream in = ctx.getContext().getAssets().open(file)) {
      NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("*");
      for (int i = 0; i < nodes.getLength(); i++) {
        Element e = (Element) nodes.item(i);
        String name = e.getAttribute("name");
        switch (e.getTagName()) {
          case "camera":
            ctx.setProjection(number(e, "fov"), number(e, "near"), number(e, "far"));
            break;
          case "drawer":
            resources.addDrawer(name, (IDrawer) Class.forName(e.getAttribute("class")).getDeclaredConstructor().newInstance());
            break;
          case "sprite":
            Sprite sprite = new Sprite(ctx, SpriteModelFactory.createModel(2, 2, 0, 0, 0, 1, 1, 1, 1));
            sprite.setModelDrawer(e.hasAttribute("drawer") ? resources.getDrawer(e.getAttribute("drawer"))
                : resources.getDefaultDrawer(Resources.EDefaultDrawers.SPRITE));
            if (e.hasAttribute("texture"))
              sprite.setTexture(GLESUitls.loadTextureFromAssets(ctx.getContext(), e.getAttribute("texture")));
            sprite.setPosition(number(e, "x"), number(e, "y"), number(e, "z"));
            sprite.setScaleMultiplier(number(e, "scale"));
            ctx.getObjects().put(name, sprite);
        }
      }
    } catch (Exception e) {
      throw new IllegalStateException(file, e);
    }
  }

  private static float number(Element e, String attribute) {
    return Float.parseFloat(e.getAttribute(attribute));
  }
}
