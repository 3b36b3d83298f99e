package com.amax.oge.utils;

import android.opengl.Matrix;

/** Stand-in: matrix helpers. */
public class Matrices {
  public static float[] getModelViewProjectionMatrix(float[] m, float[] v, float[] p) {
    float[] vm = new float[16], pvm = new float[16];
    Matrix.multiplyMM(vm, 0, v, 0, m, 0);
    Matrix.multiplyMM(pvm, 0, p, 0, vm, 0);
    return pvm;
  }
}
