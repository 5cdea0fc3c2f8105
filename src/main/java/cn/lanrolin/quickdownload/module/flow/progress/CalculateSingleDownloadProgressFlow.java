/*
 * Refreshes the display fields of a DownloadProgress from its live byte counters: the formatted
 * sizes, the percent and the speed since the previous call. It then stores the current count and
 * time as the baseline for the next call, so the speed is an average over the gap between calls.
 */
package cn.lanrolin.quickdownload.module.flow.progress;

import cn.lanrolin.quickdownload.domain.progress.DownloadProgress;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

public class CalculateSingleDownloadProgressFlow implements BusinessFlow {
    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        DownloadProgress downloadProgress = flowContext.checkInstanceData(DownloadProgress.class);
        // Read once so that the size, percent and speed all use one snapshot while the worker
        // keeps adding bytes.
        long currentFileSize = downloadProgress.currentFileSize;
        long now = System.currentTimeMillis();
        downloadProgress.currentFileSizeFormat = format(currentFileSize);
        downloadProgress.totalFileSizeFormat = format(downloadProgress.totalFileSize);
        // A total of 0, for example before the headers arrive, gives 0; otherwise 32768 of 65536
        // gives 50.
        downloadProgress.percent = downloadProgress.totalFileSize > 0 ? (int) (currentFileSize * 100 / downloadProgress.totalFileSize) : 0;
        //距上次计算以来的下载速度
        long time = Math.max(now - downloadProgress.lastCalculateTime, 1);
        // For example, 1048576 new bytes over 500 ms gives 1048576*1000/500 = 2097152 per second,
        // shown as 2.0MB/s.
        downloadProgress.downloadSpeedFormat = format((currentFileSize - downloadProgress.lastFileSize) * 1000 / time) + "/s";
        downloadProgress.lastFileSize = currentFileSize;
        downloadProgress.lastCalculateTime = now;
    }

    private static String format(long size) {
        double value = size;
        int unit = 0;
        // Divides by 1024 at most three times: 65536 becomes 64.0KB, and anything beyond GB stays
        // in GB.
        for (; value >= 1024 && unit < 3; unit++) {
            value /= 1024;
        }
        return String.format("%.1f%s", value, new String[]{"B", "KB", "MB", "GB"}[unit]);
    }

    @Override
    public String name() {
        return "计算单个下载进度流程";
    }
}
