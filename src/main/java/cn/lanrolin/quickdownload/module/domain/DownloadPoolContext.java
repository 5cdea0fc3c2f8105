package cn.lanrolin.quickdownload.module.domain;

import cn.lanrolin.quickdownload.domain.progress.DownloadProgress;
import cn.lanrolin.quickdownload.domain.task.DownloadTaskRequest;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**下载线程池上下文*/
public class DownloadPoolContext {
    /**
     * 下载线程池
     * */
    public ExecutorService downloadThreadPool = Executors.newCachedThreadPool();
    /**
     * 下载进度列表
     * */
    public List<DownloadProgress> downloadProgressList = new CopyOnWriteArrayList<>();
    /**
     * 下载中的任务,键为下载任务id
     * */
    public Map<Long, Future> downloadTaskFutureMap = new ConcurrentHashMap<>();
    /**
     * 暂停的下载任务,键为下载任务id
     * */
    public Map<Long, DownloadTaskRequest> pauseDownloadTaskMap = new ConcurrentHashMap<>();
}
