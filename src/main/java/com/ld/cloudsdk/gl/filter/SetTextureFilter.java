package com.ld.cloudsdk.gl.filter;

/**
 * A filter that draws from a texture: FilterGroup hands it the previous filter's output.
 */
public interface SetTextureFilter {
    void setTexture(int textureId);
}
