/*
 * Static helpers with no state, used across the app. Server addresses are built by prefixing the
 * application's host url, and intentConfig turns a cube's target type into an intent, finding
 * screen classes by name so that a missing screen yields null. Style maps parsed from JSON feed
 * the colour and size getters, which fall back to fixed defaults instead of failing. The rest
 * converts colours, recolours bitmap shapes, fetches bitmaps on a worker thread, and sets up view
 * sizes, touch feedback and dialogs.
 */
package com.evvovio.appplatform.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cwwic.hbfcjj.R;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.dragpage.bean.CubeData;
import com.evvovio.appplatform.common.view.CustomDialog;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Shared helpers of the app: server urls, text checks, colours, bitmaps, views and dialogs.
 */
public class Utils {
    /**
     * The longest category name that subCateName shows in full.
     */
    private static final int SUB_CATE_LENGTH = 14;
    /**
     * The menu height used when a style map gives none or one that cannot be read.
     */
    private static final float DEFAULT_MENU_HEIGHT_DP = 50;

    // ---- server and intents ----

    public static String createServerUrl(String path) {
        // This is plain concatenation, so the path must supply its own leading slash.
        return BaseApplication.getInstance().getmHostUrl() + path;
    }

    /** Our server does not resize images, so width is not used. */
    public static String createImageUrl(String url, int width) {
        return appendUrl(url);
    }

    /** A relative path is resolved against the server; an absolute url is kept. */
    public static String appendUrl(String url) {
        // Any url beginning with "http", https included, passes unchanged, and so does null.
        if (url == null || url.startsWith("http")) {
            return url;
        }
        // For example, "img/a.png" and "/img/a.png" both become host + "/img/a.png", so exactly
        // one slash joins them.
        return createServerUrl(url.startsWith("/") ? url : "/" + url);
    }

