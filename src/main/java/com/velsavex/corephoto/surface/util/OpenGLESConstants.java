/*
 * GLSL source pieces for a photo pipeline: one vertex shader and three fragment-shader templates
 * (edit, camera, FBO) built from a shared HEADERS block plus {…} placeholder tokens. The tokens
 * stay in the template strings as literal text, so they must be replaced with GLSL before the
 * source will compile. Each template is concatenated once, when the class initializes, so
 * reassigning a placeholder field later does not change any template. The body snippet can rewrite
 * the globals texel and alpha before gl_FragColor is written.
 */
package com.velsavex.corephoto.surface.util;

public class OpenGLESConstants {

	public static String SHADER_HEAD_PLACER = "{SHADER_HEAD_PLACER}";
	public static String SHADER_BODY_PLACER = "{SHADER_BODY_PLACER}";
	public static String SHADER_PART_PLACER = "{SHADER_PART_PLACER}";

	/**
	 * Declares six extra samplers for body snippets, the crop uniforms (fW, fH size; sX, sY start)
	 * and the mutable texel and alpha globals.
	 */
	public static String HEADERS = " uniform sampler2D inputImageTexture1; //frame \n"
			+ " uniform sampler2D inputImageTexture2; \n"
			+ " uniform sampler2D inputImageTexture3; \n"
			+ " uniform sampler2D inputImageTexture4; \n"
			+ " uniform sampler2D inputImageTexture5; \n"
			+ " uniform sampler2D inputImageTexture6; \n"
			+ " uniform float fW;  //sample proportionally \n"
			+ " uniform float fH; \n"
			+ " uniform float sX; // start of x and y. \n"
			+ " uniform float sY; \n"
			+ " vec3 texel; \n"
			+ " float alpha=1.0; \n";

	/**
	 * Maps clip-space x,y in [-1,1] to texture coordinates with y flipped: x=-1 gives s=0, x=1
	 * gives s=1, y=1 gives t=0.
	 */
	public static String SHADER_EDIT_VERT = "uniform mat4 uMVPMatrix; \n"
			+ "attribute vec4 vPosition; \n" + "varying vec2 textureCoordinate; \n"
			+ "void main() { \n"
			+ " textureCoordinate=vec2((1.0+vPosition.x)/2.0, (1.0-vPosition.y)/2.0);\n"
			+ "\tgl_Position = uMVPMatrix * vPosition; \n" + "}";

	/**
	 * Samples a sub-rectangle: with sX=0.25 and fW=0.5, s from 0 to 1 reads x from 0.25 to 0.75.
	 */
	public static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n"
			+ " varying vec2 textureCoordinate;\n"
			+ " uniform sampler2D inputImageTexture;\n"
			+ HEADERS
			+ SHADER_HEAD_PLACER
			+ "void main() { \n"
			+ "\tfloat coordX= sX+ textureCoordinate.s*fW;\n"
			+ "\tfloat coordY= sY+ textureCoordinate.t*fH;\n"
			+ " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
			+ " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
			+ SHADER_BODY_PLACER + " gl_FragColor= vec4(texel, alpha); \n" + "}\n";

	/**
	 * coordX and coordY are never declared here, so the part placeholder must be replaced by a
	 * snippet that declares them, such as a camera part below.
	 */
	public final static String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n"
			+ " precision mediump float;\n"
			+ " varying vec2 textureCoordinate;\n"
			+ " uniform samplerExternalOES inputImageTexture;\n"
			+ HEADERS
			+ SHADER_HEAD_PLACER
			+ "void main() { \n"
			+ SHADER_PART_PLACER
			+ " texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
			+ " alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n"
			+ SHADER_BODY_PLACER + "  gl_FragColor= vec4(texel, alpha); \n" + "}\n";

	/**
	 * Samples at 1.0-s, which mirrors the image horizontally.
	 */
	public static String SHADER_FBO_FRAG_TEMPLATE = "precision mediump float;\n"
			+ " varying vec2 textureCoordinate;\n"
			+ " uniform sampler2D inputImageTexture;\n"
			+ HEADERS
			+ SHADER_HEAD_PLACER
			+ "void main() { \n"
			+ "  texel = texture2D(inputImageTexture, vec2(1.0-textureCoordinate.s, textureCoordinate.t)).rgb;\n"
			+ " alpha =  texture2D(inputImageTexture, vec2(1.0-textureCoordinate.s, textureCoordinate.t)).a;\n"
			+ SHADER_BODY_PLACER + "  gl_FragColor= vec4(texel, alpha); \n" + "}\n";

	/**
	 * Swaps axes for the external camera texture: coordX comes from t and coordY from s, reversed,
	 * so with sX=0 and s=0 coordY is 1.0.
	 */
	public static String SHADER_PART_FOR_BACK_CAMERA = "\t float coordY= 1.0 - sX - textureCoordinate.s*fW;\n"
			+ "\t float coordX= sY+ textureCoordinate.t*fH;\n";

	/**
	 * Same as the back-camera part, but x is also reversed.
	 */
	public static String SHADER_PART_FOR_FRONT_CAMERA = "\t float coordY= 1.0 - sX - textureCoordinate.s*fW;\n"
			+ "\t float coordX= 1.0 - sY - textureCoordinate.t*fH;\n";
}
