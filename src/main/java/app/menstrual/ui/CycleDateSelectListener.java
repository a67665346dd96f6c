/*
 * Handles confirmation of a Material date picker by saving a MenstrualRecord for the picked day
 * and then refreshing derived state. Record type 1 is written in mode 0 and type 2 otherwise.
 * After a successful save the cycle cache is cleared and estimates are recomputed when automatic
 * calculation is enabled. The data is synced while the user session has not expired, a toast is
 * shown, and a CycleStatusUpdater with the same mode is posted to the UI thread to update the
 * fragment.
 */
package app.menstrual.ui;

import app.data.ImageDownloader;
import app.dispatch.AppHelper;
import app.util.AppUtils;
import app.util.UserSession;

import android.content.Context;
import android.util.Log;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.elderex.toolbox.Application;
import com.elderex.toolbox.database.MenstrualRecord;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/** Mode 0 records the start of a period on the picked date, any other mode records its end. */
public final class CycleDateSelectListener implements MaterialPickerOnPositiveButtonClickListener<Long> {
    /**
     * Passed on unchanged to CycleStatusUpdater, whose case 0 and default case match these two
     * branches.
     */
    public final int mode;
    public final MenstrualCycleFragment fragment;
    @Override
    public final void onPositiveButtonClick(Long selection) {
        MenstrualCycleFragment menstrualCycleFragment = this.fragment;
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // getTime returns the instant that selection holds; the time zone set here does
                // not change that instant.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(selection);
                Log.d("MenstrualCycle", "\u7528\u6237\u9009\u62e9\u7684\u59e8\u5988\u5f00\u59cb\u65e5\u671f: " + calendar.getTime());
                Date date = calendar.getTime();
                Log.d("MenstrualCycle", "\u59e8\u5988\u5f00\u59cb\u64cd\u4f5c - \u5f00\u59cb\u65e5\u671f: " + date);
                // Type 1 marks this entry; the default branch writes type 2 with the same fields.
                MenstrualRecord record = new MenstrualRecord();
                record.setRecordType(1);
                record.setRecordDate(date);
                // createTime is the clock time of saving, kept separate from the picked
                // recordDate.
                record.setCreateTime(new Date());
                // A failed save is logged and nothing further runs.
                if (record.save()) {
                    Log.d("MenstrualCycle", "\u6210\u529f\u521b\u5efa\u59e8\u5988\u5f00\u59cb\u8bb0\u5f55\uff0cID: " + record.getId());
                    record.getId();
                } else {
                    Log.e("MenstrualCycle", "\u521b\u5efa\u59e8\u5988\u5f00\u59cb\u8bb0\u5f55\u5931\u8d25");
                    return;
                }
                // resetCycleCache runs here, again after the optional recalculation, and once more
                // before the UI update, three times in all on this branch.
                AppHelper.resetCycleCache();
                // With automatic calculation on, both the cycle length (stored in MMKV under
                // menstrual_cycle_length) and the period duration are recomputed. The end branch
                // recomputes only the period duration.
                if (AppHelper.isAutoCalculationEnabled()) {
                    int cycleLength = ImageDownloader.calculateCycleLength();
                    MMKV.defaultMMKV().encode("menstrual_cycle_length", cycleLength);
                    Log.d("MenstrualConfig", "\u8bbe\u7f6e\u5468\u671f\u957f\u5ea6: " + cycleLength);
                    AppHelper.setPeriodDuration(ImageDownloader.calculatePeriodDuration());
                }
                AppHelper.resetCycleCache();
                Log.d("MenstrualConfig", "\u8bb0\u5f55\u59e8\u5988\u5f00\u59cb - \u65e5\u671f: " + date + ", \u5df2\u6e05\u9664\u7f13\u5b58");
                // Sync runs only while the session expiry time lies after the current time; an
                // expiry at or before now skips it.
                if (UserSession.getExpiryTime() > System.currentTimeMillis()) {
                    MenstrualSyncUtils syncUtils = MenstrualSyncUtils.getInstance();
                    Context context = Application.getAppContext();
                    MenstrualSyncUtils.recordActiveTime();
                    syncUtils.syncToServer(context);
                }
                AppUtils.showFadingToast(menstrualCycleFragment.context, "\u5df2\u8bb0\u5f55\u59e8\u5988\u6765\u4e86");
                AppHelper.resetCycleCache();
                // The UI update is posted only when the fragment still has an activity that is not
                // finishing. Otherwise the record stays saved but the screen is not refreshed.
                if (menstrualCycleFragment.getActivity() != null && !menstrualCycleFragment.getActivity().isFinishing()) {
                    // CycleStatusUpdater mode 0 sets the action button text, calls
                    // updatePhaseUi(1) and refreshes the cycle view.
                    menstrualCycleFragment.getActivity().runOnUiThread(new CycleStatusUpdater(menstrualCycleFragment, 0));
                    return;
                }
                break;
            }
            default: {
                // Same flow as mode 0 with record type 2, except that only the period duration is
                // recomputed and the cache is reset twice instead of three times.
                Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                calendar.setTimeInMillis(selection);
                Log.d("MenstrualCycle", "\u7528\u6237\u9009\u62e9\u7684\u59e8\u5988\u7ed3\u675f\u65e5\u671f: " + calendar.getTime());
                Date date = calendar.getTime();
                Log.d("MenstrualCycle", "\u59e8\u5988\u7ed3\u675f\u64cd\u4f5c - \u7ed3\u675f\u65e5\u671f: " + date);
                MenstrualRecord record = new MenstrualRecord();
                record.setRecordType(2);
                record.setRecordDate(date);
                record.setCreateTime(new Date());
                if (record.save()) {
                    Log.d("MenstrualCycle", "\u6210\u529f\u521b\u5efa\u59e8\u5988\u7ed3\u675f\u8bb0\u5f55\uff0cID: " + record.getId());
                    record.getId();
                } else {
                    Log.e("MenstrualCycle", "\u521b\u5efa\u59e8\u5988\u7ed3\u675f\u8bb0\u5f55\u5931\u8d25");
                    return;
                }
                if (AppHelper.isAutoCalculationEnabled()) {
                    AppHelper.setPeriodDuration(ImageDownloader.calculatePeriodDuration());
                }
                AppHelper.resetCycleCache();
                Log.d("MenstrualConfig", "\u8bb0\u5f55\u59e8\u5988\u7ed3\u675f - \u65e5\u671f: " + date + ", \u5df2\u6e05\u9664\u7f13\u5b58");
                if (UserSession.getExpiryTime() > System.currentTimeMillis()) {
                    MenstrualSyncUtils syncUtils = MenstrualSyncUtils.getInstance();
                    Context context = Application.getAppContext();
                    MenstrualSyncUtils.recordActiveTime();
                    syncUtils.syncToServer(context);
                }
                AppUtils.showFadingToast(menstrualCycleFragment.context, "\u5df2\u8bb0\u5f55\u59e8\u5988\u8d70\u4e86");
                AppHelper.resetCycleCache();
                if (menstrualCycleFragment.getActivity() != null && !menstrualCycleFragment.getActivity().isFinishing()) {
                    // Mode 1 takes CycleStatusUpdater's default case, which calls
                    // updatePhaseUi(2), sets the day view to 1 and refreshes the cycle view.
                    menstrualCycleFragment.getActivity().runOnUiThread(new CycleStatusUpdater(menstrualCycleFragment, 1));
                    return;
                }
                break;
            }
        }
    }

    /**
     * The fragment's context and activity are read only when a date is confirmed, not at
     * construction.
     */
    public CycleDateSelectListener(MenstrualCycleFragment menstrualCycleFragment, int mode) {
        this.mode = mode;
        this.fragment = menstrualCycleFragment;
    }
}
