package com.amax.oge.objects.sprite;

import com.amax.oge.resources.models.Model;

/** Stand-in: builds sprite models. */
public class SpriteModelFactory {
  private static final int[] CELL = {0, 0, 0, 1, 1, 0, 1, 0, 0, 1, 1, 1};

  /** (u0, v0) is the top left corner, (u1, v1) the bottom right. */
  public static Model createModel(float width, float height, float z, float u0, float v0, float u1, float v1,
      int cols, int rows) {
    float[] vertices = new float[cols * rows * 18], textureCoords = new float[cols * rows * 12];
    int v = 0, t = 0;
    for (int row = 0; row < rows; row++) {
      for (int col = 0; col < cols; col++) {
        for (int i = 0; i < CELL.length; i += 2) {
          float fx = (float) (col + CELL[i]) / cols, fy = (float) (row + CELL[i + 1]) / rows;
          vertices[v++] = (fx - 0.5f) * width;
          vertices[v++] = (0.5f - fy) * height;
          vertices[v++] = z;
          textureCoords[t++] = u0 + fx * (u1 - u0);
          textureCoords[t++] = v0 + fy * (v1 - v0);
        }
      }
    }
    return new Model(vertices, textureCoords);
  }
}
