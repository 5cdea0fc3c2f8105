package cn.lanrolin.quickdownload.domain.pool;

/**下载线程池配置选项*/
public class DownloadPoolConfigOption {
}
