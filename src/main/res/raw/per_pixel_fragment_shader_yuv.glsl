precision mediump float;
uniform sampler2D u_TextureY;
uniform sampler2D u_TextureU;
uniform sampler2D u_TextureV;
varying vec2 v_TexCoordinate;
void main() {
    float y = texture2D(u_TextureY, v_TexCoordinate).r;
    float u = texture2D(u_TextureU, v_TexCoordinate).r - 0.5;
    float v = texture2D(u_TextureV, v_TexCoordinate).r - 0.5;
    gl_FragColor = vec4(y + 1.402 * v, y - 0.344 * u - 0.714 * v, y + 1.772 * u, 1.0);
}
