package app.data;

import app.dispatch.AppHelper;

import com.elderex.toolbox.database.MenstrualRecord;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.util.List;

/**
 * Reads the stored period records: the latest ones, whether a period is under way, and the cycle
 * length and period duration averaged over the history.
 */
public final class ImageDownloader {
    private static final long DAY_MILLIS = 86400000L;

    private ImageDownloader() {
    }

    /** All records, the latest date first. */
    private static List<MenstrualRecord> recordsNewestFirst() {
        return LitePal.order("recordDate desc").find(MenstrualRecord.class);
    }

    /** Records of one type (1 start, 2 end), the earliest date first. */
    private static List<MenstrualRecord> recordsOfType(int type) {
        return LitePal.where("recordType = ?", String.valueOf(type)).order("recordDate asc").find(MenstrualRecord.class);
    }

    public static MenstrualRecord getLatestRecord() {
        List<MenstrualRecord> records = recordsNewestFirst();
        return records.isEmpty() ? null : records.get(0);
    }

    /** The record before the latest one, or null. */
    public static MenstrualRecord getPreviousRecord() {
        List<MenstrualRecord> records = recordsNewestFirst();
        return records.size() < 2 ? null : records.get(1);
    }

    public static MenstrualRecord getLatestStartRecord() {
        List<MenstrualRecord> starts = recordsOfType(MenstrualRecord.TYPE_PERIOD_START);
        return starts.isEmpty() ? null : starts.get(starts.size() - 1);
    }

    public static MenstrualRecord getLatestEndRecord() {
        List<MenstrualRecord> ends = recordsOfType(MenstrualRecord.TYPE_PERIOD_END);
        return ends.isEmpty() ? null : ends.get(ends.size() - 1);
    }

    /** A period is under way when the latest record is a start fewer days back than the period lasts. */
    public static boolean isInPeriod() {
        MenstrualRecord latest = getLatestRecord();
        return latest != null && latest.getRecordType() == MenstrualRecord.TYPE_PERIOD_START
                && (System.currentTimeMillis() - latest.getRecordDate().getTime()) / DAY_MILLIS < AppHelper.getPeriodDuration();
    }

    public static boolean hasPeriodStart() {
        return isInPeriod();
    }

    public static MenstrualRecord getPeriodStartRecord() {
        return getLatestStartRecord();
    }

    /**
     * Average days from one start to the next. With fewer than two starts the stored cycle length
     * (28 when unset) stays.
     */
    public static int calculateCycleLength() {
        List<MenstrualRecord> starts = recordsOfType(MenstrualRecord.TYPE_PERIOD_START);
        if (starts.size() < 2) {
            return MMKV.defaultMMKV().decodeInt("menstrual_cycle_length", 28);
        }
        long totalDays = 0;
        for (int i = 1; i < starts.size(); i++) {
            totalDays += daysBetween(starts.get(i - 1), starts.get(i));
        }
        return Math.round((float) totalDays / (starts.size() - 1));
    }

    /**
     * Average length in days of the periods with a recorded end, counting both the start and the
     * end day. With none, 6 days.
     */
    public static int calculatePeriodDuration() {
        List<MenstrualRecord> starts = recordsOfType(MenstrualRecord.TYPE_PERIOD_START);
        List<MenstrualRecord> ends = recordsOfType(MenstrualRecord.TYPE_PERIOD_END);
        long totalDays = 0;
        int count = 0;
        for (int i = 0; i < starts.size(); i++) {
            MenstrualRecord start = starts.get(i);
            MenstrualRecord nextStart = i + 1 < starts.size() ? starts.get(i + 1) : null;
            for (MenstrualRecord end : ends) {
                // The first end after this start and before the next start closes the period.
                if (!end.getRecordDate().before(start.getRecordDate())
                        && (nextStart == null || end.getRecordDate().before(nextStart.getRecordDate()))) {
                    totalDays += daysBetween(start, end) + 1;
                    count++;
                    break;
                }
            }
        }
        if (count == 0) {
            return 6;
        }
        return Math.round((float) totalDays / count);
    }

    private static long daysBetween(MenstrualRecord from, MenstrualRecord to) {
        return (to.getRecordDate().getTime() - from.getRecordDate().getTime()) / DAY_MILLIS;
    }
}
