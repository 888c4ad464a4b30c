/*
 * Builds GLES 2 shader programs from source text, such as text read from raw resources by
 * readRawTxt. createProgram compiles both stages through _loadShader, links them, and returns the
 * program handle or 0 on any failure, deleting whatever was created along the way; it needs a
 * current GL context.
 */
package com.ld.sdk_api.gles;

import android.content.Context;
import android.opengl.GLES20;

import com.ld.sdk_api.utils.Logging;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ShaderUtil {
    private static final String TAG = "sdk-ShaderUtil";

    /**
     * Returns 0 both when the shader object cannot be created and when compilation fails; on a
     * compile failure the info log is written out and the object deleted.
     */
    public static int _loadShader(int shaderType, String shaderSource) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, shaderSource);
            GLES20.glCompileShader(shader);

            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            if (compiled[0] != GLES20.GL_TRUE) {
                Logging.e(TAG, "shader compile error! " + GLES20.glGetShaderInfoLog(shader));
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }

        return shader;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int program = 0;
        int vs = _loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        if (vs == 0) {
            Logging.e(TAG, "load vertex shader error!");
            return program;
        }
        Logging.i(TAG, "vertex shader load success!");

        int fs = _loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        if (fs == 0) {
            Logging.e(TAG, "load fragment shader error!");
            GLES20.glDeleteShader(vs);
            return program;
        }
        Logging.i(TAG, "fragment shader load success!");

        // get program
        program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vs);
            GLES20.glAttachShader(program, fs);
            GLES20.glLinkProgram(program);

            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            if (linkStatus[0] != GLES20.GL_TRUE) {
                Logging.e(TAG, "program link error!");
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }

        // Deleting after linking only flags the shaders: GL keeps them while attached and frees
        // them with the program, and after a failed link they are freed now.
        GLES20.glDeleteShader(vs);
        GLES20.glDeleteShader(fs);
        return program;
    }

    public static String readRawTxt(Context context, int rawId) {
        StringBuffer stringBuffer = new StringBuffer();
        try {
            InputStream in = context.getResources().openRawResource(rawId);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
            String line;
            // readLine strips line endings, so one is added back; otherwise a // comment in the
            // shader would swallow every following line.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }
            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }
}
