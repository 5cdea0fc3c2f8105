/*
 * Carries the QuickFlow passed at construction as a DownloadPoolConfig.
 */
package cn.lanrolin.quickdownload.module.kit;

import cn.lanrolin.quickdownload.domain.pool.DownloadPoolConfig;
import cn.lanrolin.quickflow.QuickFlow;

/**下载线程池配置实现*/
public class DownloadPoolConfigImpl implements DownloadPoolConfig {
    /**
     * 下载线程池所在流程
     * */
    public QuickFlow quickFlow;

    public DownloadPoolConfigImpl(QuickFlow quickFlow) {
        this.quickFlow = quickFlow;
    }
}
