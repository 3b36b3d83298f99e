package com.amax.oge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in, scene library: shader programs and textures. */
public class GLESUitls {
  /** Binds each attribute to its index in attributeNames; throws when a compile or the link fails. */
  public static int makeProgram(String vertexShader, String fragmentShader, String[] attributeNames) {
    int program = GLES20.glCreateProgram();
    GLES20.glAttachShader(program, compileShader(GLES20.GL_VERTEX_SHADER, vertexShader));
    GLES20.glAttachShader(program, compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
    for (int i = 0; i < attributeNames.length; i++)
      GLES20.glBindAttribLocation(program, i, attributeNames[i]);
    GLES20.glLinkProgram(program);
    int[] status = new int[1];
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
    if (status[0] == 0)
      throw new IllegalStateException(GLES20.glGetProgramInfoLog(program));
    return program;
  }

  private static int compileShader(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    int[] status = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
    if (status[0] == 0)
      throw new IllegalStateException(GLES20.glGetShaderInfoLog(shader));
    return shader;
  }

  public static int loadTextureFromAssets(Context context, String path) throws IOException {
    Bitmap bitmap;
    try (InputStream in = context.getAssets().open(path)) {
      bitmap = BitmapFactory.decodeStream(in);
    }
    int[] texture = new int[1];
    GLES20.glGenTextures(1, texture, 0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
    GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
    GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    bitmap.recycle();
    return texture[0];
  }

  public static void deleteTexture(int texture) {
    GLES20.glDeleteTextures(1, new int[] {texture}, 0);
  }
}
