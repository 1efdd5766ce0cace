// Full-screen quad; texture coordinates go through the frame's texture matrix.
attribute vec4 in_pos;
attribute vec4 in_tc;
uniform mat4 tex_mat;
varying vec2 tc;

void main() {
    gl_Position = in_pos;
    tc = (tex_mat * in_tc).xy;
}
