/*
 * Collects unrelated top-level helpers used across the app: download commands sent to the download
 * service, size estimates for m3u8 playlists, type lookups on Kotlin metadata protos, theme
 * attribute and elevation helpers for Material drawables, argument checks, number conversions and
 * a sensitive word check. Download commands go through isServiceRunning: if the service is found,
 * the Intent is broadcast, and if not, the service is started with that Intent. The sensitive word
 * check keeps shared state in the global sensitiveWordTrie, which initSensitiveWords builds and
 * containsSensitiveWord reads, so initialization must come first. The reflection helpers keep
 * their looked-up Class and Field objects in globals so that each lookup is tried only once.
 */
@file:JvmName("CommonUtils")

package app.theme2

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as ProtoFunction
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Property as ProtoProperty
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.ValueParameter as ProtoValueParameter
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import app.text.UrlBuilder
import m3u8.M3u8DownloadThread
import com.google.android.material.shape.MaterialShapeDrawable
import shape.PlainImageLoader
import shape.ThumbnailImageLoader
import app.download.FileInfoListener
import app.download.HeadRequestThread
import app.imagesearch.StringItemBinder
import com.bumptech.glide.HeaderUtil
import com.bumptech.glide.ImageLoader
import com.elderex.toolbox.download.downloadService
import com.elderex.toolbox.entity.ParseResponse
import app.permission.PermissionChecker
import graphics.ColorAlphaUtil
import app.format.FileSizeFormatter
import com.google.android.material.resources.MaterialAttributes
import collection.BoxedCollection
import androidx.core.view.ViewCompat
import errors.LazyThrowable
import okhttp3.Headers
import okhttp3.MultipartBody.Part as MultipartPart
import okhttp3.RequestBody
import descriptor.OptionSource
import options.FormatOptions
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Environment
import android.util.Log
import android.util.LongSparseArray
import android.view.View
import android.view.ViewGroup
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Field
import java.math.BigDecimal
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Collections
import java.util.Locale

//此类是用工具类
var sensitiveWordTrie: HashMap<Any, Any>? = null


/**
 * Scans every running service the ActivityManager reports and matches on the fully qualified class
 * name of downloadService. Returns false when no entry matches. The result is also printed to
 * stdout. Both sendDownloadStart and sendDownloadDelete use it to choose between broadcasting and
 * starting the service.
 */
fun isServiceRunning(mContext: Context): Boolean {
    var isRunning = false
    val activityManager = mContext
        .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val serviceList = activityManager.getRunningServices(Integer.MAX_VALUE)
    for (i in serviceList.indices) {
        if (downloadService::class.java.name == serviceList[i].service.className) {
            isRunning = true
            break
        }
    }
    if (isRunning) {
        println("服务还活着")
    } else {
        println("服务死啦")
    }
    return isRunning
}

/**
 * Multiplies colorTo's alpha by factor and rounds it, then passes the re-alpha'd color with
 * colorFrom to ColorAlphaUtil.composite, whose result is returned. For example, an alpha of 200
 * with a factor of 0.5 becomes 100.
 */
fun scaleColorAlpha(colorFrom: Int, factor: Float, colorTo: Int): Int {
    val endColorWithNewAlpha = ColorAlphaUtil.withAlpha(
        colorTo,
        Math.round(Color.alpha(colorTo) * factor),
    )
    return ColorAlphaUtil.composite(endColorWithNewAlpha, colorFrom)
}

/**
 * An inline outerType takes precedence over outerTypeId, which is resolved through typeTable.
 * Returns null when neither is present, so a type with no outer type is not an error.
 */
fun ProtoType.getExpandedType(typeTable: TypeTable): ProtoType? {
    val type = this
    return when {
        type.hasOuterType() -> type.outerType
        type.hasOuterTypeId() -> typeTable.get(type.outerTypeId)
        else -> null
    }
}

/**
 * Blank input gives 0. Only a lowercase "0x" prefix is read as hex here, so "0x1F" gives 31.
 * "0X1F" fails toLong and is then handled as hex by parseNumber. Other text that toLong rejects,
 * such as "1,234", falls back to the locale-aware parseNumber and is truncated to a Long. A bare
 * "0x" leaves an empty string and throws outside the try.
 */
fun parseLongValue(str: String): Long {
    if (str.isBlank()) {
        return 0
    } else if (str.startsWith("0x")) {
        return str.substring(2).toLong(16)
    }
    try {
        return str.toLong()
    } catch (e: NumberFormatException) {
        // try to parse the string with NumberFormat
        return str.parseNumber().toLong()
    }
}

