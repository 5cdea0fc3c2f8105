/*
 * Refreshes the progress entries by running GetProgressListServiceFlow first. It then prints one
 * padded, pipe-delimited row per entry to standard output, or a fixed message when the list is
 * empty.
 */
package cn.lanrolin.quickdownload.module.service.progress;

import cn.lanrolin.quickdownload.domain.progress.DownloadProgress;
import cn.lanrolin.quickdownload.module.domain.DownloadPoolContext;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

public class PrintDownloadProgressServiceFlow implements BusinessFlow {
    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        flowContext.executeFlowList(new GetProgressListServiceFlow());
        DownloadPoolContext downloadPoolContext = flowContext.checkInstanceData(DownloadPoolContext.class);
        // Row numbers start at zero and follow list order, so the third entry prints as 2.
        int no = 0;
        for(DownloadProgress downloadProgress : downloadPoolContext.downloadProgressList){
            // %02d pads the percent to two digits, so 7 prints as 07. The list is read here
            // without taking its lock.
            System.out.println(String.format("|%-3d|%-5s|%-15s|%-5s/%-5s|%02d%%|%-4s",
                    no++,
                    downloadProgress.state,
                    downloadProgress.filePath,
                    downloadProgress.currentFileSizeFormat,
                    downloadProgress.totalFileSizeFormat,
                    downloadProgress.percent,
                    downloadProgress.downloadSpeedFormat
            ));
        }
        if(downloadPoolContext.downloadProgressList.isEmpty()){
            System.out.println("下载进度列表为空");
        }
    }

    @Override
    public String name() {
        return "打印下载进度服务流程";
    }
}
