package cn.lanrolin.quickdownload.domain.pool;

/**下载线程池配置*/
public interface DownloadPoolConfig {
}
