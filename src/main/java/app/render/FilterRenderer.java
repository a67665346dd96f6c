package app.render;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.LinkedList;
import java.util.Queue;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The image-filter renderer: draws the image texture through the current filter operation.
 * Tasks posted to it (filter swap, image upload, image delete) run on the GL thread at the start
 * of the next frame. textureId is -1 while no image is uploaded.
 */
public class FilterRenderer implements GLSurfaceView.Renderer {

   public static final float[] CUBE = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

   public static final float[] TEXTURE_NO_ROTATION = {0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

   public GPUImageFilter operation;

   public int textureId = -1;

   public int outputWidth;

   public int outputHeight;

   public int imageWidth;

   public int imageHeight;

   /** 1 crops the image to fill the output; otherwise the image fits inside it. */
   public int renderMode;

   public final FloatBuffer cubeBuffer;

   public final FloatBuffer textureBuffer;

   public final Queue<Runnable> tasks = new LinkedList<>();

   public FilterRenderer(GPUImageFilter operation) {
      this.operation = operation;
      cubeBuffer = ByteBuffer.allocateDirect(CUBE.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      cubeBuffer.put(CUBE).position(0);
      textureBuffer = ByteBuffer.allocateDirect(TEXTURE_NO_ROTATION.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
      setup();
   }

   /** Lays the texture out again for the current renderMode. */
   public void setup() {
      textureBuffer.clear();
      textureBuffer.put(TEXTURE_NO_ROTATION).position(0);
      updateLayout();
   }

   @Override
   public void onSurfaceCreated(GL10 gl, EGLConfig config) {
      GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
      GLES20.glDisable(GLES20.GL_DEPTH_TEST);
      operation.ifNeedInit();
   }

   @Override
   public void onSurfaceChanged(GL10 gl, int width, int height) {
      outputWidth = width;
      outputHeight = height;
      GLES20.glViewport(0, 0, width, height);
      GLES20.glUseProgram(operation.getProgram());
      operation.onOutputSizeChanged(width, height);
      updateLayout();
   }

   @Override
   public void onDrawFrame(GL10 gl) {
      GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
      synchronized (tasks) {
         while (!tasks.isEmpty()) {
            tasks.poll().run();
         }
      }
      operation.onDraw(textureId, cubeBuffer, textureBuffer);
   }

   /** Queues a task for the GL thread; it runs before the next frame is drawn. */
   public void post(Runnable task) {
      synchronized (tasks) {
         tasks.add(task);
      }
   }

   /**
    * Scales the image to the output. With renderMode 1 the texture coordinates are cropped so the
    * image fills the output; otherwise the vertices are shrunk so the whole image fits inside.
    */
   public void updateLayout() {
      float outputW = outputWidth;
      float outputH = outputHeight;
      float ratioMax = Math.max(outputW / imageWidth, outputH / imageHeight);
      float ratioWidth = Math.round(imageWidth * ratioMax) / outputW;
      float ratioHeight = Math.round(imageHeight * ratioMax) / outputH;
      float[] cube = CUBE;
      float[] textureCords = TEXTURE_NO_ROTATION;
      if (renderMode == 1) {
         float distHorizontal = (1 - 1 / ratioWidth) / 2;
         float distVertical = (1 - 1 / ratioHeight) / 2;
         textureCords = new float[] {
               addDistance(textureCords[0], distHorizontal), addDistance(textureCords[1], distVertical),
               addDistance(textureCords[2], distHorizontal), addDistance(textureCords[3], distVertical),
               addDistance(textureCords[4], distHorizontal), addDistance(textureCords[5], distVertical),
               addDistance(textureCords[6], distHorizontal), addDistance(textureCords[7], distVertical)};
      } else {
         cube = new float[] {
               CUBE[0] / ratioHeight, CUBE[1] / ratioWidth, CUBE[2] / ratioHeight, CUBE[3] / ratioWidth,
               CUBE[4] / ratioHeight, CUBE[5] / ratioWidth, CUBE[6] / ratioHeight, CUBE[7] / ratioWidth};
      }
      cubeBuffer.clear();
      cubeBuffer.put(cube).position(0);
      textureBuffer.clear();
      textureBuffer.put(textureCords).position(0);
   }

   private static float addDistance(float coordinate, float distance) {
      return coordinate == 0.0f ? distance : 1 - distance;
   }
}
