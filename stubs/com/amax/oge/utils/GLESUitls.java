package com.amax.oge.utils;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.graphics.*;
import android.opengl.GLUtils;

import java.io.*;

/** Stand-in: shader programs and textures. */
public class GLESUitls {
  /** Binds each attribute to its index in attributeNames; throws when a compile or the link fails. */
  public static int makeProgram(String vertexShader, String fragmentShader, String[] attributeNames) {
    int program = glCreateProgram();
    glAttachShader(program, compileShader(GL_VERTEX_SHADER, vertexShader));
    glAttachShader(program, compileShader(GL_FRAGMENT_SHADER, fragmentShader));
    for (int i = 0; i < attributeNames.length; i++)
      glBindAttribLocation(program, i, attributeNames[i]);
    glLinkProgram(program);
    int[] status = new int[1];
    glGetProgramiv(program, GL_LINK_STATUS, status, 0);
    if (status[0] == 0)
      throw new IllegalStateException(glGetProgramInfoLog(program));
    return program;
  }

  private static int compileShader(int type, String source) {
    int shader = glCreateShader(type);
    glShaderSource(shader, source);
    glCompileShader(shader);
    int[] status = new int[1];
    glGetShaderiv(shader, GL_COMPILE_STATUS, status, 0);
    if (status[0] == 0)
      throw new IllegalStateException(glGetShaderInfoLog(shader));
    return shader;
  }

  public static int loadTextureFromAssets(Context context, String path) throws IOException {
    Bitmap bitmap;
    try (InputStream in = context.getAssets().open(path)) {
      bitmap = BitmapFactory.decodeStream(in);
    }
    int[] texture = new int[1];
    glGenTextures(1, texture, 0);
    glBindTexture(GL_TEXTURE_2D, texture[0]);
    glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR);
    GLUtils.texImage2D(GL_TEXTURE_2D, 0, bitmap, 0);
    bitmap.recycle();
    return texture[0];
  }

  public static void deleteTexture(int texture) {
    glDeleteTextures(1, new int[] {texture}, 0);
  }
}
