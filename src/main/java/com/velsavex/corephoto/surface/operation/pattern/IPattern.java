/*
 * Marker subtype of IOperation that declares no members of its own.
 */
package com.velsavex.corephoto.surface.operation.pattern;

import com.velsavex.corephoto.surface.operation.IOperation;

public interface IPattern extends IOperation {
}