    /** An intent for the named class, or null when the app does not hold that class. */
    public static Intent intentEPortal(Context ctx, String className) {
        try {
            // Resolving the class by name lets the app build without the target screen, but
            // callers must handle the null.
            return new Intent(ctx, Class.forName(className));
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * The intent MainActivity's bottom bar builds for a cube whose target is a screen this app
     * holds (with the same extras); null for any other target.
     */
    public static Intent intentConfig(CubeData cube, Context ctx) {
        // The result stays null for unknown types, for a phone value that isPhoneNum rejects, for
        // a screen class the app lacks, and for the sign-in cases when a user is already signed
        // in.
        Intent intent = null;
        switch (cube.getTargettype()) {
        case 2: // phone
            if (isPhoneNum(cube.getTargetvalue())) {
                intent = new Intent(Intent.ACTION_DIAL, telUri(cube.getTargetvalue()));
                // NEW_TASK lets the dial intent start from a context that is not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            break;
        case 9: // album
            intent = intentEPortal(ctx, "com.evvovio.appplatform.news.ui.AlbumDetailTemplateOneActivity");
            if (intent != null) {
                intent.putExtra("albumname", cube.getName());
                // parseInt turns a missing or non-numeric value into 0, so the screen receives id
                // 0 instead of failing here.
                intent.putExtra("albumId", parseInt(cube.getTargetvalue()));
            }
            break;
        case 10003: // panorama
            intent = intentEPortal(ctx, "com.evvovio.appplatform.news.ui.FullViewActivity");
            if (intent != null) {
                intent.putExtra("panoramicId", parseInt(cube.getTargetvalue()));
            }
            break;
        case 20009: // categories
            intent = intentEPortal(ctx, "com.evvovio.appplatform.sell.ui.GoodsClassifyActivity");
            if (intent != null) {
                intent.putExtra("parentname", cube.getName());
                intent.putExtra("parentId", parseInt(cube.getTargetvalue()));
            }
            break;
        case 121: // map
            intent = intentEPortal(ctx, "com.evvovio.appplatform.sell.ui.CompanyMapActivity");
            break;
        case 20000: // mall
            intent = intentEPortal(ctx, "com.evvovio.appplatform.sell.ui.ShopHomeActivity");
            break;
        case 30203: // orders
        case 109: // orders to pay
            intent = intentEPortal(ctx, "com.evvovio.appplatform.sell.ui.OrderActivity");
            if (intent != null) {
                intent.putExtra("parentname", cube.getName());
                // Both order cases open on the to-pay tab, with the matching status filter.
                intent.putExtra("currindex", R.id.need_pay_order);
                intent.putExtra("tradeStatus", "bepaid");
            }
            break;
        case 30004: // these need a signed-in user; their own screens are not in this app
        case 30005:
        case 30006:
        case 30101:
        case 30102:
        case 30201:
        case 30202:
        case 10012:
            // With no signed-in user this shows the toast and returns the login screen; with a
            // user it returns nothing.
            if (BaseApplication.getInstance().getUserInfo() == null) {
                Toast.makeText(ctx, R.string.fisrt_logon, Toast.LENGTH_SHORT).show();
                intent = intentEPortal(ctx, "com.evvovio.appplatform.common.ui.UserLogin");
            }
            break;
        default:
            break;
        }
        return intent;
    }

    /** The text to show for a failed request. */
    public static String error(int status, Context ctx, String message) {
        if (isNotBlank(message)) {
            return message;
        }
        // Status 0 selects the no-network text, and any other status selects the weak-network
        // text.
        return ctx.getString(status == 0 ? R.string.not_net : R.string.weak_net);
    }

    public static int errorImg(int status) {
        // This matches error: status 0 shows the network-error image, and other statuses show the
        // empty-content image.
        return status == 0 ? R.drawable.network_error : R.drawable.empty_content;
    }

    // ---- text ----

    /** True when s has text (non-null, non-blank). */
    public static boolean isNotBlank(String s) {
        return s != null && s.trim().length() > 0;
    }

    /** True when the view's trimmed text is empty. */
    public static boolean viewIsNull(TextView view) {
        // Text made only of whitespace counts as empty.
        return view.getText().toString().trim().length() == 0;
    }

    public static int parseInt(String s) {
        try {
            // The input is trimmed first, so " 42 " gives 42. Null, "12a" or an out-of-range
            // number give 0, because every exception is caught.
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** True when s is a valid non-negative number. */
    public static boolean parseDouble(String s) {
        try {
            // For example, "3.5" gives true, while "-1", "Infinity" and "NaN" give false, since
            // NaN fails d >= 0.
            double d = Double.parseDouble(s.trim());
            return d >= 0 && !Double.isInfinite(d);
        } catch (Exception e) {
            return false;
        }
    }

    public static String URLDecoder(String s) {
        if (s == null) {
            return null;
        }
        try {
            // Decodes percent escapes and turns '+' into a space. A malformed escape such as "a%2"
            // returns the input unchanged.
            return java.net.URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    public static String get32MD5Str(String s) {
        try {
            // The UTF-8 bytes are hashed, and each of the 16 digest bytes becomes two lower-case
            // hex digits, so the result is always 32 characters long.
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Every Java platform must provide MD5 and UTF-8, so checked exceptions are wrapped
            // instead of passed to callers. A null s also ends here.
            throw new IllegalStateException(e);
        }
    }

    /** The name as an XMPP local part; kept simple: lower case, and '@' becomes "_at_". */
    public static String resetUserName(String userName) {
        // Locale.ROOT keeps lower-casing the same whatever the device language is. For example,
        // "Bob@Host" becomes "bob_at_host".
        return userName.toLowerCase(Locale.ROOT).replace("@", "_at_");
    }

    /** True for a tel: uri or a string of 3..20 digits, '+', '-' or spaces. */
    public static boolean isPhoneNum(String s) {
        // For example, "010-1234 567" passes, "12" is too short and "12a" contains a letter. Any
        // value with a tel: prefix passes without the rest being checked.
        return s != null && (s.startsWith("tel:") || s.matches("[0-9+\\- ]{3,20}"));
    }

    /** The dial uri of a phone target that isPhoneNum accepts: a bare number gets the tel: scheme. */
    public static Uri telUri(String number) {
        return Uri.parse(number.startsWith("tel:") ? number : "tel:" + number);
    }

    public static String subCateName(String name) {
        // A 20-character name becomes its first 14 characters plus "...", 17 in all. Null and
        // short names are returned as they are.
        if (name != null && name.length() > SUB_CATE_LENGTH) {
            return name.substring(0, SUB_CATE_LENGTH) + "...";
        }
        return name;
    }

    // ---- style maps ----

    public static Map<String, Object> parseResqJsonToMap(String json) {
        // This never returns null: blank input, unparsable input and JSON null all yield a new,
        // empty, mutable map.
        if (isNotBlank(json)) {
            try {
                Map<String, Object> map = JacksonMapper.getInstance().readValue(json,
                        new TypeReference<Map<String, Object>>() {
                        });
                if (map != null) {
                    return map;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new HashMap<String, Object>();
    }

    public static String getMapValueByKey(Map<String, Object> map, String key, String defaultValue) {
        Object value = map == null ? null : map.get(key);
        // A null map, a missing key, or a value whose text is blank gives defaultValue. Other
        // values are returned as their toString, so Integer 3 comes back as "3".
        return value != null && isNotBlank(value.toString()) ? value.toString() : defaultValue;
    }

    public static String getColorMapByKey(Map<String, Object> map, String key) {
        return getColorString(map, key, "#ffffff");
    }

    public static String getTextColorMapByKey(Map<String, Object> map, String key) {
        return getColorString(map, key, "#333333");
    }

    private static String getColorString(Map<String, Object> map, String key, String defaultColor) {
        // A value that Color.parseColor rejects, such as "#12", falls back to the default, so
        // callers always get a colour string that parses.
        String color = getMapValueByKey(map, key, defaultColor).trim();
        try {
            Color.parseColor(color);
            return color;
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    /** The number under key; 1.0 when absent or not a number. */
    public static double getNumeric(Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        // A missing key reaches value.toString() on null and lands in the catch, as does text like
        // "abc". A value of "2.5" gives 2.5.
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (Exception e) {
            return 1.0;
        }
    }

    /** The height under key, given in dp (50 when absent), in px. */
    public static int getNumValueHeight(Context ctx, Map<String, Object> map, String key) {
        Object value = map == null ? null : map.get(key);
        float dp = DEFAULT_MENU_HEIGHT_DP;
        if (value instanceof Number) {
            dp = ((Number) value).floatValue();
        } else if (value != null) {
            try {
                dp = Float.parseFloat(value.toString().trim());
            } catch (NumberFormatException e) {
                dp = DEFAULT_MENU_HEIGHT_DP;
            }
        }
        // For example, "80" at density 2 gives 160 px, and "abc" or a missing key gives 50 dp,
        // which is 100 px.
        return dip2px(ctx, dp);
    }

    public static int getDimenValueById(Context ctx, int id) {
        return ctx.getResources().getDimensionPixelSize(id);
    }

    // ---- colours and bitmaps ----

    /** The parsed colour, or transparent for null or an unreadable colour. */
    public static int getSimpleColor(String color) {
        if (color == null) {
            return Color.TRANSPARENT;
        }
        try {
            return Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return Color.TRANSPARENT;
        }
    }

    public static int translateColor(String color, int alpha) {
        // Keeps only the rgb of color and replaces its alpha, so ("#ff0000", 128) gives argb(128,
        // 255, 0, 0). A colour that cannot be read gives black at that alpha, because transparent
        // has rgb 0.
        int c = getSimpleColor(color);
        return Color.argb(alpha, Color.red(c), Color.green(c), Color.blue(c));
    }

    /** ARGB interpolation, as ArgbEvaluator; returns an Integer. */
    public static Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be Integer colours, or the cast throws.
        int start = (Integer) startValue;
        int end = (Integer) endValue;
        return Color.argb(mix(fraction, Color.alpha(start), Color.alpha(end)),
                mix(fraction, Color.red(start), Color.red(end)),
                mix(fraction, Color.green(start), Color.green(end)),
                mix(fraction, Color.blue(start), Color.blue(end)));
    }

    private static int mix(float fraction, int from, int to) {
        // For example, fraction 0.5 from 0 to 255 gives 0 + (int) 127.5 = 127. Fractions 0 and 1
        // return the endpoints exactly.
        return from + (int) (fraction * (to - from));
    }

    /** A new bitmap of the same size, filled with color at alpha where the input is not transparent. */
    public static Bitmap redrawImageWithColor(Bitmap bitmap, int color, int alpha) {
        return fillShape(bitmap, color, alpha);
    }

    /** The input's shape painted in color (with color's own alpha). */
    public static Bitmap createRGBImage(Bitmap bitmap, int color) {
        return fillShape(bitmap, color, Color.alpha(color));
    }

    private static Bitmap fillShape(Bitmap bitmap, int color, int alpha) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Drops color's own alpha, so only the computed alpha fills the top byte.
        int rgb = color & 0x00ffffff;
        for (int i = 0; i < pixels.length; i++) {
            // Multiplying before dividing keeps precision: pixel alpha 255 with alpha 128 gives
            // 128, and pixel alpha 0 stays 0, so only the shape's coverage survives.
            pixels[i] = ((Color.alpha(pixels[i]) * alpha / 255) << 24) | rgb;
        }
        // A new ARGB_8888 bitmap is used, so the input is only read and the result always has an
        // alpha channel.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /**
     * Downloads and decodes on a worker thread, since Android refuses network access on the main
     * thread, and waits for it; null on any failure.
     */
    public static Bitmap returnBitMap(Context ctx, final String url) {
        FutureTask<Bitmap> download = new FutureTask<Bitmap>(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws IOException {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                try {
                    // decodeStream gives null for data that is not an image, and that null is
                    // returned as it is.
                    return BitmapFactory.decodeStream(is);
                } finally {
                    // Closing in finally releases the stream and the connection even when decoding
                    // throws.
                    is.close();
                    conn.disconnect();
                }
            }
        });
        // The calling thread blocks in get until the download ends, so it waits as long as the
        // connection takes.
        new Thread(download).start();
        try {
            // Any failure inside call arrives wrapped in ExecutionException and, like an
            // interrupt, ends in null.
            return download.get();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static InputStream getFromAssetsInputStream(String fileName, Context ctx) {
        try {
            // The caller owns the returned stream and must close it. A missing asset gives null.
            return ctx.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    // ---- views ----

    public static int dip2px(Context ctx, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5, which gives 28.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setViewHeight(View view, int height) {
        // Expects the view to hold layout params already, which is true once it has been added to
        // a parent.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        view.setLayoutParams(lp);
    }

    public static void setViewHeightWidth(View view, int height, int width) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = height;
        lp.width = width;
        view.setLayoutParams(lp);
    }

    public static void setMargins(View view, int margin) {
        setMargins(view, margin, margin, margin, margin);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Params without margins, such as plain ViewGroup.LayoutParams, are left untouched.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            lp.setMargins(left, top, right, bottom);
            view.setLayoutParams(lp);
        }
    }

    /** Colours the row with pressedColor while it is touched; clicks still fire. */
    public static void addClickColor(final View view, List<CubeData> list, Context ctx, int position,
            final int normalColor, final int pressedColor) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setBackgroundColor(pressedColor);
                        break;
                    case MotionEvent.ACTION_UP:
                    // CANCEL also restores normalColor, for example when a parent list takes over
                    // the gesture to scroll.
                    case MotionEvent.ACTION_CANCEL:
                        view.setBackgroundColor(normalColor);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /** Shows clearButton while the field has text; tapping it clears the field. */
    public static void relationEditTextClear(final EditText editText, final View clearButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility changes only when the text is edited, so the button keeps the
                // layout's starting visibility until the first change.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing triggers afterTextChanged with empty text, which hides the button.
                editText.setText("");
            }
        });
    }

    // ---- dialogs ----

    public static void createCustomDialog(Context ctx, String title, String message,
            String positiveText, DialogInterface.OnClickListener positiveListener,
            String negativeText, DialogInterface.OnClickListener negativeListener) {
        // A null button text hides that button in CustomDialog, and each button dismisses the
        // dialog after calling its listener.
        new CustomDialog.Builder(ctx).setTitle(title).setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener).create().show();
    }

    /** Makes the dialog about 85% of the screen wide. */
    public static void setCustomDialogSize(Dialog dialog, Activity activity) {
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a screen 1080 px wide gives a dialog 918 px wide; the height is left as the
        // window has it.
        lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * 0.85);
        dialog.getWindow().setAttributes(lp);
    }
}
