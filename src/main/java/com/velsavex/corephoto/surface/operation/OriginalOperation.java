/*
 * Operation that carries only a name and a thumbnail path; the shader, texture and
 * thumbnail-Bitmap getters return null and the start texture id is 0.
 */
package com.velsavex.corephoto.surface.operation;

import android.graphics.Bitmap;

public class OriginalOperation implements IOperation{

	private String thumbPath;
	private String name;
	/**
	 * Uses the name "Original" when none is given.
	 */
	public OriginalOperation(String path){
		this(path,"Original");
	}
	public OriginalOperation(String path,String name){
		this.thumbPath=path;
		this.name=name;
	}
	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getThumbPath() {
		return thumbPath;
	}
	@Override
	public Bitmap getThumb(){
		return null;
	}
	@Override
	public String getShaderHeader() {
		return null;
	}

	@Override
	public String getShaderContent() {
		return null;
	}
	@Override
	public String[] getTexturePaths(){
		return null;
	}
	@Override
	public int getStartTextureId(){
		return 0;
	}
}
