/*
 * Builds a process-wide list of promoted apps on first use and picks one to show. An app is
 * skipped if it needs a newer API level than the device has, if it is the running app, or if it is
 * already installed. Each AdInfo caches its install check and its AdItem, so later picks do
 * neither again. openPromoLink opens either a fixed web page in a custom tab or a store-details
 * intent with a percent-encoded referrer. buildComponent wires an AppComponent graph around one
 * ConfigSource made from the context.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public final class PromoProvider implements ValueSource
{
	/**
	 * Used for the package name, the package manager and the ConfigSource. buildComponent rejects
	 * null, while pickPromo dereferences it directly.
	 */
	public Context context;
	/**
	 * Static, so all instances share it. It is null until the first pickPromo call fills it, and
	 * it is never rebuilt after that.
	 */
	public static ArrayList promoApps;

	public PromoProvider( Context ctx )
	{
		context = ctx;
	}

	/**
	 * Leaves out the entry whose package equals appPackage, so the running app never promotes
	 * itself. A null installed means "not checked yet" and a null item means "not built yet". The
	 * minSdk value is narrowed to a byte.
	 */
	public static void addPromo( ArrayList prom, String appPackage, Context ctx,
		String aPackage, int miniSdk, String title, final int iconId )
	{
		if( !appPackage.equals( aPackage ) )
		{
			AdInfo ai = new AdInfo();
			ai.packageName = aPackage;
			ai.minSdk = (byte)miniSdk;
			ai.title = title;
			ai.iconRes = iconId;
			ctx.getString( R.string.free_app );
			ai.installed = null;
			ai.item = null;
			prom.add( ai );
		}
	}

	public static void openPromoLink( Context ctx, String utmSource, String utmMedium,
		String adType, String aPackage )
	{
		// These two ad types ignore aPackage and always open the same page.
		if( "sponsored".equals( adType ) || "big_image".equals( adType ) )
		{
			UsageReports.openUrlInCustomTab( ctx,
				Uri.parse( "https://apps.example/more_apps.htm" ), 0, 0, 0, 0 );
		}
		else if( null != aPackage )
		{
			// Both values are encoded before either is assigned. If encoding failed, both raw
			// values would stay in use, but UTF-8 is a charset Java always supports.
			try
			{
				final String encSrc = URLEncoder.encode( utmSource, "UTF-8" ),
					encMed = URLEncoder.encode( utmMedium, "UTF-8" );
				utmSource = encSrc; utmMedium = encMed;
			}
			catch( UnsupportedEncodingException ignored )
			{
			}

			// The '=' and '&' inside the referrer are already escaped as %3D and %26, so the whole
			// referrer stays one query value. For example, source "a b" and medium "c" give
			// referrer=utm_source%3Da+b%26utm_medium%3Dc%26utm_campaign%3DHouseNativeAd.
			Intent it = new Intent( Intent.ACTION_VIEW, Uri.parse(
				MiscHelpers.newBuilder( "market://details?id=", aPackage,
					"&referrer=utm_source%3D", utmSource, "%26utm_medium%3D" ).
				append( utmMedium ).
				append( "%26utm_campaign%3DHouseNativeAd" ).
				toString() ) );
			// NEW_TASK is needed because ctx may not be an Activity.
			it.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
			// If no app can handle the market link, the exception is swallowed and nothing is
			// shown.
			try
			{
				ctx.startActivity( it );
			}
			catch( ActivityNotFoundException e )
			{
			}
		}
	}

	@Override
	public Object get()
	{
		Object marker = SharedState.INSTANCE;
		return ContextValues.from( context );
	}

	/**
	 * Starts at a random index and walks the list in a circle, visiting each entry at most once.
	 * It returns the first eligible entry and builds that entry's AdItem only once.
	 */
	public AdItem pickPromo()
	{
		if( null == promoApps )
		{
			final String appPackage = context.getPackageName();
			addPromo( promoApps = new ArrayList( 7 ), appPackage, context,
				"com.lorsaza.gphone.app2sd", 9,
				"AppMgr III (Move apps to SD)", R.drawable.app2sd_thumb );
			addPromo( promoApps, appPackage, context,
				"com.lorsaza.gphone.acc.free", 9,
				"1Tap Cleaner (Cache/SD cleaner)", R.drawable.acc_thumb );
			addPromo( promoApps, appPackage, context,
				"com.lorsaza.gphone.aprofile", 16,
				"aProfiles - Auto tasks, schedule profiles", R.drawable.profile_thumb );
			addPromo( promoApps, appPackage, context,
				"com.lorsaza.gphone.aCompassPlus", 9,
				"3D Compass+ (AR, map, more)", R.drawable.compass_thumb );
			addPromo( promoApps, appPackage, context,
				"com.lorsaza.gphone.bfont", 9,
				"Big Font (change font size)", R.drawable.bfont_thumb );
			addPromo( promoApps, appPackage, context,
				"com.lorsaza.gphone.uninstaller", 9,
				"App Usage - Manage/Track Usage", R.drawable.usage_thumb );
			addPromo( promoApps, appPackage, context,
				"com.lorsaza.gphone.aCurrency", 9,
				"aCurrency (exchange rate)", R.drawable.money_thumb );
		}

		final ArrayList appsList = promoApps;
		final int listSize = appsList.size();
		// Math.random() is in [0,1), so the index is in [0, size-1]. For example, with 7 entries a
		// value of 0.5 gives index 3.
		final int selectedPos = (int)( Math.random() * listSize );
		final int apiLevel = Build.VERSION.SDK_INT;
		int pos = selectedPos;
		// The package manager is fetched only the first time an entry's install state is unknown.
		PackageManager man = null;
		final String myPackage = context.getPackageName();
		do
		{
			AdInfo ai = (AdInfo)appsList.get( pos );
			if( apiLevel >= ai.minSdk && !myPackage.equals( ai.packageName ) )
			{
				Boolean installed = ai.installed;
				if( null == installed )
				{
					if( null == man )
					{
						man = context.getPackageManager();
					}
					// The answer is stored in ai.installed, so each package is looked up at most
					// once per process. An app installed or removed later is not noticed.
					installed = null !=
						PackageManagerHelper.findPackage( man, ai.packageName, PackageManagerHelper.JUST_ENABLED );
					ai.installed = installed;
				}

				if( !installed )
				{
					AdItem ui = ai.item;
					if( null == ui )
					{
						ai.item = ui = new AdItem( ai );
					}

					return ui;
				}
			}

			// Wraps from the last index to 0. The loop stops on returning to selectedPos.
			pos++;
			if( pos >= listSize )
			{
				pos = 0;
			}
		} while( pos != selectedPos );

		// Reached only when no entry qualifies. The randomly chosen entry is then returned anyway,
		// even if it is installed or needs a newer API level.
		AdInfo ai = (AdInfo)appsList.get( selectedPos );
		AdItem ui = ai.item;
		if( null == ui )
		{
			ai.item = ui = new AdItem( ai );
		}
		return ui;
	}

	/**
	 * Builds a new graph on every call. configSource must exist before taggedHolder, webBridge
	 * before holderProvider, and holderProvider before the editor, because each is passed into the
	 * next.
	 */
	public AppComponent buildComponent() {
		if (context == null) {
			throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
		}
		final AppComponent result = new AppComponent();
		result.resolver = Memoizer.memoize(ContextResolver.INSTANCE);
		result.configSource = new ConfigSource(context);
		result.taggedHolder = Memoizer.memoize(
			new TaggedHolder(
				result.configSource,
				new ConfigDispatcher(result.configSource, (byte) 10),
				(byte) 11, false));
		result.webBridge = new WebMessageBridge(result.configSource, (byte) 21);
		result.holderProvider = Memoizer.memoize(
			new BridgeHolder(
				result.webBridge,
				Memoizer.memoize(
					new ProxyDispatcher(result.configSource, (byte) 12)),
				(byte) 13, false));
		// one editor instance is shared by all three consumers below
		final PrefsEditor editor = new PrefsEditor(
			result.configSource,
			result.holderProvider,
			new ConfigFactory((byte) 3),
			(byte) 1);
		// holderProvider is passed into several of these constructors, so they all get the same
		// memoized instance.
		result.prefsEditor = Memoizer.memoize(
			new PrefsEditor(
				new LazyViewModel(
					result.resolver,
					result.taggedHolder,
					editor,
					result.holderProvider,
					result.holderProvider,
					(byte) 3),
				new ServiceAssembler(
					result.configSource,
					result.taggedHolder,
					result.holderProvider,
					editor,
					result.resolver,
					result.holderProvider,
					result.holderProvider),
				new ModelAssembler(
					result.resolver,
					result.holderProvider,
					editor,
					result.holderProvider,
					(byte) 2),
				(byte) 8));
		return result;
	}

	public PromoProvider()
	{
	}
}
