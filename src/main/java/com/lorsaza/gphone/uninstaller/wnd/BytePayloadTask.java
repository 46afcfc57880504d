/*
 * Thin subclass that passes an owner and a type byte to TypedHolder2.
 */
package com.lorsaza.gphone.uninstaller.wnd;

import unnamed.TypedHolder2;

public final class BytePayloadTask extends TypedHolder2 {

	public BytePayloadTask(Object owner, byte type) {
		super(owner, type);
	}
}
