/*
 * Extends IOperation with one more call, getWHRatio, which returns a float.
 */
package com.velsavex.corephoto.surface.operation.resolution;

import com.velsavex.corephoto.surface.operation.IOperation;

public interface IResolution extends IOperation {
    float getWHRatio();
}
