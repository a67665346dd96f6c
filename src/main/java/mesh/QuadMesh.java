/*
 * Holds geometry for a quad: a copy of the shared texture coordinates and four corner vertices of
 * two components each, wrapped in a FloatBuffer.
 */
package mesh;

import F.ImageDownloader;

import Q.BitmapBlurUtil;

import java.nio.FloatBuffer;
import java.util.Arrays;

import xc.Log2;

public final class QuadMesh extends ImageDownloader {
    /**
     * x,y pairs for the corners (-1,-1), (1,-1), (-1,1) and (1,1).
     */
    public static final float[] quadVertices = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public final int componentCount;
    public final float[] textureCoords;
    public final FloatBuffer vertexBuffer;

    public QuadMesh() throws CloneNotSupportedException {
        float[] coords = (float[]) Log2.textureCoords.clone();
        this.textureCoords = coords;
        this.componentCount = 2;
        float[] vertices = (float[]) quadVertices.clone();
        this.vertexBuffer = BitmapBlurUtil.toFloatBuffer(Arrays.copyOf(vertices, vertices.length));
    }
}
