/*
 * Static helpers used across the app: ASCII case-insensitive comparison, RC4 encryption, an
 * appending log writer, HTTP status-line and TLS-name parsing, camera rotation arithmetic, WebView
 * helpers, reflective collection creation, Java serialization and opening or sharing files. Most
 * methods stand alone. The log path is the one with shared state: writeLogEntry encrypts each
 * entry with rc4Encrypt and writes the caller's header bytes before the ciphertext. It keeps the
 * open stream in the static logWriter between calls and is synchronized. openMediaFile hands any
 * file type it has no screen for to openOrShareFile.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import app.list.ResourceComparator;
import app.media.CallbackDispatcher;
import app.task2.TaskAction;

import app.text.UrlBuilder;

import checks.Preconditions;

import androidx.core.os.BundleCompat;

import androidx.activity.result.ActivityResult;

import errors.RuntimeWrapException;

import androidx.webkit.internal.ApiFeature;

import app.text.EditTextUtil;

import kotlin.text.StringsKt;

import androidx.camera.core.Logger;

import okhttp3.Protocol;
import okhttp3.TlsVersion;

import util.ReflectUtils;

import serialization.ClassFilterObjectInputStream;

import streams.ByteArrayOutput;

import wrappers.WrappedException;

import com.elderex.toolbox.browse.musicBrowseActivity;
import com.elderex.toolbox.browse.pictureBrowser.galleryPicturesBrowseActivity;
import com.elderex.toolbox.browse.videoBrowseActivity;
import com.elderex.toolbox.entity.download_task;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.ProtocolException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public abstract class CommonUtils {
    /**
     * Stream shared by writeLogEntry calls; null until the first entry, and reset to null when the
     * file is recreated, so the next write reopens it.
     */
    public static BufferedOutputStream logWriter;
    public static volatile String cachedName;
    public static volatile String cachedValue;

    /**
     * Both strings must be non-null, because first.length() is read before the identity check.
     * Differing characters still match when both fold to the same ASCII letter. For example, 'Q'
     * (0x51) | 0x20 is 'q' (0x71), and 0x71 - 97 gives 16 for both.
     */
    public static boolean equalsIgnoreCaseAscii(String first, String second) {
        int length = first.length();
        if (first == second) {
            return true;
        }
        if (length != second.length()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            char firstChar = first.charAt(i);
            char secondChar = second.charAt(i);
            if (firstChar != secondChar) {
                // lower-cased offset from 'a'; anything that is not an ASCII letter lands outside 0..25
                char letterIndex = (char) ((firstChar | 0x20) - 97);
                // For a non-letter such as '@' (0x40), | 0x20 gives 0x60 and minus 97 gives -1,
                // which as a char is 0xFFFF and fails the < 26 test. Differing non-letters
                // therefore never match. The second test requires the other char to fold to the
                // same letter.
                if (letterIndex >= '\u001a' || letterIndex != (char) ((secondChar | 0x20) - 97)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns the ciphertext prefixed by its length as three ASCII digits, or null on any failure.
     * A null from rc4EncryptBytes fails at ciphertext.length, and the catch turns that into null.
     */
    public static byte[] encryptWithHeader(String key, String text) {
        try {
            byte[] ciphertext = rc4EncryptBytes(key, text);
            // Three digits hold at most 999, so longer ciphertexts are refused. For example, 42
            // bytes give the prefix "042" and a 45-byte result.
            if (ciphertext.length > 999) {
                return null;
            }
            String lengthDigits = String.format("%03d", Integer.valueOf(ciphertext.length));
            byte[] result = new byte[ciphertext.length + 3];
            result[0] = (byte) lengthDigits.charAt(0);
            result[1] = (byte) lengthDigits.charAt(1);
            result[2] = (byte) lengthDigits.charAt(2);
            System.arraycopy(ciphertext, 0, result, 3, ciphertext.length);
            return result;
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * API 34 and up use the typed lookup. Older releases fetch the value untyped and return null
     * unless it is an ActivityResult.
     */
    public static Object getParcelableCompat(Bundle bundle, String key) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return BundleCompat.getParcelable(bundle, key, ActivityResult.class);
        }
        Class<ActivityResult> type = ActivityResult.class;
        Parcelable parcelable = bundle.getParcelable(key);
        // isInstance is false for null, so a missing key also gives null.
        return !type.isInstance(parcelable) ? null : parcelable;
    }

    /**
     * For inputs in 0..359, the opposite-facing branch takes source minus dest plus 360 to stay
     * non-negative: source 90 and dest 270 give 180. The other branch takes the sum: 270 + 90 =
     * 360, and % 360 gives 0.
     */
    public static int getRelativeImageRotation(int destRotationDegrees, int sourceRotationDegrees, boolean isOppositeFacing) {
        int result = isOppositeFacing ? ((sourceRotationDegrees - destRotationDegrees) + 360) % 360 : (sourceRotationDegrees + destRotationDegrees) % 360;
        // The debug message is only assembled when debug logging is on for this tag.
        if (!Logger.isDebugEnabled("CameraOrientationUtil")) {
            return result;
        }
        StringBuilder builder = UrlBuilder.builderWithNumbers(destRotationDegrees, "getRelativeImageRotation: destRotationDegrees=", sourceRotationDegrees, ", sourceRotationDegrees=", ", isOppositeFacing=");
        builder.append(isOppositeFacing);
        builder.append(", result=");
        builder.append(result);
        Logger.d("CameraOrientationUtil", builder.toString());
        return result;
    }

    /**
     * Throws when no WebView API feature has this name. Returns true if any feature of that name
     * is supported, by the platform or by the installed WebView.
     */
    public static boolean isFeatureSupported(String featureName) {
        // Set order is unspecified, but the result depends only on whether any matching feature is
        // supported, so order does not change it.
        HashSet allFeatures = new HashSet();
        for (ApiFeature feature : ApiFeature.values()) {
            allFeatures.add(feature);
        }
        HashSet matchingFeatures = new HashSet();
        Iterator it = allFeatures.iterator();
        while (it.hasNext()) {
            ApiFeature feature = (ApiFeature) it.next();
            if (feature.getPublicFeatureName().equals(featureName)) {
                matchingFeatures.add(feature);
            }
        }
        // Names are compared with equals against getPublicFeatureName, so spelling and case must
        // match exactly or this throws.
        if (matchingFeatures.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(featureName));
        }
        Iterator matchIterator = matchingFeatures.iterator();
        while (matchIterator.hasNext()) {
            ApiFeature feature = (ApiFeature) matchIterator.next();
            if (feature.isSupportedByFramework() || feature.isSupportedByWebView()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the icon from an APK file that need not be installed. Returns null if the archive
     * cannot be parsed or the icon fails to load.
     */
    public static Drawable loadApkIcon(Context context, String sourceDir) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(sourceDir, PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo == null) {
            return null;
        }
        ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
        // Both source paths point at the archive, so loadIcon, which resolves the icon through
        // this application info, reads it from that file.
        applicationInfo.sourceDir = sourceDir;
        applicationInfo.publicSourceDir = sourceDir;
        try {
            return applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * fileType 0 starts videoBrowseActivity, 1 starts galleryPicturesBrowseActivity and 4 starts
     * musicBrowseActivity. Any other value, for example 2 or 3, goes to openOrShareFile with
     * isShare false, which sends a VIEW intent.
     */
    public static void openMediaFile(FragmentActivity activity, String path, int fileType) {
        switch (fileType) {
            case 0: {
                Intent intent = new Intent(activity, videoBrowseActivity.class);
                intent.putExtra("path", path);
                activity.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(activity, galleryPicturesBrowseActivity.class);
                // galleryPicturesBrowseActivity gets a one-item list opened at position 0: a
                // download_task with the file name as title, the path and file type 1.
                intent.putExtra("pos", 0);
                ArrayList list = new ArrayList();
                download_task task = new download_task();
                task.setTitle(new File(path).getName());
                task.setPath(path);
                task.setFileType(1);
                list.add(task);
                intent.putExtra("list", list);
                activity.startActivity(intent);
                break;
            }
            default:
                // This inner switch sees fileType only after 0 and 1 are ruled out, so 4 is the
                // only value left with its own screen.
                switch (fileType) {
                    case 4: {
                        Intent intent = new Intent(activity, musicBrowseActivity.class);
                        intent.putExtra("path", path);
                        activity.startActivity(intent);
                        break;
                    }
                    default:
                        openOrShareFile(activity, path, false);
                        break;
                }
        }
    }

    /**
     * Accepts "HTTP/1.0 ", "HTTP/1.1 " or "ICY ", followed by a three-digit code and an optional
     * space and message; anything else throws ProtocolException. ICY lines keep HTTP_1_0 as their
     * protocol.
     */
    public static TaskAction parseStatusLine(String statusLine) throws ProtocolException {
        String statusMessage;
        int codeStart = 9;
        Protocol protocol = Protocol.HTTP_1_0;
        if (!StringsKt.startsWith(statusLine, "HTTP/1.", false)) {
            if (StringsKt.startsWith(statusLine, "ICY ", false)) {
                codeStart = 4;
            } else {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
        } else {
            // Index 8 must be the space after "HTTP/1.x", and index 7 holds the minor version
            // digit, so '1' - '0' = 1 selects HTTP_1_1.
            if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            }
            int minorVersion = statusLine.charAt(7) - '0';
            if (minorVersion != 0) {
                if (minorVersion == 1) {
                    protocol = Protocol.HTTP_1_1;
                } else {
                    throw new ProtocolException("Unexpected status line: ".concat(statusLine));
                }
            }
        }
        // In "HTTP/1.1 200 OK" the code is at 9..12, a space at 12 and the message "OK" from 13.
        // "ICY 200 OK" reads 4..7 and its message from 8. "HTTP/1.1 404" ends at the code and gets
        // an empty message.
        int codeEnd = codeStart + 3;
        if (statusLine.length() < codeEnd) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
        int statusCode = 0;
        try {
            String codeText = statusLine.substring(codeStart, codeEnd);
            // Code text that parseInt cannot read throws NumberFormatException, and the catch
            // below reports it as the same ProtocolException.
            statusCode = Integer.parseInt(codeText);
            if (statusLine.length() <= codeEnd) {
                statusMessage = "";
            } else if (statusLine.charAt(codeEnd) != ' ') {
                throw new ProtocolException("Unexpected status line: ".concat(statusLine));
            } else {
                // codeStart + 4 equals codeEnd + 1, which skips the space checked above.
                statusMessage = statusLine.substring(codeStart + 4);
            }
            return new TaskAction(protocol, statusCode, statusMessage, 20);
        } catch (NumberFormatException unused) {
            throw new ProtocolException("Unexpected status line: ".concat(statusLine));
        }
    }

    /**
     * A null view is ignored. Three named JavaScript interfaces are removed, and password saving
     * and file access are turned off. If one of those setters throws, the error is logged and the
     * setters after it are skipped.
     */
    public static void secureWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        WebSettings settings = webView.getSettings();
        if (settings != null) {
            try {
                settings.setSavePassword(false);
                settings.setAllowFileAccess(false);
                settings.setAllowFileAccessFromFileURLs(false);
                settings.setAllowUniversalAccessFromFileURLs(false);
            } catch (Exception e) {
                CallbackDispatcher.logErrorThrowable("WebViewUtils", "Exception", e);
            }
            // Placed after the try, so JavaScript is enabled whenever settings is non-null, even
            // when a setter above threw.
            settings.setJavaScriptEnabled(true);
        }
    }

    /**
     * null counts as 0; the Map branch applies only to an ArrayList subclass that also implements
     * Map.
     */
    public static int size_of(ArrayList array) {
        if (array == null) {
            return 0;
        }
        return array instanceof Map ? ((Map) array).size() : array.size();
    }

    /**
     * Maps the Surface rotation constants 0..3 to degrees in 90-degree steps, so 3 gives 270. Any
     * other value throws IllegalArgumentException.
     */
    public static int surfaceRotationToDegrees(int rotation) {
        if (rotation == 0) {
            return 0;
        }
        if (rotation == 1) {
            return 90;
        }
        if (rotation == 2) {
            return 180;
        }
        if (rotation == 3) {
            return 270;
        }
        throw new IllegalArgumentException(EditTextUtil.appendNumber(rotation, "Unsupported surface rotation: "));
    }

    /**
     * synchronized on the class, so entries from different threads do not interleave and only one
     * caller at a time swaps logWriter. headerBytes goes out only with encrypted entries; a plain
     * fallback entry gets neither header nor trailing blank line.
     */
    public static synchronized void writeLogEntry(File path, String encryptionKey, byte[] headerBytes, String content) {
        byte[] buf;
        String message = null;
        buf = rc4Encrypt(encryptionKey, content);
        // falls back to the plain text when encryption fails
        if (buf == null) {
            message = content;
        }
        try {
            // Any failure from here on, such as a path with no parent directory, is swallowed by
            // the catch, so the method does not throw to its caller.
            path.getParentFile().mkdirs();
            // 2097152 bytes is 2 MiB. Past that size the current stream is closed and cleared,
            // then the file is deleted and recreated empty.
            if (path.isFile() && path.exists() && path.length() > 2097152) {
                BufferedOutputStream oldWriter = logWriter;
                logWriter = null;
                if (oldWriter != null) {
                    oldWriter.close();
                }
                path.delete();
                path.createNewFile();
            }
            // The stream is opened in append mode on the first call's path and reused by later
            // calls until the file is recreated, whatever path those calls pass.
            if (logWriter == null) {
                logWriter = new BufferedOutputStream(new FileOutputStream(path, true));
            }
            if (message != null) {
                // The plain fallback uses getBytes() with the platform default charset.
                logWriter.write(message.getBytes());
            } else {
                logWriter.write(headerBytes);
                logWriter.write(buf);
                // Each encrypted entry ends with two newline bytes (10 is '\n').
                logWriter.write(new byte[]{10, 10});
            }
            if (logWriter == null) {
                return;
            }
        } catch (Throwable unused) {
            BufferedOutputStream bufferedOutputStream = logWriter;
            if (bufferedOutputStream == null) {
                return;
            }
        }
        // Flushing after every entry writes it to the file without waiting for the buffer to fill;
        // a failed flush is ignored.
        try {
            logWriter.flush();
        } catch (Throwable unused) {
        }
    }

    /**
     * A null or empty name gives false. getPackageInfo throws NameNotFoundException for a package
     * it cannot see, and any exception maps to false.
     */
    public static boolean isPackageInstalled(Context context, String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * toIndex equal to size passes, as an exclusive end; only a larger value throws.
     */
    public static final void checkRange(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException(UrlBuilder.joinNumbers(toIndex, "toIndex (", size, ") is greater than size (", ")."));
        }
    }

    /**
     * Each test asks whether the requested type is a supertype of a concrete class, and the first
     * hit picks the implementation. Collection.class matches AbstractCollection and gets an
     * ArrayList. Set.class first matches HashSet, and SortedSet.class falls through to TreeSet.
     * List.class reaches ArrayList, and Queue.class reaches LinkedList.
     */
    public static Collection createCollection(Class type, Class element) {
        if (type.isAssignableFrom(AbstractCollection.class)) {
            return new ArrayList();
        } else if (type.isAssignableFrom(HashSet.class)) {
            return new HashSet();
        } else if (type.isAssignableFrom(LinkedHashSet.class)) {
            return new LinkedHashSet();
        } else if (type.isAssignableFrom(TreeSet.class)) {
            return new TreeSet(new ResourceComparator(20));
        } else if (type.isAssignableFrom(EnumSet.class)) {
            // EnumSet.noneOf needs the enum element type, so element must be non-null on this
            // branch.
            Preconditions.checkNotNull(element);
            return EnumSet.noneOf(element);
        } else if (type.isAssignableFrom(ArrayList.class)) {
            return new ArrayList();
        } else if (type.isAssignableFrom(LinkedList.class)) {
            return new LinkedList();
        } else {
            // Other types go through ReflectUtils.newInstance. On failure the superclass is tried
            // with element null. A subclass of AbstractList that cannot be built falls back to
            // AbstractList and then gets an ArrayList. A type with no superclass, such as an
            // interface, rethrows as RuntimeWrapException.
            try {
                return (Collection) ReflectUtils.newInstance(type);
            } catch (Exception e) {
                Class<?> superclass = type.getSuperclass();
                if (superclass == null || type == superclass) {
                    throw new RuntimeWrapException(e);
                }
                return createCollection(superclass, null);
            }
        }
    }

    /**
     * Reads one object from the bytes through ClassFilterObjectInputStream, which is given the
     * classes argument. An IOException surfaces as WrappedException and a missing class as
     * RuntimeWrapException.
     */
    public static Object deserialize(byte[] byteArray, Class... classes) {
        try {
            return (new ClassFilterObjectInputStream(new ByteArrayInputStream(byteArray), classes)).readObject();
        } catch (IOException e) {
            throw new WrappedException(e);
        } catch (ClassNotFoundException e) {
            throw new RuntimeWrapException(e);
        }
    }

    /**
     * The header written before each encrypted log entry: the log file's name and the record id
     * (the RC4 key of the entry), as UTF-8 after their length in three digits.
     */
    public static byte[] deriveKey(String fileName, String recordId) {
        // "app.log" and "7" give "app.log:7", which is 9 UTF-8 bytes, so the header is "009" plus
        // the text, 12 bytes in all. The count is in bytes, so a non-ASCII character adds two or
        // more. A text of 1000 bytes or more yields a prefix longer than three digits.
        byte[] text = (fileName + ":" + recordId).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] length = String.format(java.util.Locale.ROOT, "%03d", text.length).getBytes(java.nio.charset.StandardCharsets.UTF_8);
        byte[] header = new byte[length.length + text.length];
        System.arraycopy(length, 0, header, 0, length.length);
        System.arraycopy(text, 0, header, length.length, text.length);
        return header;
    }

    /**
     * Only update is called; RC4 is a stream cipher, so the output is as long as the UTF-8 input.
     * Any failure, including null arguments, is logged and returns null.
     */
    public static byte[] rc4Encrypt(String encryptionKey, String plaintext) {
        try {
            byte[] bytes = plaintext.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("RC4");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptionKey.getBytes("UTF-8"), "RC4"));
            // A new Cipher is made on each call, so the keystream restarts and the same key and
            // text always give the same bytes.
            return cipher.update(bytes);
        } catch (Throwable t) {
            Log.e("LOG_FILE", "encrypt exception:" + t.getMessage());
            return null;
        }
    }

    /**
     * Same steps as rc4Encrypt, including logging and returning null on failure; encryptWithHeader
     * calls this one.
     */
    public static byte[] rc4EncryptBytes(String encryptionKey, String plaintext) {
        try {
            byte[] bytes = plaintext.getBytes("UTF-8");
            Cipher cipher = Cipher.getInstance("RC4");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(encryptionKey.getBytes("UTF-8"), "RC4"));
            return cipher.update(bytes);
        } catch (Throwable t) {
            Log.e("LOG_FILE", "encrypt exception:" + t.getMessage());
            return null;
        }
    }

    public static HashSet newHashSet(Object... objects) {
        // Sizes the set so every element fits without a resize at the default 0.75 load factor,
        // with a minimum of 16. 30 objects give 40 + 1 = 41, while 5 objects give 7, raised to 16.
        // Duplicates collapse to one entry.
        int max = Math.max((int) (objects.length / 0.75F) + 1, 16);
        HashSet hashSet = new HashSet(max);
        Collections.addAll(hashSet, objects);
        return hashSet;
    }

    public static byte[] serialize(Object object) {
        // Anything not Serializable, null included, returns null instead of throwing.
        if (object instanceof Serializable) {
            ByteArrayOutput byteArrayOutput = new ByteArrayOutput();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutput);
                objectOutputStream.writeObject((Serializable) object);
                // flush moves the stream's buffered bytes into byteArrayOutput before they are
                // read back; an IOException is rethrown as WrappedException.
                objectOutputStream.flush();
            } catch (IOException e) {
                throw new WrappedException(e);
            }
            return byteArrayOutput.toByteArray();
        }
        return null;
    }

    public static TlsVersion parseTlsVersion(String javaName) {
        // Matches the exact Java protocol names. Switching on a null string throws
        // NullPointerException, and any other name throws IllegalArgumentException.
        switch (javaName) {
            case "SSLv3":
                return TlsVersion.SSL_3_0;
            case "TLSv1":
                return TlsVersion.TLS_1_0;
            case "TLSv1.1":
                return TlsVersion.TLS_1_1;
            case "TLSv1.2":
                return TlsVersion.TLS_1_2;
            case "TLSv1.3":
                return TlsVersion.TLS_1_3;
            default:
                throw new IllegalArgumentException("Unexpected TLS version: ".concat(javaName));
        }
    }

    public static void openOrShareFile(Context applicationContext, String filePath, boolean isShare) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.N) {
            if (filePath == null) {
                return;
            }
            File file = new File(filePath);
            Intent intent = isShare ? new Intent("android.intent.action.SEND") : new Intent("android.intent.action.VIEW");
            Uri uri = Uri.fromFile(file);
            // A path ending in .mp4 gives the extension mp4 and the type video/mp4; an unknown
            // extension gives a null type.
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            if (isShare) {
                intent.setType(mimeTypeFromExtension);
                intent.putExtra("android.intent.extra.STREAM", uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent chooser = Intent.createChooser(intent, "分享到");
                // The chooser is used only when some app resolves the SEND intent. Otherwise the
                // bare intent is started, and startActivity throws ActivityNotFoundException if
                // nothing handles it.
                if (intent.resolveActivity(applicationContext.getPackageManager()) != null) {
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    applicationContext.startActivity(chooser);
                } else {
                    applicationContext.startActivity(intent);
                }
            } else {
                intent.setDataAndType(uri, mimeTypeFromExtension);
                applicationContext.startActivity(intent);
            }
        } else if (sdkInt >= Build.VERSION_CODES.N) {
            if (filePath == null) {
                return;
            }
            File file = new File(filePath);
            Intent intent = isShare ? new Intent("android.intent.action.SEND") : new Intent("android.intent.action.VIEW");
            Uri uri = Uri.fromFile(file);
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // FLAG_ACTIVITY_NEW_TASK below is needed when the context is not an Activity.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // getUriForFile throws IllegalArgumentException for a file outside the paths the
                // provider is configured to share.
                Uri uriForFile = FileProvider.getUriForFile(applicationContext, "com.elderex.toolbox.fileProvider", file);
                intent.setType(mimeTypeFromExtension);
                if (isShare) {
                    intent.setType(mimeTypeFromExtension);
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    Intent chooser = Intent.createChooser(intent, "分享到");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (intent.resolveActivity(applicationContext.getPackageManager()) != null) {
                        applicationContext.startActivity(chooser);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(intent);
                    }
                } else {
                    intent.setDataAndType(uriForFile, mimeTypeFromExtension);
                    applicationContext.startActivity(intent);
                }
            } else {
                intent.setType(mimeTypeFromExtension);
                if (isShare) {
                    intent.setType(mimeTypeFromExtension);
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Intent chooser = Intent.createChooser(intent, "分享到");
                    if (intent.resolveActivity(applicationContext.getPackageManager()) != null) {
                        chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(chooser);
                    } else {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        applicationContext.startActivity(intent);
                    }
                } else {
                    intent.setDataAndType(uri, mimeTypeFromExtension);
                    applicationContext.startActivity(intent);
                }
            }
        }
    }
}
