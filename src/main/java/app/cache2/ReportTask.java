package app.cache2;

import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;

import app.shared.DispatchHolder;

/**
 * Sends one device-data report through the holder's report service and publishes the result in
 * DispatchHolder.lastReportResult, where ReportManager.reportDeviceData polls for it. A failed
 * call publishes nothing, so the poll runs out.
 */
public final class ReportTask implements Runnable {
    public final DispatchHolder holder;
    public final DataReportRequest request;

    public ReportTask(DispatchHolder holder, DataReportRequest request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            DispatchHolder.lastReportResult = ((DataReportService) holder.target).reportData(request);
        } catch (Throwable ignored) {
        }
    }
}
