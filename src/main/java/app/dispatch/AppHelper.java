package app.dispatch;

import android.media.MediaPlayer;

import app.data.ImageDownloader;
import app.shared.DispatchHolder;

import com.elderex.toolbox.database.MenstrualRecord;
import com.elderex.toolbox.functions.menstrualperiod.views.CircularCycleView;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.net.URL;
import java.util.Calendar;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Shared statics: the player of the random-audio screen, and the menstrual cycle settings and the
 * day and phase of today within the cycle. Cycle length, period duration and today's cycle day are
 * cached until resetCycleCache.
 */
public final class AppHelper {
    public static MediaPlayer mediaPlayer;

    private static final long DAY_MILLIS = 86400000L;
    private static Integer cachedCycleLength;
    private static Integer cachedPeriodDuration;
    private static Integer cachedCurrentCycleDay;

    private AppHelper() {
    }

    /** Drops the cached values, so the next reads see the stored settings and records. */
    public static void resetCycleCache() {
        cachedCycleLength = null;
        cachedPeriodDuration = null;
        cachedCurrentCycleDay = null;
    }

    /** Days from one period start to the next; 28 when unset. */
    public static int getCycleLength() {
        if (cachedCycleLength == null) {
            cachedCycleLength = MMKV.defaultMMKV().decodeInt("menstrual_cycle_length", 28);
        }
        return cachedCycleLength;
    }

    /** Days a period lasts; 6 when unset. */
    public static int getPeriodDuration() {
        if (cachedPeriodDuration == null) {
            cachedPeriodDuration = MMKV.defaultMMKV().decodeInt("menstrual_period_duration", 6);
        }
        return cachedPeriodDuration;
    }

    public static int getPeriodLength() {
        return getPeriodDuration();
    }

    public static void setPeriodDuration(int days) {
        MMKV.defaultMMKV().encode("menstrual_period_duration", days);
        cachedPeriodDuration = days;
    }

    /** On until the user saves the settings by hand. */
    public static boolean isAutoCalculationEnabled() {
        return MMKV.defaultMMKV().decodeBool("use_auto_calculation", true);
    }

    /**
     * Today's day within the cycle, 1 on the day of the latest period start, counting on in whole
     * cycles once a cycle length has passed. 1 without any start record or for a start in the
     * future.
     */
    public static int getCurrentCycleDay() {
        if (cachedCurrentCycleDay == null) {
            int day = 1;
            MenstrualRecord start = ImageDownloader.getLatestStartRecord();
            if (start != null && start.getRecordDate() != null) {
                Calendar startCal = Calendar.getInstance();
                startCal.setTime(start.getRecordDate());
                Calendar today = Calendar.getInstance();
                startCal.set(Calendar.HOUR_OF_DAY, 0);
                startCal.set(Calendar.MINUTE, 0);
                startCal.set(Calendar.SECOND, 0);
                startCal.set(Calendar.MILLISECOND, 0);
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                // Rounded, so a daylight-saving hour between the two midnights does not lose a day.
                long days = Math.round((today.getTimeInMillis() - startCal.getTimeInMillis()) / (double) DAY_MILLIS);
                if (days > 0) {
                    day = (int) (days % getCycleLength()) + 1;
                }
            }
            cachedCurrentCycleDay = day;
        }
        return cachedCurrentCycleDay;
    }

    /** Phase of today: 1 period, 2 safe before ovulation, 3 ovulation, 4 safe after ovulation. */
    public static int getCurrentPhase() {
        return CircularCycleView.getPhase(getCurrentCycleDay());
    }

    /**
     * Loads the page at url and returns its title (first) and icon URL (second). It blocks, so
     * callers run it off the main thread. The icon is the page's first link whose rel names an
     * icon, or else /favicon.ico of the page's host.
     */
    public static DispatchHolder fetchWebsiteInfo(String url) throws IOException {
        Document document = Jsoup.connect(url).get();
        String title = document.title();
        Element iconLink = document.selectFirst("link[rel~=(?i)icon][href]");
        String iconUrl = iconLink != null ? iconLink.absUrl("href") : "";
        if (iconUrl.isEmpty()) {
            URL pageUrl = new URL(document.location());
            iconUrl = pageUrl.getProtocol() + "://" + pageUrl.getHost() + (pageUrl.getPort() != -1 ? ":" + pageUrl.getPort() : "") + "/favicon.ico";
        }
        return new DispatchHolder(0, iconUrl, title);
    }
}