/**
 * Reads a hex prefix in either case as a Long. Otherwise it drops one leading '+' and parses with
 * the default-locale NumberFormat. That parser reads from the start of the string, so "12abc"
 * yields 12. With isParseBigDecimal set, a DecimalFormat returns a BigDecimal, so "+12.5" gives
 * 12.5 exactly. Text with no leading number raises ParseException, which is rethrown as
 * NumberFormatException with the original as its cause.
 */
fun String.parseNumber(): Number {
    var s = this
    if (s.startsWith("0x", ignoreCase = true)) {
        return s.substring(2).toLong(radix = 16)
    } else if (s.isNotEmpty() && s[0] == '+') {
        s = s.substring(1)
    }
    try {
        return NumberFormat.getInstance().apply {
            (this as? DecimalFormat)?.isParseBigDecimal = true
        }.parse(s)
    } catch (e: ParseException) {
        throw NumberFormatException(e.message).apply { initCause(e) }
    }
}

/**
 * Same lookup order as getExpandedType: an inline receiverType first, then receiverTypeId through
 * typeTable. Returns null for functions that have no receiver.
 */
fun ProtoFunction.getReceiverType(typeTable: TypeTable): ProtoType? {
    val function = this
    return when {
        function.hasReceiverType() -> function.receiverType
        function.hasReceiverTypeId() -> typeTable.get(function.receiverTypeId)

        else -> null
    }
}

/**
 * Unlike the receiver lookup, every function is expected to have a return type, so a proto that
 * has neither the inline form nor an id throws IllegalStateException.
 */
fun ProtoFunction.getFunctionReturnType(typeTable: TypeTable): ProtoType {
    val function = this
    return when {
        function.hasReturnType() -> function.returnType
        function.hasReturnTypeId() -> typeTable.get(function.returnTypeId)

        else -> throw IllegalStateException("No returnType in ProtoBuf.Function")
    }
}

/**
 * Mirrors getFunctionReturnType for properties. The inline returnType wins over returnTypeId, and
 * a missing type is an IllegalStateException.
 */
fun ProtoProperty.getPropertyReturnType(typeTable: TypeTable): ProtoType {
    val property = this
    return when {
        property.hasReturnType() -> property.returnType
        property.hasReturnTypeId() -> typeTable.get(property.returnTypeId)

        else -> throw IllegalStateException("No returnType in ProtoBuf.Property")
    }
}

/**
 * 通过赋予 MaterialShapeDrawable 圆角来设置圆角背景。
 *
 * @param view           对应的View
 * @param cornerRadiusPx 传入圆角半径数值，单位为像素（px）。
 */
fun setBackgroundRadius(view: ViewGroup, cornerRadiusPx: Float) {
    // Any other background type is left untouched, so calling this on a view without a
    // MaterialShapeDrawable does nothing.
    val drawable = view.background
    if (drawable is MaterialShapeDrawable) {
        (drawable as MaterialShapeDrawable).setCornerSize(cornerRadiusPx)
    }
}

/**
 * 累加所有祖先视图的高度，并设置为 MaterialShapeDrawable 的高度，仅在阴影配置启用时生效。
 */
fun applyParentOffset(
    origionalLayout: View, materialShapeDrawable: MaterialShapeDrawable,
) {
    // When the elevation overlay is off, the parent elevation is not needed, so the ancestor walk
    // is skipped entirely.
    if (!materialShapeDrawable.isElevationOverlayEnabled) {
        return
    }

    var nonMaterialEleavtion = 0f
    var ancestor = origionalLayout.parent

    // The walk stops at the first parent that is not a View, such as the view root. For example,
    // ancestors with elevations of 2 and 4 give 6.
    while (ancestor is View) {
        nonMaterialEleavtion += ViewCompat.getElevation(ancestor)
        ancestor = ancestor.getParent()
    }

    // The setter is called only when the sum has changed, so repeated refreshes with the same
    // hierarchy leave the drawable alone.
    if (materialShapeDrawable.parentAbsoluteElevation != nonMaterialEleavtion) {
        materialShapeDrawable.parentAbsoluteElevation = nonMaterialEleavtion
    }
}

/**
 * 若背景为 MaterialShapeDrawable，调用 applyParentOffset 方法累加父容器的高度。
 *
 * @param origionalLayout View
 */
fun refreshBackground(origionalLayout: ViewGroup) {
    val drawable = origionalLayout.background
    if (drawable is MaterialShapeDrawable) {
        applyParentOffset(origionalLayout, drawable)
    }
}

/**
 * 开始下载
 */
