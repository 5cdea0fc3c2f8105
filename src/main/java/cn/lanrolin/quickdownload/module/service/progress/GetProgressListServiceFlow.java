/*
 * Publishes the pool's progress list as temporary data named downloadProgressList. It then runs
 * CalculateSingleDownloadProgressFlow once per entry, passing the entry as instance data, so each
 * DownloadProgress is refreshed in place.
 */
package cn.lanrolin.quickdownload.module.service.progress;

import cn.lanrolin.quickdownload.domain.progress.DownloadProgress;
import cn.lanrolin.quickdownload.module.domain.DownloadPoolContext;
import cn.lanrolin.quickdownload.module.flow.progress.CalculateSingleDownloadProgressFlow;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

public class GetProgressListServiceFlow implements BusinessFlow {
    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        DownloadPoolContext downloadPoolContext = flowContext.checkInstanceData(DownloadPoolContext.class);
        // The list is published before the empty check, so callers get the same list object even
        // when nothing is refreshed.
        flowContext.putTemporaryData("downloadProgressList",downloadPoolContext.downloadProgressList);
        if(downloadPoolContext.downloadProgressList.isEmpty()){
            return;
        }
        // The loop holds the list's monitor, the same lock PauseDownloadServiceFlow takes when it
        // changes an entry's state.
        synchronized (downloadPoolContext.downloadProgressList){
            for(DownloadProgress downloadProgress:downloadPoolContext.downloadProgressList){
                flowContext.startFlow(new CalculateSingleDownloadProgressFlow())
                        .putCurrentFlowInstanceData(downloadProgress)
                        .execute();
            }
        }
    }

    @Override
    public String name() {
        return "获取下载进度列表服务流程";
    }
}
