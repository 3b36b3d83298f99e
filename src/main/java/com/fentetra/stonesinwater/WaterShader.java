/*
 * Draws the background sprite with a vertex shader that shifts texture coordinates by circular
 * waves, one per recent touch. Renderer and RandomDropsSceneBehaviour push touches onto the static
 * touches stack, newest at index 0, and each add is paired with a pop so it stays at 20. Each draw
 * packs the stack into 5 floats per touch and uploads them as the uTouch array. init compiles the
 * largest point count the GPU accepts, and WaterPoints can recompile through setWaterPoints; only
 * the newest N touches take effect.
 */
package com.fentetra.stonesinwater;

import android.content.Context;
import android.opengl.GLES20;

import com.amax.oge.OGEContext;
import com.amax.oge.objects.IDrawer;
import com.amax.oge.objects.SceneObject;
import com.amax.oge.objects.sprite.Sprite;
import com.amax.oge.resources.models.Model;
import com.amax.oge.utils.GLESUitls;
import com.amax.oge.utils.Matrices;
import com.amax.oge.utils.Parameters;

import java.util.Stack;

public class WaterShader implements IDrawer {


  /**
   * 20 touches × 5 floats = 100, the size of uTouch in the vertex shader.
   */
  protected static final int MAX_WATER_POINTS_AMOUNT = 20;
  public static float WAVE_POWER = 0.5f;
  /**
   * Locations 0 and 1 follow the order of the attribute names passed to makeProgram in
   * compileProgram.
   */
  private final int mAPosition;
  private final int mATextureCoords;
  
  /**
   * Number of touches the current program reads; set only when a compile succeeds.
   */
  private int waterPointsCount;
  private int mProgram;
  private int mMVPMatrixHandle;
  private int mTextureHandle;
  private int mUWavePower;
  private int mUTouch;
  
  public WaterShader() {
    mAPosition      = 0; 
    mATextureCoords = 1; 
  }

