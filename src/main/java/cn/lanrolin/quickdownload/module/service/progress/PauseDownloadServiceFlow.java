/*
 * Pauses one download by id. It finds the matching DownloadProgress and refuses if a
 * post-processing latch is set or no running future exists. It then cancels the future with
 * interruption. On success it drops the future, marks the entry paused and saves its request in
 * pauseDownloadTaskMap, where ResumeDownloadServiceFlow looks for it.
 */
package cn.lanrolin.quickdownload.module.service.progress;

import cn.lanrolin.quickdownload.domain.progress.DownloadProgress;
import cn.lanrolin.quickdownload.module.domain.DownloadPoolContext;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

import java.util.concurrent.Future;

public class PauseDownloadServiceFlow implements BusinessFlow {
    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        Long id = flowContext.checkData("id", Long.class);
        DownloadPoolContext downloadPoolContext = flowContext.checkInstanceData(DownloadPoolContext.class);
        //检测是否存在该任务且不处于处理后状态
        for(DownloadProgress downloadProgress:downloadPoolContext.downloadProgressList){
            if(downloadProgress.id!=id){
                continue;
            }
            if(null!=downloadProgress.countDownLatch){
                throw new IllegalArgumentException("下载任务存在后处理任务,无法暂停下载");
            }
            if(!downloadPoolContext.downloadTaskFutureMap.containsKey(id)){
                throw new IllegalArgumentException("下载任务不存在或者已经下载完毕!id:" + id);
            }
            Future future = downloadPoolContext.downloadTaskFutureMap.get(id);
            boolean cancelResult = future.cancel(true);
            // cancelResult is false when the future has already completed or been cancelled. In
            // that case no state changes, and callers learn the outcome only from this data.
            flowContext.putData("cancelResult",cancelResult);
            if(cancelResult){
                //移除下载任务
                downloadPoolContext.downloadTaskFutureMap.remove(id);
                synchronized (downloadPoolContext.downloadProgressList){
                    downloadProgress.state = "暂停下载";
                    downloadPoolContext.pauseDownloadTaskMap.put(id,downloadProgress.downloadTaskRequest);
                }
            }
            // An id that matches no entry leaves the loop without error and without setting
            // cancelResult.
            break;
        }
    }

    @Override
    public String name() {
        return "暂停下载服务流程";
    }
}
