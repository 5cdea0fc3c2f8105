/*
 * Command-line demo. It initialises a pool flow and starts one download for each URL and path pair
 * of arguments, each in a child flow that reads the pool's shared context. It then pauses and
 * resumes task 0 and prints progress every second until no futures remain. Finally it shuts the
 * thread pool down.
 */
package cn.lanrolin.quickdownload;

import cn.lanrolin.quickdownload.domain.task.DownloadTaskRequest;
import cn.lanrolin.quickdownload.module.domain.DownloadPoolContext;
import cn.lanrolin.quickdownload.module.flow.DownloadSingleTaskFlow;
import cn.lanrolin.quickdownload.module.service.initial.InitialDownloadPoolServiceFlow;
import cn.lanrolin.quickdownload.module.service.progress.*;
import cn.lanrolin.quickflow.QuickFlow;
import cn.lanrolin.quickflow.QuickFlowBuilder;

/**示例:参数为成对的下载地址与文件路径*/
public class Example {
    public static void main(String[] args) throws Exception {
        QuickFlow pool = QuickFlowBuilder.newInstance();
        pool.executeFlowList(new InitialDownloadPoolServiceFlow());
        // The condition i + 1 < args.length drops a trailing unpaired argument, so five arguments
        // start two downloads.
        for (int i = 0; i + 1 < args.length; i += 2) {
            DownloadTaskRequest request = new DownloadTaskRequest();
            request.downloadUrl = args[i];
            request.filePath = args[i + 1];
            // A fresh child flow per request keeps each DownloadTaskRequest apart, while
            // parentFlow lets the child find the pool's DownloadPoolContext.
            QuickFlowBuilder.newInstance().putContextInstanceData(request).parentFlow(pool).executeFlowList(new DownloadSingleTaskFlow());
        }
        // Id 0 is the first task created; with no argument pairs there is no such task.
        pool.startFlow(new PauseDownloadServiceFlow()).putData("id", 0L).execute();
        pool.executeFlowList(new PrintDownloadProgressServiceFlow());
        pool.startFlow(new ResumeDownloadServiceFlow()).putData("id", 0L).execute();
        DownloadPoolContext context = pool.getContextInstanceData(DownloadPoolContext.class);
        // Polls the future map because each worker removes its own entry when it completes or
        // fails.
        while (!context.downloadTaskFutureMap.isEmpty()) {
            pool.executeFlowList(new PrintDownloadProgressServiceFlow());
            Thread.sleep(1000);
        }
        pool.executeFlowList(new PrintDownloadProgressServiceFlow());
        // Shutting down lets the process end without waiting for idle cached pool threads to time
        // out.
        context.downloadThreadPool.shutdown();
    }
}
