/*
 * Marker subtype of IOperation that adds nothing beyond the inherited members.
 */
package com.velsavex.corephoto.surface.operation.shape;

import com.velsavex.corephoto.surface.operation.IOperation;

public interface IShape extends IOperation {
}
