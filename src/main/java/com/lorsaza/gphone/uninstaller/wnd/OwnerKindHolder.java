/*
 * Thin subclass that passes an owner and a type byte to TypedHolder2.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import unnamed.TypedHolder2;

public final class OwnerKindHolder extends TypedHolder2 {

	public OwnerKindHolder(Object owner, byte type) {
		super(owner, type);
	}
}
