package cn.lanrolin.quickdownload.domain.progress;

import cn.lanrolin.quickdownload.domain.task.DownloadTaskRequest;

import java.util.concurrent.CountDownLatch;

/**下载进度*/
public class DownloadProgress {
    /**
     * 下载任务id
     * */
    public long id;
    /**
     * 下载状态
     * */
    public String state;
    /**
     * 文件保存路径
     * */
    public String filePath;
    /**
     * 已下载字节数
     * */
    public volatile long currentFileSize;
    /**
     * 文件总字节数
     * */
    public volatile long totalFileSize;
    /**
     * 上次计算进度时的已下载字节数
     * */
    public long lastFileSize;
    /**
     * 上次计算进度的时间(毫秒)
     * */
    public long lastCalculateTime = System.currentTimeMillis();
    /**
     * 已下载大小
     * */
    public String currentFileSizeFormat;
    /**
     * 文件总大小
     * */
    public String totalFileSizeFormat;
    /**
     * 下载百分比
     * */
    public int percent;
    /**
     * 下载速度
     * */
    public String downloadSpeedFormat;
    /**
     * 后处理任务计数器,存在时无法暂停下载
     * */
    public CountDownLatch countDownLatch;
    /**
     * 下载任务请求
     * */
    public DownloadTaskRequest downloadTaskRequest;
}
