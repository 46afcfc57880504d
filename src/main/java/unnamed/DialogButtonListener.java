/*
 * Sends a dialog button click to one of four static yc0 handlers, picked by the index fixed at
 * construction: 0 calls c, 1 calls b, 2 calls d, and any other value calls a.
 */
package unnamed;

import dramerex.yc0;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener
{
	public final int buttonIndex;
	public final yc0 owner;

	public DialogButtonListener(yc0 owner, int buttonIndex)
	{
		this.buttonIndex = buttonIndex;
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i)
	{
		switch (buttonIndex)
		{
			case 0:
				yc0.c(owner, dialogInterface, i);
				break;
			case 1:
				yc0.b(owner, dialogInterface, i);
				break;
			case 2:
				yc0.d(owner, dialogInterface, i);
				break;
			default:
				yc0.a(owner, dialogInterface, i);
				break;
		}
	}
}
