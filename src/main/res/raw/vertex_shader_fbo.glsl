// Full-screen quad drawing a framebuffer's texture.
attribute vec4 v_Position;
attribute vec2 f_Position;
varying vec2 ft_Position;

void main() {
    gl_Position = v_Position;
    ft_Position = f_Position;
}
