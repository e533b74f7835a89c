/*
 * Marker subtype of IOperation with no members beyond those it inherits.
 */
package com.velsavex.corephoto.surface.operation.sticker;

import com.velsavex.corephoto.surface.operation.IOperation;

public interface ISticker extends IOperation {
}
