package com.amax.oge.resources.models;

import java.nio.*;

/** Stand-in: triangles (3 floats a vertex), texture coordinates (2), a texture id. */
public class Model {
  private final FloatBuffer vertexBuffer, textureCoordsBuffer;
  private int texture;

  public Model(float[] vertices, float[] textureCoords) {
    vertexBuffer = buffer(vertices);
    textureCoordsBuffer = buffer(textureCoords);
  }

  private static FloatBuffer buffer(float[] data) {
    return (FloatBuffer) ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(data).position(0);
  }

  public FloatBuffer getVertexBuffer() { return vertexBuffer; }
  public FloatBuffer getTextureCoordsBuffer() { return textureCoordsBuffer; }
  public int getTrianglesCount() { return vertexBuffer.capacity() / 9; }
  public int getTexture() { return texture; }
  public void setTexture(int texture) { this.texture = texture; }
}
