/*
 * Receives Firebase Cloud Messaging pushes, keeps notification-style pushes from being shown by
 * the library, and posts this app's own notifications instead. handleIntent rewrites qualifying
 * raw intents before the base class processes them. onMessageReceived then filters by collapse
 * key, lets the handler held by the shared manager build a message object, and notifies only for
 * redeem or install messages that pass their checks. Any failed step returns silently.
 */
package com.lorsaza.gphone.base.CloudMsg;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import unnamed.CmInstallMsg;
import unnamed.CloudMsg;
import unnamed.CloudMsgHandler;
import unnamed.CloudMsgMgr;
import unnamed.CmRes;
import unnamed.CmRedeemMsg;

public class CloudMsgFcmSrvc extends FirebaseMessagingService {

	@Override
	public final void handleIntent (Intent intent)
	{
		/**
		 * Clear the notification flag and move title/body into "ft"/"fm" extras
		 */
		if (intent != null)
		{
			String action = intent.getAction();
			if ("com.google.android.c2dm.intent.RECEIVE".equalsIgnoreCase (action))
			{
				String messageType = intent.getStringExtra ("message_type");
				if (messageType == null || "gcm".equalsIgnoreCase (messageType))
				{
					String google_c_a_e = intent.getStringExtra ("google.c.a.e");
					if ("1".equals (google_c_a_e))
					{
						String gcm_notification_e = intent.getStringExtra ("gcm.notification.e");
						if ("1".equals (gcm_notification_e))
						{
							// Both flag forms are reset to "0" so the push is treated as a data
							// message and reaches onMessageReceived rather than being displayed by
							// the base class.
							intent.putExtra ("gcm.notification.e", "0");
							intent.putExtra ("gcm.n.e", "0");

							String title = null, body = null;
							Object extra = intent.getStringExtra ("gcm.notification.title");
							if (extra != null) {
								title = (String)extra;
							}

							extra = intent.getStringExtra ("gcm.notification.body");
							if (extra != null) {
								body = (String)extra;
							}

							// Only non-null values are copied, so a push without a title or body
							// leaves no "ft" or "fm" extra.
							if (title != null) {
								intent.putExtra ("ft", title);
							}
							if (body != null) {
								intent.putExtra ("fm", body);
							}
						}
					}
				}
			}
		}
		// Every intent reaches the base class, including null and non-matching ones.
		super.handleIntent (intent);
	}

	@Override
	public final void onMessageReceived (com.google.firebase.messaging.RemoteMessage remoteMessage)
	{
		String collapse_key = remoteMessage.getCollapseKey();

		// The collapse key must equal this app's package name; a null key fails the equals and is
		// dropped.
		if (getPackageName().equals (collapse_key) == false)
			return;	// Not our message, ignore

		// Until the manager's handler is set, every message is discarded.
		CloudMsgHandler handler = CloudMsgMgr.getInstance().handler;
		if (handler == null)
		{
			return;
		}
		CloudMsg cm = handler.createMessage (this, remoteMessage);
		if (cm == null)
			return;

		Bitmap bitmap;
		if (cm instanceof CmRedeemMsg)
		{
			CmRedeemMsg redeem = (CmRedeemMsg)cm;
			// A redeem needs both a valid message and the class-wide enable switch.
			if (redeem.isValid() == false || CmRedeemMsg.isEnabled() == false)
				return;

			PendingIntent pendingIntent = CloudMsg.getPendingIntent (this);
			if (pendingIntent == null)
			{
				return;
			}
			// From API 24 the gift-box drawable is the large icon, otherwise the app icon; a
			// non-bitmap drawable yields a null bitmap, which is still passed on.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				Drawable d = ContextCompat.getDrawable (this, CmRes.cm_action_gift_box_48);
				bitmap = (d instanceof BitmapDrawable) ? ((BitmapDrawable)d).getBitmap() : null;
			}
			else
			{
				Drawable d = CloudMsg.getAppIcon (getPackageManager(), getPackageName());
				bitmap = (d instanceof BitmapDrawable) ? ((BitmapDrawable)d).getBitmap() : null;
			}

			CloudMsg.notify (redeem, this, CmRes.cm_stat_redeem, bitmap, pendingIntent);
		}
		else if (cm instanceof CmInstallMsg)
		{
			CmInstallMsg install = (CmInstallMsg)cm;
			// Unlike redeem, install also checks canInstall against this context.
			if (install.isValid() == false || install.canInstall (this) == false)
				return;

			PendingIntent pendingIntent = CloudMsg.getPendingIntent (this);
			if (pendingIntent == null)
			{
				return;
			}
			// Install always uses the app icon, whatever the API level.
			Drawable d = CloudMsg.getAppIcon (getPackageManager(), getPackageName());
			bitmap = (d instanceof BitmapDrawable) ? ((BitmapDrawable)d).getBitmap() : null;

			CloudMsg.notify (install, this, CmRes.cm_stat_install, bitmap, pendingIntent);
		}
	}
}