  @Override
  public void draw(SceneObject sceneObject) {
    Model m = sceneObject.getModel();
    float[] M_matrix = sceneObject.getModelMatrix();
    float[] P_matrix = sceneObject.getScene().getProjectionMatrix();
    float[] V_matrix = sceneObject.getScene().getViewMatrix();
    float[] mvp = Matrices.getModelViewProjectionMatrix(M_matrix, V_matrix, P_matrix);

    GLES20.glUseProgram(mProgram);  
    GLES20.glEnableVertexAttribArray(mAPosition);
    GLES20.glVertexAttribPointer(mAPosition, 3, GLES20.GL_FLOAT, false, 3 * 4, m.getVertexBuffer());
    GLES20.glEnableVertexAttribArray(mATextureCoords);
    GLES20.glVertexAttribPointer(mATextureCoords, 2, GLES20.GL_FLOAT, false, 2 * 4, m.getTextureCoordsBuffer());
    GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, mvp, 0);
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ((Sprite)sceneObject).getTexture());
    GLES20.glUniform1i(mTextureHandle, 0);
    // The array is packed under the stack's lock. All 100 floats are uploaded whatever point count
    // the program reads.
    synchronized(touches){
      GLES20.glUniform1fv(mUTouch, 5*MAX_WATER_POINTS_AMOUNT, touches.toFloatArray(),0);
    }
    GLES20.glUniform1f(mUWavePower, WAVE_POWER);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, m.getTrianglesCount()*3);
    GLES20.glDisableVertexAttribArray(mAPosition);
    GLES20.glDisableVertexAttribArray(mATextureCoords);  
  }
  
  public static Touches touches = new Touches();
  
  public static class Touches{
    public Stack<Touch> touches = new Stack<Touch>();    
    /**
     * Reads indices 0..19, so the stack must hold at least 20 touches. A touch 2 s old gives x, y,
     * 2, 20 (phase) and 2/4.95+0.06 ≈ 0.464 (front radius). Ages stop at 30 s, so phase and radius
     * stop growing.
     */
    public float[] toFloatArray() {
      float[] res = new float[5*MAX_WATER_POINTS_AMOUNT];
      long currentTime = System.currentTimeMillis();
      for (int i=0; i<MAX_WATER_POINTS_AMOUNT; i++){
        Touch t = touches.get(i);
        float dt = (currentTime - t.touchTime)/1000.0f;
        if (dt > 30){
          dt = 30; // cap the age of old touches
        }
        res[i*5+0] = t.x;
        res[i*5+1] = t.y;
        res[i*5+2] = dt;
        res[i*5+3] = 10*dt;
        res[i*5+4] = (dt /4.95f+0.06f); // animKoef
      }
      return res;
    }
  }
  
  /**
   * x and y are in 0..1 sprite space with y pointing down; toFloatArray measures touchTime against
   * System.currentTimeMillis().
   */
  public static class Touch{
    public Touch(float x, float y, long touchTime) {
      this.x = x;
      this.y = y;
      this.touchTime = touchTime;
    }
    public float x;
    public float y;
    public long touchTime;
  }
  
  static{
    // init
    touches.touches.add(new Touch(0.5f, 0.5f, System.currentTimeMillis()));
    // These adds and the one above seed the stack with 20 touches stamped now, so toFloatArray
    // never reads past the end.
    touches.touches.add(new Touch(0.25f, 0.5f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0.25f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0.5f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.25f, 0.5f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0.25f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0.5f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.25f, 0.5f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0.25f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0.5f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.25f, 0.5f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0.25f, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0, System.currentTimeMillis()));
    
    touches.touches.add(new Touch(0.5f, 0, System.currentTimeMillis()));
    touches.touches.add(new Touch(0.5f, 0, System.currentTimeMillis()));
  }

  @Override
  public void init(Context ctx, OGEContext oge, Parameters data) {
    // Tries 10, then 8, then 5 points, and stops at the first that compiles; each extra point adds
    // one wave() call to the vertex shader.
    if (setWaterPoints(10))
      return;
    if (setWaterPoints(8))
      return;
    if (setWaterPoints(5))
      return;
  }
  
  
  
  /**
   * The new program replaces the old one only on success. The old program is deleted and the
   * uniform locations fetched again, because locations belong to a single program. On failure it
   * returns false and keeps the old program.
   */
  public boolean setWaterPoints(int n){
    int program = compileProgram(n);
    if (program < 0 ){
      return false;
    } else{
      if (mProgram > 0){
        GLES20.glDeleteProgram(mProgram);
      }
      mProgram = program;
      mMVPMatrixHandle = GLES20.glGetUniformLocation(mProgram, "u_MVP_Matrix");
      mTextureHandle = GLES20.glGetUniformLocation(mProgram, "texture");
      mUWavePower = GLES20.glGetUniformLocation(mProgram, "u_wavePower");
      mUTouch = GLES20.glGetUniformLocation(mProgram, "uTouch");
      
    }
    return true;
  }
  
  
  

  protected int compileProgram(int waterPoints){
    StringBuilder sb = new StringBuilder();
    // Adds one wave() call for each touch after the first, which the template already has. With 3
    // points it appends reads of uTouch[5..9] and uTouch[10..14]. wave() pushes coordinates away
    // from the touch. Its amplitude falls as (1+t)^-4, which is 1/16 at 1 s, and it is cut off
    // sharply beyond the front radius.
    for (int i=1; i < waterPoints; i++){
      sb.append("texCoord += wave(x-uTouch[" + (i*5+0) + "], y-uTouch[" + (i*5+1) + "], uTouch[" + (i*5+2) + "],uTouch[" + (i*5+3) + "], uTouch[" + (i*5+4) + "]);");
    }
    String vertexShader = shaderVertex.replace("{input}", sb.toString());
    int program = -1;
    try{
      program = GLESUitls.makeProgram(vertexShader, shaderFragment, new String[]{ "a_position", "a_textureCoord" });
      waterPointsCount = waterPoints;
    }catch(Exception e){}
    return program;
  }

  public int getWaterPointsCount() {
    return waterPointsCount;
  }


  
  /**
   * Per-touch shader parameters (5 floats each):
   *  x_offset
   *  y_offset
   *  time in seconds since the touch (capped at 30)
   *  wave phase (10 * time)
   *  wave front length (time / 4.95 + 0.06)
   */
  private static final String shaderVertex = 
    "precision mediump float;\n"
    + "\n"
    + "attribute vec4 a_position;\n"
    + "attribute vec2 a_textureCoord;\n"
    + "uniform mat4 u_MVP_Matrix;\n"
    + "varying vec2 v_textureCoord;\n"
  	+ "\n"
    + "uniform float uTouch[100];\n"
    + "uniform float u_wavePower;\n"
    + "\n"
    + "\n"
    + "vec2 wave(float x, float y, float t, float t10, float tlength) {\n"
    + "  vec2 pos2 = vec2(x, y);\n"
    + "  float len = length(pos2);\n"
    + "  float wave = (sin(50.26 * len - t10) * 5.0 + 1.0) * pow(1.0+t, -4.0) * u_wavePower;\n"
    + "  if (len>tlength) {\n"
    + "    return wave * pos2 * pow ((len-tlength)*2.0+1.02, -30.0);\n"
    + "  } else {\n"
    + "  \treturn wave * pos2 * (1.0-len*3.0);\n"
    + "  }\n"
    + "}\n"
	  + "\n"
    + "void main() {\n"
    + "    float x = (a_position.x+1.0)/2.0;\n"
    + "    float y = (1.0-a_position.y)/2.0;\n"    
    + "\tvec2 texCoord = wave(x-uTouch[0], y-uTouch[1], uTouch[2],uTouch[3], uTouch[4]);\n"
    + "{input}"
    + "    v_textureCoord = a_textureCoord + texCoord;\n"
    + "    gl_Position = u_MVP_Matrix * a_position;\n"
    + "}";
  
  /**
   * Samples the background at the shifted coordinates from the vertex stage; all of the distortion
   * happens there.
   */
  private static final String shaderFragment = 
    "precision mediump float;\n"
    + "\n"
    + "varying vec2 v_textureCoord;\n"
    + "uniform sampler2D texture;\n"
    + "\n"
    + "void main(void) {       \n"
    + "  gl_FragColor = vec4(texture2D(texture, v_textureCoord.xy));\n"
    + "}";
  
}
