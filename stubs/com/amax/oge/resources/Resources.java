package com.amax.oge.resources;

import static android.opengl.GLES20.*;

import android.content.Context;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.*;
import com.amax.oge.resources.models.Model;
import com.amax.oge.utils.*;

import java.util.*;

/** Stand-in: a scene's drawers by name, and the default sprite drawer. */
public class Resources {
  public enum EDefaultDrawers { SPRITE }

  private final Map<String, IDrawer> drawers = new HashMap<>();
  private final IDrawer spriteDrawer = new SpriteDrawer();

  public IDrawer getDrawer(String name) { return drawers.get(name); }
  public void addDrawer(String name, IDrawer drawer) { drawers.put(name, drawer); }
  public IDrawer getDefaultDrawer(EDefaultDrawers type) { return spriteDrawer; }

  public void initDrawers(Context context, OGEContext oge) {
    spriteDrawer.init(context, oge, null);
    for (IDrawer drawer : drawers.values())
      drawer.init(context, oge, null);
  }

  private static class SpriteDrawer implements IDrawer {
    private int program;

    @Override
    public void init(Context ctx, OGEContext oge, Parameters data) {
      program = GLESUitls.makeProgram("uniform mat4 m; attribute vec4 p; attribute vec2 t; varying vec2 v;"
          + " void main() { v = t; gl_Position = m * p; }", "precision mediump float; uniform sampler2D s;"
          + " varying vec2 v; void main() { gl_FragColor = texture2D(s, v); }", new String[] {"p", "t"});
    }

    @Override
    public void draw(SceneObject object) {
      Model model = object.getModel();
      glUseProgram(program);
      glUniformMatrix4fv(glGetUniformLocation(program, "m"), 1, false, Matrices.getModelViewProjectionMatrix(
          object.getModelMatrix(), object.getScene().getViewMatrix(), object.getScene().getProjectionMatrix()), 0);
      glBindTexture(GL_TEXTURE_2D, model.getTexture());
      glVertexAttribPointer(0, 3, GL_FLOAT, false, 12, model.getVertexBuffer());
      glVertexAttribPointer(1, 2, GL_FLOAT, false, 8, model.getTextureCoordsBuffer());
      glEnableVertexAttribArray(0);
      glEnableVertexAttribArray(1);
      glDrawArrays(GL_TRIANGLES, 0, model.getTrianglesCount() * 3);
    }
  }
}
