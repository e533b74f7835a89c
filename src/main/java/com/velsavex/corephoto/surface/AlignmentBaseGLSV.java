package com.velsavex.corephoto.surface;

import android.content.Context;

import com.velsavex.corephoto.surface.listener.GLSVListener;

/**
 * The surface of the alignment screen: an editor surface with nothing of its own.
 */
public class AlignmentBaseGLSV extends EditorBaseGLSV {

    public AlignmentBaseGLSV(Context context, GLSVListener listener) {
        super(context, listener);
    }
}
