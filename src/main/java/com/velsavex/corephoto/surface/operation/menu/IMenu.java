/*
 * Extends IOperation with one more call, getCmd, which returns an int.
 */
package com.velsavex.corephoto.surface.operation.menu;

import com.velsavex.corephoto.surface.operation.IOperation;

public interface IMenu extends IOperation {
    int getCmd();
}
