/*
 * Describes one operation: its name, thumbnail path or Bitmap, shader header and body text,
 * texture file paths and first texture id.
 */
package com.velsavex.corephoto.surface.operation;

import android.graphics.Bitmap;

public interface IOperation {
	String TEXTURE_PATH = "textures/";
	String THUMB_PATH = "thumbs/";
	
	String getName();
	String getThumbPath();
	Bitmap getThumb();
	String getShaderHeader();
	String getShaderContent();
	String[] getTexturePaths();
	int getStartTextureId();
}
