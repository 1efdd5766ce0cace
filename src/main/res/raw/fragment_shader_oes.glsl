// An external (SurfaceTexture) frame drawn as it is.
#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 tc;
uniform samplerExternalOES tex;

void main() {
    gl_FragColor = texture2D(tex, tc);
}
