/*
 * Starts or resumes one HTTP download as a flow step. Under the progress list's lock it reuses the
 * entry tied to the same request object or creates one, marks it downloading and removes it from
 * the paused map. It then runs download on the pool's thread pool through a stored FutureTask. The
 * worker continues from currentFileSize with a Range request when bytes already exist, streams the
 * body into filePath, and then removes its future and records the outcome. If the worker is
 * interrupted it returns early and changes neither the future map nor the state.
 */
package cn.lanrolin.quickdownload.module.flow;

import cn.lanrolin.quickdownload.domain.progress.DownloadProgress;
import cn.lanrolin.quickdownload.domain.task.DownloadTaskRequest;
import cn.lanrolin.quickdownload.module.domain.DownloadPoolContext;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.FutureTask;

public class DownloadSingleTaskFlow implements BusinessFlow {
    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        DownloadTaskRequest downloadTaskRequest = flowContext.checkInstanceData(DownloadTaskRequest.class);
        DownloadPoolContext downloadPoolContext = flowContext.checkInstanceData(DownloadPoolContext.class);
        DownloadProgress downloadProgress = null;
        synchronized (downloadPoolContext.downloadProgressList){
            //恢复下载时沿用原有下载进度
            for(DownloadProgress progress:downloadPoolContext.downloadProgressList){
                // Matching is by reference, so only the same DownloadTaskRequest instance reuses
                // an entry, and an equal new request gets a fresh one; the loop does not break, so
                // the last match wins.
                if(progress.downloadTaskRequest==downloadTaskRequest){
                    downloadProgress = progress;
                }
            }
            if(null==downloadProgress){
                downloadProgress = new DownloadProgress();
                // The id is the list index at creation, so the first task gets 0 and the third
                // gets 2; this depends on appending under this lock, so size() cannot change
                // between the read and the add.
                downloadProgress.id = downloadPoolContext.downloadProgressList.size();
                downloadProgress.filePath = downloadTaskRequest.filePath;
                downloadProgress.downloadTaskRequest = downloadTaskRequest;
                downloadPoolContext.downloadProgressList.add(downloadProgress);
            }
            downloadProgress.state = "下载中";
            downloadPoolContext.pauseDownloadTaskMap.remove(downloadProgress.id);
        }
        DownloadProgress progress = downloadProgress;
        // cancel(true) on this stored FutureTask interrupts the worker thread, and the worker
        // polls for that interruption; null is the fixed result.
        FutureTask<Void> futureTask = new FutureTask<>(() -> download(downloadPoolContext, progress), null);
        // The future is stored before execute because a worker that fails fast could otherwise
        // remove the entry before it is added, leaving a stale future in the map.
        downloadPoolContext.downloadTaskFutureMap.put(progress.id, futureTask);
        downloadPoolContext.downloadThreadPool.execute(futureTask);
    }

    /**下载文件,已有部分时从断点继续,被暂停(中断)时直接退出*/
    private void download(DownloadPoolContext downloadPoolContext, DownloadProgress downloadProgress) {
        String state = "下载完成";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(downloadProgress.downloadTaskRequest.downloadUrl).openConnection();
            // With, for example, 20480 bytes already counted, the header becomes bytes=20480- and
            // asks only for the rest.
            if(downloadProgress.currentFileSize>0){
                connection.setRequestProperty("Range", "bytes=" + downloadProgress.currentFileSize + "-");
            }
            // Only a 206 reply means the range was honoured; any other code, including 200 from a
            // server that ignores Range, restarts from zero and overwrites the file.
            boolean append = connection.getResponseCode() == HttpURLConnection.HTTP_PARTIAL;
            downloadProgress.currentFileSize = append ? downloadProgress.currentFileSize : 0;
            // The total is the resume offset plus the remaining length, for example 20480 + 45056
            // = 65536.
            downloadProgress.totalFileSize = downloadProgress.currentFileSize + connection.getContentLengthLong();
            // Checking after the blocking header exchange lets a pause that arrives while
            // connecting end the task before the file is opened.
            if(Thread.currentThread().isInterrupted()){
                return;
            }
            try (InputStream inputStream = connection.getInputStream();
                 OutputStream outputStream = new FileOutputStream(downloadProgress.filePath, append)) {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    // The flag is checked before each write and the count is raised only after it,
                    // so a paused task keeps whole chunks and currentFileSize equals the bytes on
                    // disk.
                    if(Thread.currentThread().isInterrupted()){
                        return;
                    }
                    outputStream.write(buffer, 0, length);
                    downloadProgress.currentFileSize += length;
                }
            }
        } catch (Exception e) {
            // Any exception, such as an unopenable path or the stream error that HttpURLConnection
            // throws for an error status, ends the task as failed.
            state = "下载失败";
        }
        // This point is reached only on completion or failure, because the interrupted exits above
        // return first.
        downloadPoolContext.downloadTaskFutureMap.remove(downloadProgress.id);
        synchronized (downloadPoolContext.downloadProgressList){
            downloadProgress.state = state;
        }
    }

    @Override
    public String name() {
        return "下载单个任务流程";
    }
}
