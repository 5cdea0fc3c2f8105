/*
 * Restarts a paused download by id. It looks up the DownloadTaskRequest saved by
 * PauseDownloadServiceFlow. It then runs DownloadSingleTaskFlow in a new QuickFlow that carries
 * the request as instance data and has the current flow as its parent.
 */
package cn.lanrolin.quickdownload.module.service.progress;

import cn.lanrolin.quickdownload.domain.task.DownloadTaskRequest;
import cn.lanrolin.quickdownload.module.domain.DownloadPoolContext;
import cn.lanrolin.quickdownload.module.flow.DownloadSingleTaskFlow;
import cn.lanrolin.quickflow.QuickFlow;
import cn.lanrolin.quickflow.QuickFlowBuilder;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

public class ResumeDownloadServiceFlow implements BusinessFlow {
    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        Long id = flowContext.checkData("id", Long.class);
        DownloadPoolContext downloadPoolContext = flowContext.checkInstanceData(DownloadPoolContext.class);
        //检测下载任务是否存在
        if(!downloadPoolContext.pauseDownloadTaskMap.containsKey(id)){
            // Ids that were never paused, or whose cancel returned false, are rejected here.
            throw new IllegalArgumentException("下载任务不存在或者该任务不处于中断下载状态!id:" + id);
        }
        // The entry is read but not removed, so pauseDownloadTaskMap still holds the request after
        // the resumed download starts.
        DownloadTaskRequest downloadTaskRequest = downloadPoolContext.pauseDownloadTaskMap.get(id);
        QuickFlow downloadFlow = QuickFlowBuilder.newInstance().name("cn.lanrolin.quickdownload.download.resume")
                .putContextInstanceData(downloadTaskRequest)
                .parentFlow(flowContext.getQuickFlow());
        downloadFlow.executeFlowList(new DownloadSingleTaskFlow());
    }

    @Override
    public String name() {
        return "恢复下载服务流程";
    }
}
