package com.amax.oge.utils;

/** Stand-in: ray collisions. */
public class CollisionDetector {
  public static float[] getCollisionPointWithZPlane(float[] camera, float[] push, float z) {
    float t = (z - camera[2]) / (push[2] - camera[2]);
    return new float[] {camera[0] + t * (push[0] - camera[0]), camera[1] + t * (push[1] - camera[1]), z};
  }
}