fun sendDownloadStart(
    context: Context, path: String, downloadUrl: String, name: String, platform: String,
    size: Long,
) {
    // The extras form the command the download service reads. "action" 5 is shared with
    // sendDownloadDelete, and "status" "start" distinguishes this command from "delete".
    val intent = Intent()

    intent.putExtra("path", path)
    intent.putExtra("action", 5)
    intent.putExtra("name", name)
    intent.putExtra("platform", platform)
    intent.putExtra("size", size)
    intent.putExtra("downloadUrl", downloadUrl)
    intent.putExtra("status", "start")


    // A live service receives the command as a broadcast with action "downloadService". Otherwise
    // the same Intent is made explicit to downloadService and passed to startService. Any
    // exception from starting the service is only printed, so the caller never learns of the
    // failure.
    if (isServiceRunning(context)) {
        intent.setAction("downloadService")
        context.sendBroadcast(intent) //进行广播
    } else {
        try {
            intent.setComponent(ComponentName(context, downloadService::class.java))
            context.startService(intent)
            // 启动服务
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * Refuses BoxedCollection instances with a ClassCastException. Every other element must be a
 * Number and is converted with toInt, which truncates, so [1L, 2.9] gives [1, 2]. A null element
 * fails the cast.
 */
fun Collection<*>.toIntArray(): IntArray {
    if (this is BoxedCollection) throw ClassCastException()
    return toTypedArray<Any?>().let { array ->
        IntArray(array.size) { index -> (array[index] as Number).toInt() }
    }
}

/**
 * A non-null formatOption becomes a one-element set, and null stays null. FormatOptions receives
 * active before express, the reverse of this function's parameter order, so keep that order when
 * editing either side.
 */
fun createOptions(
    priority: Int,
    express: Boolean = false,
    active: Boolean = false,
    formatOption: OptionSource? = null,
): FormatOptions {
    val formatOptionSet = if (formatOption != null) setOf(formatOption) else null
    return FormatOptions(
        priority,
        active,
        express,
        formatOptionSet,
    )
}

/**
 * Null maps to BigDecimal.ZERO. A NaN or infinite Double or Float throws the Throwable supplied by
 * LazyThrowable. That supplier is built on every call, even though it is only used for non-finite
 * input.
 */
fun Number?.toBigDecimal(): BigDecimal {
    if (this == null) return BigDecimal.ZERO
    val isFinite = when (this) {
        is Double -> !isInfinite() && !isNaN()
        is Float -> !isInfinite() && !isNaN()
        else -> true
    }
    val errorSupplier = LazyThrowable(2, arrayOfNulls<Any>(0))
    if (!isFinite) {
        throw errorSupplier.get() as Throwable
    }
    // Double, Float and other Number types go through toString, so 0.1 becomes exactly 0.1 rather
    // than its binary expansion. Long, Int, BigInteger and BigDecimal are converted directly.
    return when (this) {
        is BigDecimal -> this
        is Long -> BigDecimal(this)
        is Int -> BigDecimal(this)
        is BigInteger -> BigDecimal(this)
        else -> BigDecimal(toString())
    }
}

/**
 * Prefers the inline type over typeId resolved through typeTable, and throws IllegalStateException
 * when a value parameter carries neither.
 */
fun ProtoValueParameter.getValueParameterType(typeTable: TypeTable): ProtoType {
    val valueParameter = this

    return when {
        valueParameter.hasType() -> valueParameter.type
        valueParameter.hasTypeId() -> typeTable.get(valueParameter.typeId)
        else -> throw IllegalStateException("No type in ProtoBuf.ValueParameter")
    }

}

/**
 * The map is rebuilt on every call. The lookup is an exact, case-sensitive match on the whole
 * string, so "image/JPEG" or "text/plain; charset=utf-8" return null, as do null and unknown
 * types. Several types share an extension; for example, "audio/mpeg" and "audio/mp3" both give
 * ".mp3". Generic "application/octet-stream" is mapped to ".apk".
 */
fun getExtensionForMime(mimeType: String?): String? {
    val mimeToExtensionMap: MutableMap<String, String?> = HashMap()

    mimeToExtensionMap["text/plain"] = ".txt"
    mimeToExtensionMap["application/json"] = ".json"
    mimeToExtensionMap["image/png"] = ".png"
    mimeToExtensionMap["image/jpeg"] = ".jpg"
    mimeToExtensionMap["text/html"] = ".html"
    mimeToExtensionMap["application/pdf"] = ".pdf"
    mimeToExtensionMap["audio/mpeg"] = ".mp3"
    mimeToExtensionMap["audio/mp3"] = ".mp3"
    mimeToExtensionMap["audio/mp4"] = ".m4a"
    mimeToExtensionMap["audio/aac"] = ".aac"
    mimeToExtensionMap["audio/x-aac"] = ".aac"
    mimeToExtensionMap["audio/webm"] = ".webm"
    mimeToExtensionMap["audio/flac"] = ".flac"
    mimeToExtensionMap["audio/x-flac"] = ".flac"
    mimeToExtensionMap["audio/x-wav"] = ".wav"
    mimeToExtensionMap["audio/x-ms-wma"] = ".wma"
    mimeToExtensionMap["audio/x-matroska"] = ".mka"
    mimeToExtensionMap["video/mp4"] = ".mp4"
    mimeToExtensionMap["application/zip"] = ".zip"
    mimeToExtensionMap["application/rar"] = ".rar"
    mimeToExtensionMap["image/gif"] = ".gif"
    mimeToExtensionMap["image/bmp"] = ".bmp"
    mimeToExtensionMap["image/webp"] = ".webp"
    mimeToExtensionMap["application/msword"] = ".doc"
    mimeToExtensionMap["application/vnd.ms-excel"] = ".xls"
    mimeToExtensionMap["application/vnd.openxmlformats-officedocument.wordprocessingml.document"] =
        ".docx"
    mimeToExtensionMap["application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"] = ".xlsx"
    mimeToExtensionMap["application/epub+zip"] = ".epub"
    mimeToExtensionMap["application/vnd.android.package-archive"] = ".apk"
    mimeToExtensionMap["application/octet-stream"] = ".apk"
    mimeToExtensionMap["application/vnd.ms-powerpoint"] = ".ppt"
    mimeToExtensionMap["application/vnd.openxmlformats-officedocument.presentationml.presentation"] =
        ".pptx"
    mimeToExtensionMap["text/css"] = ".css"
    mimeToExtensionMap["application/javascript"] = ".js"
    mimeToExtensionMap["application/xml"] = ".xml"
    mimeToExtensionMap["application/x-rar-compressed"] = ".rar"
    mimeToExtensionMap["application/x-tar"] = ".tar"
    mimeToExtensionMap["application/x-gzip"] = ".gz"
    mimeToExtensionMap["audio/wav"] = ".wav"
    mimeToExtensionMap["audio/ogg"] = ".ogg"
    mimeToExtensionMap["video/avi"] = ".avi"
    mimeToExtensionMap["video/mkv"] = ".mkv"
    mimeToExtensionMap["application/x-msdownload"] = ".exe"
    return mimeToExtensionMap[mimeType]
}

/**
 * 判断SDCard是否可用
 */
fun isExternalStorageAvailable(): Boolean {
    // Both mounted and read-only mounted states count as available, so a true result does not
    // guarantee that the storage is writable.
    val externalStorage = Environment.getExternalStorageState()
    if ((externalStorage != null) && (externalStorage.length > 0)) {
        if (externalStorage == Environment.MEDIA_MOUNTED || externalStorage == Environment.MEDIA_MOUNTED_READ_ONLY) {
            if (Environment.getExternalStorageDirectory() != null) {
                return true
            }
        }
    }
    return false
}

/**
 * 需要在子线程中执行此方法，此方法网络耗时操作，
 * 返回数据单位后byte。
 */
@Throws(IOException::class)
fun calculateM3u8Size(parserUrl: String, url0: StringItemBinder): Long {
    // The total is built in two parts. A nested playlist's result replaces sizeOfTs, because it is
    // assigned rather than added, and this level's own segments are then added to it. The
    // recursion has no depth limit, so a playlist that refers to itself does not terminate.
    var sizeOfTs: Long = 0
    val url = URL(parserUrl)
    val connection = url.openConnection() as HttpURLConnection
    try {
        connection.requestMethod = "GET"
        val reader = BufferedReader(
            InputStreamReader(
                connection.inputStream
            )
        )
        val tsUrlList: MutableList<String> = ArrayList()
        var readline: String?

        while ((reader.readLine().also { readline = it }) != null) {
            // Each #EXTINF tag is followed by its segment URI, so the next line is consumed here
            // and is not seen again by the loop.
            if (readline!!.startsWith("#EXTINF")) {
                // 获取下一行
                var playUrlString: String = reader.readLine()
                // Relative segment paths are joined onto the playlist's directory, which is
                // parserUrl up to but excluding its last '/'. UrlBuilder does the joining:
                // joinRootPath for paths that start with '/', and joinPath with a '/' separator
                // for all others.
                if (!playUrlString.startsWith("http")) {
                    var baseUrl = parserUrl
                    var p = baseUrl.lastIndexOf('/')
                    if (p != -1) {
                        baseUrl = baseUrl.substring(0, p)
                    }
                    if (playUrlString.startsWith("/")) {
                        playUrlString = UrlBuilder.joinRootPath(baseUrl, playUrlString)
                    } else {
                        playUrlString = UrlBuilder.joinPath(baseUrl, "/", playUrlString)
                    }
                }
                tsUrlList.add(playUrlString)
            } else if (readline!!.contains(".m3u8")) {
                // 下一级的m3u8地址
                var url1 = readline
                if (!url1!!.startsWith("http")) {
                    // A child path starting with '/' is resolved against scheme plus host from
                    // getBaseUrl. Any other relative path is resolved against the parent directory
                    // of the playlist.
                    if (url1.contains("/")) {
                        if (url1.startsWith("/")) {
                            url1 = getBaseUrl(parserUrl) + url1
                        } else {
                            url1 = parserUrl.substring(0, parserUrl.lastIndexOf('/') + 1) + url1
                        }
                    } else {
                        if (url1.startsWith("/")) {
                            var baseUrl = parserUrl
                            var p = baseUrl.lastIndexOf('/')
                            if (p != -1) {
                                baseUrl = baseUrl.substring(0, p)
                            }
                            url1 = baseUrl + url1
                        } else {
                            var baseUrl = parserUrl
                            var p = baseUrl.lastIndexOf('/')
                            if (p != -1) {
                                baseUrl = baseUrl.substring(0, p)
                            }
                            url1 = baseUrl + "/" + url1
                        }
                    }
                }
                // items[0] is overwritten on every nested playlist, so after the call it holds the
                // last one visited, and only that variant's size is kept.
                url0.items[0] = url1
                sizeOfTs = calculateM3u8Size(url1, url0)

            }
        }
        // With fewer than 10 segments, each one gets a HEAD request. An unknown length of -1 is
        // clamped to 0, so it adds nothing instead of lowering the sum.
        if (tsUrlList.size < 10) {
            // 总共少于10ts
            for (tsUrl in tsUrlList) {
                sizeOfTs += getContentLength(tsUrl).coerceAtLeast(0)
            }
        } else {
            // 随机抽出10ts
            Collections.shuffle(tsUrlList)
            var sizeOfSample: Long = 0
            var knownSamples = 0
            for (i in 0..9) {
                val tsUrl: String = tsUrlList[i]
                val length = getContentLength(tsUrl)
                if (length >= 0) {
                    sizeOfSample += length
                    knownSamples++
                }
            }
            // 平均值 * 总个数
            if (knownSamples > 0) {
                sizeOfTs += sizeOfSample / knownSamples * tsUrlList.size
            }
        }
    } finally {
        connection.disconnect()
    }
    return sizeOfTs
}

/**
 * A HEAD request returns the headers without the body. HttpURLConnection.contentLength is an Int
 * and is -1 when the length is unknown or exceeds Int.MAX_VALUE, so callers must treat negative
 * results as unknown, as calculateM3u8Size does.
 */
@Throws(IOException::class)
fun getContentLength(playUrl: String): Long {
    val url = URL(playUrl)
    val connection = url.openConnection() as HttpURLConnection
    var size = 0
    try {
        connection.requestMethod = "HEAD"
        size = connection.contentLength
    } finally {
        connection.disconnect()
    }
    return size.toLong()
}

/**
 * A null errorMessage becomes the literal message "null" through toString.
 */
fun checkArgument(errorMessage: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException(errorMessage.toString())
    }
}

fun checkArgument(expression: Boolean) {
    if (!expression) {
        throw IllegalArgumentException()
    }
}

/**
 * Both bounds are inclusive. For example, checkRange("x", 11, 0, 10) throws "x is out of range of
 * [0, 10] (too high)". Locale.US keeps the digits ASCII whatever the device locale.
 */
fun checkRange(desc: String, value: Int, min: Int, max: Int) {
    if (value < min) {
        throw IllegalArgumentException(String.format(Locale.US,
            "%s is out of range of [%d, %d] (too low)",
            desc, min, max))
    } else if (value > max) {
        throw IllegalArgumentException(String.format(Locale.US,
            "%s is out of range of [%d, %d] (too high)",
            desc, min, max))
    }
}

fun checkNonNegative(size: Int) {
    if (size < 0) throw IllegalArgumentException()
}

/**
 * Like checkArgument, a null message becomes "null".
 */
fun checkNotNull(expression: Any?, errorMessage: String?) {
    if (expression == null) {
        throw NullPointerException(errorMessage.toString())
    }
}

/**
 * Unlike the other checks, the message is passed through as is, so a null message leaves the
 * exception with a null message.
 */
fun checkState(errorMessage: String?, expression: Boolean) {
    if (!expression) {
        throw IllegalStateException(errorMessage)
    }
}

/**
 * Narrowing keeps the low 32 bits, so a value survives only if widening it back gives the same
 * Long. For example, 3,000,000,000 narrows to -1,294,967,296, which differs, so it throws.
 */
fun Long.toIntExact(): Int {
    val result = this.toInt()
    if (result.toLong() != this) {
        throw IllegalArgumentException(FileSizeFormatter.format("Out of range: %s", this))
    }
    return result
}

/**
 * Scales the color's own alpha by targetAlpha/255 using integer division. For example, alpha 128
 * with a target of 128 gives 16384 / 255 = 64, and a target of 255 leaves the alpha unchanged.
 */
inline fun Int.applyAlpha(targetAlpha: Int): Int {
    val alpha = Color.alpha(this) * targetAlpha / 255
    return ColorAlphaUtil.withAlpha(this, alpha)
}

/**
 * 过滤完之后判断是否是合规文字
 */
fun containsSensitiveWord(wordsStr: String?): Boolean {
    // initSensitiveWords must have run first, or this throws.
    if (sensitiveWordTrie == null) {
        throw java.lang.RuntimeException("请先初始化敏感词库！")
    }
    var flag = false
    if (wordsStr != null && wordsStr.length > 0) {
        var i = 0
        // Tries every start position and follows the trie one character at a time. It reports a
        // match as soon as a node flagged "isEnd" = "1" is reached, so the shortest word ending
        // there is enough. For example, with the word "ab" in the trie, "xab" fails at index 0 and
        // then matches from index 1. Because node keys are Chars and "isEnd" is a String, text
        // characters can never collide with the flag key.
        while (i < wordsStr.length) {
            var length = 0
            var tempMap = sensitiveWordTrie
            var j = i
            var isEnd = false
            while (j < wordsStr.length) {
                val word_i = wordsStr[j]
                if (tempMap!!.containsKey(word_i)) {
                    length++
                    tempMap = tempMap[word_i] as HashMap<Any, Any>?
                    if ("1" == tempMap!!["isEnd"]) {
                        isEnd = true
                        break
                    }
                    j++
                } else {
                    break
                }
            }
            if (!isEnd) {
                length = 0
            }
            if (length > 0) {
                flag = true
                break
            }
            i++
        }
    }
    return flag
}

/**
 * 根据类型值创建对应的实例
 */
fun createImageLoader(imageLoadType: Int): ImageLoader {

    // Only 1 selects ThumbnailImageLoader. Both 0 and any other value fall back to
    // PlainImageLoader.
    return when (imageLoadType) {

        0 -> PlainImageLoader()

        1 -> ThumbnailImageLoader()

        else -> PlainImageLoader()
    }

}

fun createFormDataPart(name: String, filename: String?, body: RequestBody): MultipartPart {
    // Builds a value such as form-data; name="field"; filename="a.png". The filename part is
    // present only when filename is non-null, and ImageLoader.appendQuoted writes the quoted name
    // and filename.
    val disposition = buildString {
        append("form-data; name=")
        ImageLoader.appendQuoted(name, this)

        if (filename != null) {
            append("; filename=")
            ImageLoader.appendQuoted(filename, this)
        }
    }

    val namesAndValues = ArrayList<String>(20)
    HeaderUtil.checkName("Content-Disposition")
    namesAndValues.add("Content-Disposition")
    namesAndValues.add(disposition.trim())
    // addUnsafeNonAscii lets the disposition carry non-ASCII file names, which the regular add
    // would reject. Content-Type and Content-Length are not added here, because
    // MultipartPart.create refuses either one in the part headers.
    val headers = Headers.Builder().addUnsafeNonAscii(namesAndValues[0], namesAndValues[1]).build()
    require(headers.get("Content-Type") == null) { "Unexpected header: Content-Type" }
    require(headers.get("Content-Length") == null) { "Unexpected header: Content-Length" }

    return MultipartPart.create(headers, body)
}

/**
 * 发送删除广播，请自动判断服务是否存活，存活直接广播，未存活就重启服务
 */
fun sendDownloadDelete(context: Context, taskID: Long) {
    // Uses the same routing as sendDownloadStart, but the command carries only the task id and the
    // "delete" status.
    val intent = Intent()
    intent.putExtra("taskID", taskID)
    intent.putExtra("action", 5)
    intent.putExtra("status", "delete")
    if (isServiceRunning(context)) {
        intent.setAction("downloadService")
        context.sendBroadcast(intent) //进行广播
    } else {
        try {
            intent.setComponent(ComponentName(context, downloadService::class.java))
            context.startService(intent)
            // 启动服务
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}

fun getBaseUrl(url: String): String {
    var baseUrl = url
    val slashIndex = baseUrl.indexOf('/')
    val colonIndex = baseUrl.indexOf(':')
    if (slashIndex == -1) { // no slashes.
        return baseUrl
    } else if (colonIndex != -1 && colonIndex < slashIndex) {  //has a colon before the first slash.
        return baseUrl.substring(0,
            baseUrl.indexOf('/', baseUrl.indexOf("://") + 3)) //has "protocol://". So extract the url before next '/' after that.
    } else { //the first '/' coming before any colon.
        return baseUrl.substring(0, baseUrl.indexOf('/'))
    }
}

/**
 * Caches for flushThemedResourceCache. The loaded flags are set even when the lookup fails, so the
 * reflection attempt and its log message happen only once per process.
 */
var themedCacheClassLoaded = false
var themedResourceCacheClass: Class<*>? = null

var unthemedFieldLoaded = false
var unthemedEntriesField: Field? = null

/**
 * 清空 ThemedResourceCache 中的 mUnthemedEntries
 */
fun flushThemedResourceCache(themedEntryCache: Any?) {
    // Resolves the hidden ThemedResourceCache class and its mUnthemedEntries field by reflection.
    // Whenever either one is missing or unreadable, the function logs and returns without doing
    // anything. On success, it clears the LongSparseArray held by the given cache object.
    if (!themedCacheClassLoaded) {
        try {
            themedResourceCacheClass = Class.forName("android.content.res.ThemedResourceCache")
        } catch (ignored: ClassNotFoundException) {
            Log.e("ResourcesFlusher", "Could not find ThemedResourceCache class", ignored)
        }
        themedCacheClassLoaded = true
    }
    if (themedResourceCacheClass == null) {
        return
    }
    if (!unthemedFieldLoaded) {
        try {
            unthemedEntriesField =
                themedResourceCacheClass?.getDeclaredField("mUnthemedEntries")
            unthemedEntriesField?.isAccessible = true
        } catch (ignored: NoSuchFieldException) {
            Log.e("ResourcesFlusher",
                "Could not retrieve ThemedResourceCache#mUnthemedEntries field",
                ignored)
        }
        unthemedFieldLoaded = true
    }
    if (unthemedEntriesField == null) {
        return
    }
    var unthemedEntries: LongSparseArray<*>? = null
    try {
        unthemedEntries = unthemedEntriesField?.get(themedEntryCache) as LongSparseArray<*>?
    } catch (ignored: IllegalAccessException) {
        Log.e("ResourcesFlusher",
            "Could not retrieve value from ThemedResourceCache#mUnthemedEntries",
            ignored)
    }

    unthemedEntries?.clear()
}

var pendingField: Field? = null
var pendingFieldLoaded = false

var secondaryField: Field? = null
var secondaryFieldLoaded = false

/**
 * When the attribute points to a resource, the color is loaded through PermissionChecker.getColor;
 * otherwise the TypedValue's data is used directly as the color. An unresolved attribute gives
 * default.
 */
fun resolveIntAttr(context: Context, attr: Int, default: Int): Int {
    val value = MaterialAttributes.resolve(context, attr)
    var contextColor: Int? = null
    value?.let {
        contextColor = when {
            it.resourceId != 0 -> PermissionChecker.getColor(context, it.resourceId)
            else -> it.data
        }
    }
    return contextColor ?: default
}

/**
 * Uses the throwing resolver, so a missing attribute fails with name in the error instead of
 * falling back to a default.
 */
fun resolveNamedIntAttr(context: Context, attr: Int, name: String): Int {
    val value = MaterialAttributes.resolveTypedValueOrThrow(context, attr, name)
    return if (value.resourceId != 0) PermissionChecker.getColor(context, value.resourceId) else value.data
}

/**
 * Same as resolveNamedIntAttr, but the view's canonical class name serves as the name reported
 * when resolution fails.
 */
fun resolveViewIntAttr(view: View, attr: Int): Int {
    val context = view.context
    val name = view::class.java.canonicalName
    val value = MaterialAttributes.resolveTypedValueOrThrow(view.context, attr, name)
    return if (value.resourceId != 0) PermissionChecker.getColor(context, value.resourceId) else value.data
}

/**
 * A resource reference is loaded as a full ColorStateList, while an inline color becomes a
 * single-color list. The default is returned only when the attribute does not resolve.
 */
fun resolveColorStateList(
    context: Context, attr: Int, default: ColorStateList?,
): ColorStateList? {
    val value = MaterialAttributes.resolve(context, attr)

    val contextColor = if (value != null) {
        when {
            value.resourceId != 0 -> PermissionChecker.getColorStateList(value.resourceId, context)
            else -> ColorStateList.valueOf(value.data)
        }
    } else {
        null
    }

    return contextColor ?: default
}

/**
 * 创建敏感词集合
 */
fun createSensitiveWordSet(): HashSet<String> {
    /**
     * 敏感词
     */
    val wordSet = HashSet<String>()
    // Returns a new set on each call. Its fixed list of political, protest and violence terms is
    // meant to be passed to initSensitiveWords.
    wordSet.add("习近平")
    wordSet.add("毛泽东")
    wordSet.add("江泽民")
    wordSet.add("胡锦涛")
    wordSet.add("温家宝")
    wordSet.add("李克强")
    wordSet.add("王岐山")
    wordSet.add("李强")
    wordSet.add("赵乐际")
    wordSet.add("韩正")
    wordSet.add("栗战书")
    wordSet.add("汪洋")
    wordSet.add("王沪宁")
    wordSet.add("丁薛祥")
    wordSet.add("蔡奇")
    wordSet.add("李希")
    wordSet.add("胡春华")
    wordSet.add("六四")
    wordSet.add("天安门事件")
    wordSet.add("文革")
    wordSet.add("反革命")
    wordSet.add("八九年")
    wordSet.add("学潮")
    wordSet.add("64事件")
    wordSet.add("1989年")
    wordSet.add("共产党")
    wordSet.add("国民党")
    wordSet.add("法轮功")
    wordSet.add("台独")
    wordSet.add("港独")
    wordSet.add("藏独")
    wordSet.add("新疆独立")
    wordSet.add("民运")
    wordSet.add("政变")
    wordSet.add("颠覆政府")
    wordSet.add("颠覆国家政权")
    wordSet.add("共产党下台")
    wordSet.add("共产党亡")
    wordSet.add("解体中共")
    wordSet.add("打倒共产党")
    wordSet.add("反共")
    wordSet.add("亡党")
    wordSet.add("亡国")
    wordSet.add("抵制共产党")
    wordSet.add("学运")
    wordSet.add("暴动")
    wordSet.add("颠覆")
    wordSet.add("政权")
    wordSet.add("政治反对派")
    wordSet.add("达赖")
    wordSet.add("达赖喇嘛")
    wordSet.add("转法轮")
    wordSet.add("真善忍")
    wordSet.add("邪教")
    wordSet.add("中国")
    wordSet.add("游行")
    wordSet.add("示威")
    wordSet.add("静坐")
    wordSet.add("罢工")
    wordSet.add("罢课")
    wordSet.add("请愿")
    wordSet.add("集会")
    wordSet.add("抗议")
    wordSet.add("造反")
    wordSet.add("革命")
    wordSet.add("军转")
    wordSet.add("军事政变")
    wordSet.add("军事部署")
    wordSet.add("恐怖袭击")
    wordSet.add("自杀式袭击")
    wordSet.add("炸弹制造")
    wordSet.add("恐怖分子")
    wordSet.add("炸药配方")
    wordSet.add("制造炸弹")
    return wordSet
}

/**
 * 初始化敏感词库，构建DFA算法模型
 */
@Synchronized
fun initSensitiveWords(wordSet: HashSet<String>) {
    // Replaces the global trie wholesale. Each node is a HashMap from Char to child node plus an
    // "isEnd" entry, which is "0" when the node is created and "1" on the last character of a
    // word. For example, "ab" and "abc" give a → b(isEnd 1) → c(isEnd 1). An empty word adds
    // nothing. The @Synchronized annotation locks the file's class, so concurrent rebuilds do not
    // interleave.
    sensitiveWordTrie = HashMap(wordSet.size)
    var nowNode: MutableMap<Any, Any>? = null
    var newNode: MutableMap<Any, Any>?
    for (word in wordSet) {
        nowNode = sensitiveWordTrie
        for (i in word.indices) {
            val keyChar = word[i]
            val tempNewNode = nowNode!![keyChar as Any]
            if (tempNewNode != null) {
                nowNode = tempNewNode as MutableMap<Any, Any>?
            } else {
                newNode = HashMap()
                newNode["isEnd"] = "0"
                nowNode[keyChar as Any] = newNode
                nowNode = newNode
            }
            if (i == word.length - 1) {
                nowNode!!["isEnd"] = "1"
            }
        }
    }
}

/**
 * Chooses the worker by a plain substring test, so any URL containing "m3u8" anywhere takes the
 * playlist thread. The listener is handed to whichever thread starts, and this function returns
 * immediately.
 */
fun fetchFileInfo(url: String, name: String, response: ParseResponse?, listener: FileInfoListener) {
    val urls = arrayOf(url)
    println("url = $url")
    if (url.contains("m3u8")) {
        M3u8DownloadThread(url, name, urls, listener).start()
    } else {
        HeadRequestThread(url, response, listener).start()
    }
}

// 颜色非透明且亮度大于0.5
fun Int.isVisibleAlpha(): Boolean = Color.alpha(this) != 0 && ColorAlphaUtil.luminance(this) > 0.5
