/*
 * Static helpers shared across the app: they pull a product link and its shop and item ids out of
 * pasted text, start app screens, other apps or the browser, format prices and dates, keep the
 * view-count and device-id preferences, and query network state, overlay and usage-access
 * permissions and the most recent foreground app. The methods are independent of each other apart
 * from a few internal calls, such as the clipboard lookup reusing parseUrl and format reusing
 * priceFormat. The only values they persist go through PreferencesHelper.
 */
package com.jalrinex.shopee.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.jalrinex.assistance.shopee.R;
import com.jalrinex.shopee.activity.LoginActivity;
import com.jalrinex.shopee.activity.ReviewActivity;
import com.jalrinex.shopee.model.ParseUrl;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Util {
    /**
     * The scheme is optional and any number of subdomains may come before shopee.vn; \S+ runs up
     * to the next whitespace, so text glued directly to a link ends up in its path.
     */
    private static final Pattern SHOPEE_URL = Pattern.compile("(?:https?://)?\\b(?:[\\w-]+\\.)*shopee\\.vn/\\S+", Pattern.CASE_INSENSITIVE);
    /**
     * Anchored at the end of the last path segment, so for "ao-thun-i.123.456" group 1 is 123, the
     * shop id, and group 2 is 456, the item id.
     */
    private static final Pattern ITEM_SEGMENT = Pattern.compile("i\\.(\\d+)\\.(\\d+)$");
    private static final String NO_PRODUCT = "Không tìm thấy thông tin sản phẩm";
    private static final String NO_FOREGROUND = "MOVE_TO_FOREGROUND";
    /**
     * Milliseconds, so usage events are searched over the last ten seconds.
     */
    private static final long FOREGROUND_WINDOW = 10000;

    /**
     * Finds the first product link in the text. Three shapes are read: .../name-i.<shopid>.<itemid>,
     * .../product/<shopid>/<itemid> and .../<shop username>/<itemid>; the last sets shopName and
     * leaves shopid empty for the caller to resolve. The url is kept without query or fragment. The
     * error is "noError" on success.
     */
    public static ParseUrl parseUrl(String text) {
        ParseUrl result = new ParseUrl();
        // The result starts out failed, so every path that finds no usable link returns it with
        // this error text unchanged.
        result.setError(NO_PRODUCT);
        if (text == null) {
            return result;
        }
        Matcher matcher = SHOPEE_URL.matcher(text);
        // Candidates are tried in the order they appear in the text; one that matches none of the
        // three shapes is skipped and the next one is tried.
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.toLowerCase(Locale.US).startsWith("http")) {
                url = "https://" + url;
            }
            // Query and fragment are dropped before the segments are read, so a link such as
            // ".../x-i.1.2?ref=y" still ends in the item segment.
            Uri uri = Uri.parse(url).buildUpon().clearQuery().fragment(null).build();
            List<String> segments = uri.getPathSegments();
            if (segments.isEmpty()) {
                continue;
            }
            String last = segments.get(segments.size() - 1);
            Matcher item = ITEM_SEGMENT.matcher(last);
            if (item.find()) {
                return parsed(uri, item.group(1), item.group(2), "");
            }
            // Exactly three segments are required: "product/11/22" gives shop 11 and item 22.
            if (segments.size() == 3 && segments.get(0).equals("product") && isNumber(segments.get(1)) && isNumber(last)) {
                return parsed(uri, segments.get(1), last, "");
            }
            // "someshop/22" gives item 22 and shop name "someshop" with an empty shop id;
            // "product/22" is excluded because it names no shop.
            if (segments.size() == 2 && !segments.get(0).equals("product") && isNumber(last)) {
                return parsed(uri, "", last, segments.get(0));
            }
        }
        return result;
    }

    private static ParseUrl parsed(Uri uri, String shopid, String itemid, String shopName) {
        ParseUrl result = new ParseUrl(uri.toString(), shopid, itemid, shopName);
        result.setError("noError");
        return result;
    }

    /**
     * The product link found in the text, or "" when there is none.
     */
    public static String getUrlShopeeFromClipBoard(String text) {
        ParseUrl parseUrl = parseUrl(text);
        return parseUrl.getError().equals("noError") ? parseUrl.getUrl() : "";
    }

    public static String getLastStringOnClipboard(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText turns non-text clip items into their text form, so a link copied as a URI
        // still comes back as a string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as a service, requires
        // FLAG_ACTIVITY_NEW_TASK; an Activity keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openReview(Context context, String itemid, String shopid, String urlShopee, String shopName) {
        Intent intent = new Intent(context, ReviewActivity.class);
        // The ids travel as strings; shop_id is empty when the link named only a shop.
        intent.putExtra("item_id", itemid);
        intent.putExtra("shop_id", shopid);
        intent.putExtra("url_shopee", urlShopee);
        intent.putExtra("shop_name", shopName);
        start(context, intent);
    }

    public static void openLogin(Context context) {
        start(context, new Intent(context, LoginActivity.class));
    }

    public static void openBrowser(Context context, String url) {
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Launches the installed app, or its store page when it is missing.
     */
    public static void openOtherApp(Context context, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity, and both cases fall back to the store page.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        start(context, intent);
    }

    public static boolean checkAppInstalled(Context context, String packageName) {
        try {
            // Flag 0 asks for no extra package details; only whether the lookup throws matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Raw prices carry five extra digits: "12345600000" gives "123456".
     */
    public static String getStandardPrice(String price) {
        // A string of five characters or fewer, such as "99999", gives "0".
        return price.length() > 5 ? price.substring(0, price.length() - 5) : "0";
    }

    /**
     * Whole amount with "." between thousands: 123456 gives "123.456".
     */
    public static String priceFormat(double price) {
        // Starting from US symbols and overriding both separators gives "." grouping whatever the
        // device locale is; the pattern has no fraction digits, so 1234.6 prints as "1.235".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setGroupingSeparator('.');
        symbols.setDecimalSeparator(',');
        return new DecimalFormat("#,##0", symbols).format(price);
    }

    public static String format(long price) {
        return priceFormat(price) + " đ";
    }

    public static int getTimeStamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /**
     * Records a buy click, which starts a new view quota.
     */
    public static void saveLastClickTime(Context context) {
        // The count goes back to 0 together with the new click time, so views are counted from
        // this click.
        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance().init(context);
        preferencesHelper.setLastClickTime(getTimeStamp());
        preferencesHelper.setViewCount(0);
    }

    public static void saveViewCount(Context context) {
        PreferencesHelper preferencesHelper = PreferencesHelper.getInstance().init(context);
        preferencesHelper.setViewCount(preferencesHelper.getViewCount() + 1);
    }

    public static int convertDPToPixels(Context context, int dp) {
        // Rounds instead of truncating, so 3 dp at density 1.5 gives 5 px, not 4.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Takes epoch seconds or milliseconds (values below 1e12 are read as seconds).
     */
    public static String convertMilisecondsToDate(String timestamp, String pattern) {
        // Text that is not a whole number makes parseLong throw NumberFormatException out of this
        // method.
        long time = Long.parseLong(timestamp);
        if (time < 1000000000000L) {
            time *= 1000;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static boolean isNumber(String text) {
        // Empty text fails because + needs at least one digit; signs, spaces and decimal points
        // also fail.
        return text != null && text.matches("\\d+");
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no active network, which counts as offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void errorMessage(Context context) {
        Toast.makeText(context, "Đã có lỗi xảy ra", Toast.LENGTH_LONG).show();
    }

    /**
     * An id made once per install and kept in the preferences.
     */
    public static String getDeviceId(PreferencesHelper preferencesHelper) {
        String deviceId = preferencesHelper.getDeviceId();
        // An empty stored id means none was made yet; the new UUID is saved so that later calls
        // return the same value.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            preferencesHelper.setDeviceId(deviceId);
        }
        return deviceId;
    }

    public static boolean canDrawOverlays(Context context) {
        // Before Android 6 (API 23) the overlay permission comes with the install, so it counts as
        // granted there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * True when the overlay permission still has to be granted in the system settings.
     */
    public static boolean askForSystemOverlayPermission(Context context) {
        return !canDrawOverlays(context);
    }

    public static boolean hasPermissionUsageStats(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing; only MODE_ALLOWED counts, so
        // MODE_DEFAULT reads as not granted.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Above Android 5 (API 22) the overlay permission is asked separately.
     */
    public static boolean shouldAskForPermissions() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

    /**
     * The package of the last app moved to the front in the last few seconds, or
     * "MOVE_TO_FOREGROUND" when none was.
     */
    public static String getAppRunningForceground(Context context) {
        UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - FOREGROUND_WINDOW, now);
        // One Event object is reused and filled in place by each getNextEvent call.
        UsageEvents.Event event = new UsageEvents.Event();
        String foreground = NO_FOREGROUND;
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // Events are read in time order, so the last foreground move in the window wins.
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                foreground = event.getPackageName();
            }
        }
        return foreground;
    }

    public static String createLinkAffiliate(Context context, String url) {
        // The link is percent-encoded before it goes into the affiliate_link format string, so its
        // own "&" and "?" stay inside one parameter.
        return String.format(context.getString(R.string.affiliate_link), Uri.encode(url));
    }

    public static void webviewSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport with overview mode fits the page's width to the screen.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
    }
}
