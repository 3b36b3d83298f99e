package com.amax.oge.resources;

import android.content.Context;
import android.opengl.GLES20;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.IDrawer;
import com.amax.oge.objects.SceneObject;
import com.amax.oge.resources.models.Model;
import com.amax.oge.utils.GLESUitls;
import com.amax.oge.utils.Matrices;
import com.amax.oge.utils.Parameters;

/** Stand-in, scene library: the default sprite drawer; draws a sprite's texture unchanged. */
class SpriteDrawer implements IDrawer {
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
    GLES20.glUseProgram(program);
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "m"), 1, false, Matrices.getModelViewProjectionMatrix(
        object.getModelMatrix(), object.getScene().getViewMatrix(), object.getScene().getProjectionMatrix()), 0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, model.getTexture());
    GLES20.glVertexAttribPointer(0, 3, GLES20.GL_FLOAT, false, 12, model.getVertexBuffer());
    GLES20.glVertexAttribPointer(1, 2, GLES20.GL_FLOAT, false, 8, model.getTextureCoordsBuffer());
    GLES20.glEnableVertexAttribArray(0);
    GLES20.glEnableVertexAttribArray(1);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, model.getTrianglesCount() * 3);
  }
}
