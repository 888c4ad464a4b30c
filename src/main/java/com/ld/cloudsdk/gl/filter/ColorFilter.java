/*
 * Draws an input 2D texture over a full-screen quad with a shader program read from two asset
 * files, passing two float factors as the saturation and value uniforms. The input comes from
 * setTexture, which lets the filter sit after another stage in a chain, and preGLDraw declines to
 * draw until one is set. Shader loading, uniform lookup and the pre-draw, draw and post-draw steps
 * are the GLProgramFilter hooks this class fills in.
 */
package com.ld.cloudsdk.gl.filter;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import static android.opengl.GLES20.*;
import static com.ld.cloudsdk.gl.util.GLUtil.loadShader;

public class ColorFilter extends GLProgramFilter implements SetTextureFilter {
    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    private static final float[] position = {-1.0f, -1.0f, +1.0f, -1.0f, -1.0f, +1.0f, +1.0f, +1.0f};
    /**
     * Texture coordinates that match position corner for corner, so the whole texture maps onto
     * the quad unrotated.
     */
    public static final float[] vertex = {0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};

    /**
     * Attribute locations are fixed at 0 and 1 rather than queried, so the program's position and
     * coordinate inputs must end up there for the quad to draw.
     */
    private final int gl_in_pos = 0;
    private final int gl_in_vert = 1;
    private final GLProgramSourceProvider programProvider;
    private final FloatBuffer posBuf;
    private final FloatBuffer vertBuf;

    /**
     * -1 means no input texture yet; preGLDraw skips drawing until setTexture supplies one.
     */
    private int textureId = -1;
    /**
     * Uniform locations stay -1 until onProgramSuccess; GL ignores glUniform calls on location -1.
     */
    private int glUniformTexture = -1;
    private int gl_s_factor = -1;
    /**
     * Both factors default to 1.0 and are uploaded on every draw, so a setter takes effect on the
     * next frame.
     */
    private float sFactor = 1.0f;
    private int gl_v_factor = -1;
    private float vFactor = 1.0f;

    public ColorFilter(Context context) {
        this.programProvider = new AssetsGLProgramProvider(context, "shaders/color.vert", "shaders/color.frag");
        // Direct buffers in native byte order, as GL client-side vertex arrays require; 8 floats
        // at 4 bytes each give 32 bytes.
        posBuf = ByteBuffer.allocateDirect(position.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        posBuf.put(position).position(0);
        vertBuf = ByteBuffer.allocateDirect(vertex.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        vertBuf.put(vertex).position(0);
    }

    @Override
    public void glDraw() {
        // Rewound before each pointer call, since GL reads from the buffer's current position.
        posBuf.position(0);
        glVertexAttribPointer(gl_in_pos, 2, GL_FLOAT, false, 0, posBuf);
        glEnableVertexAttribArray(gl_in_pos);
        vertBuf.position(0);
        glVertexAttribPointer(gl_in_vert, 2, GL_FLOAT, false, 0, vertBuf);
        glEnableVertexAttribArray(gl_in_vert);
        glUniform1f(gl_s_factor, sFactor);
        glUniform1f(gl_v_factor, vFactor);
        // The texture is bound on unit 0, and the sampler uniform is set to 0 to match.
        glActiveTexture(GL_TEXTURE0);
        glBindTexture(GL_TEXTURE_2D, textureId);
        glUniform1i(glUniformTexture, 0);
        // Four strip vertices make two triangles covering the viewport.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public final int onLoadFragmentSource() {
        // A 0 from loadShader is treated as failure and turned into an exception.
        int res = loadShader(programProvider.loadFragmentSource(), GL_FRAGMENT_SHADER);
        if (res == 0) {
            throw new RuntimeException("load frag src fail!");
        }
        return res;
    }

    @Override
    public final int onLoadVertexSource() {
        int res = loadShader(programProvider.loadVertexSource(), GL_VERTEX_SHADER);
        if (res == 0) {
            throw new RuntimeException("load vertex src fail!");
        }
        return res;
    }

    @Override
    public void onProgramSuccess(int programId) {
        gl_s_factor = getUniformLocation("saturation");
        gl_v_factor = getUniformLocation("value");
        glUniformTexture = getUniformLocation("inputImageTexture");
    }

    @Override
    public void postGLDraw() {
        glDisableVertexAttribArray(gl_in_pos);
        glDisableVertexAttribArray(gl_in_vert);
        // Unbinding leaves texture unit 0 clear for whatever draws next.
        glBindTexture(GL_TEXTURE_2D, 0);
        super.postGLDraw();
    }

    @Override
    public boolean preGLDraw() {
        // Without an input texture the frame is refused, and the clear below does not run either.
        if (textureId == -1) {
            return false;
        }
        glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
        return super.preGLDraw();
    }

    public void setSFactor(float sFactor) {
        this.sFactor = sFactor;
    }

    @Override
    public void setTexture(int textureId) {
        this.textureId = textureId;
    }

    public void setVFactor(float vFactor) {
        this.vFactor = vFactor;
    }
}
