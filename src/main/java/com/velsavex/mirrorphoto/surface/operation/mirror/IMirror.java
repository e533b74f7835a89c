/*
 * Adds integer getRows and getCols to IOperation, plus setters for an index and a camera flag.
 */
package com.velsavex.mirrorphoto.surface.operation.mirror;

import com.velsavex.corephoto.surface.operation.IOperation;

public interface IMirror extends IOperation {
    int getRows();
    int getCols();
    void setIndex(int index);
    void setIsCamera(boolean isCamera);
}
