/*
 * Holds app-wide constants and builds store links from package names. PACKAGE_NAME can be changed
 * and must be assigned before the two links built from it are used.
 */
package pellario.app;

public class Util {
	public static String PACKAGE_NAME = "";
	public static String FULL_PACKAGE_NAME = "pellario.briker2";
	public static final String TWEET_URL = "http://twitter.com/#!/exampledev";
	public static final String FACEBOOK_URL = "https://www.facebook.com/exampledev";
	public static final int INTRO_SKIP = 2500;

	public static final String HOME_URL = "http://home.example";

	public static String getWebAppLink() {
		return "http://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
	}

	public static String getMarketAppLink() {
		// Points to the same listing as getWebAppLink but uses the market: scheme;
		// getMarketFullAppLink uses FULL_PACKAGE_NAME instead.
		return "market://details?id=" + PACKAGE_NAME;
	}

	public static String getMarketFullAppLink() {
		return "market://details?id=" + FULL_PACKAGE_NAME;
	}

	public static String getDeveloperLink() {
		return "http://play.google.com/store/apps/developer?id=ExampleDev";
	}
}
