/*
 * Logout response type that carries only the inherited error fields.
 */
package com.app.baseproduct.model.protocol;

import com.app.model.protocol.GeneralResultP;

public class UserP extends GeneralResultP {
}
