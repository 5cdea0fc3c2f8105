package cn.lanrolin.quickdownload.domain.task;

/**下载任务请求*/
public class DownloadTaskRequest {
    /**
     * 下载地址
     * */
    public String downloadUrl;
    /**
     * 文件保存路径
     * */
    public String filePath;
}
