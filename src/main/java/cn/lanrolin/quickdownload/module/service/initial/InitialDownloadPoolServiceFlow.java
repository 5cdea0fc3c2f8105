/*
 * Seeds the flow context with three fresh objects: a config option holder, the shared pool context
 * and a config implementation built over the running QuickFlow. Later flows can then look each one
 * up by type. Other flows in this module read DownloadPoolContext from the context, so they need
 * this flow to have run first.
 */
package cn.lanrolin.quickdownload.module.service.initial;

import cn.lanrolin.quickdownload.domain.pool.DownloadPoolConfig;
import cn.lanrolin.quickdownload.domain.pool.DownloadPoolConfigOption;
import cn.lanrolin.quickdownload.module.domain.DownloadPoolContext;
import cn.lanrolin.quickdownload.module.kit.DownloadPoolConfigImpl;
import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

public class InitialDownloadPoolServiceFlow implements BusinessFlow {

    @Override
    public void executeBusinessFlow(FlowContext flowContext) throws Exception {
        DownloadPoolConfigOption downloadPoolConfigOption = new DownloadPoolConfigOption();
        flowContext.putContextTemporaryInstanceData(downloadPoolConfigOption);
        //初始化下载线程池
        DownloadPoolContext downloadPoolContext = new DownloadPoolContext();
        flowContext.putContextTemporaryInstanceData(downloadPoolContext);
        //执行功能配置初始化流程
        DownloadPoolConfig downloadPoolConfig = new DownloadPoolConfigImpl(flowContext.getQuickFlow());
        // The config is registered under the DownloadPoolConfig interface type, not its concrete
        // class, so lookups by the interface find it.
        flowContext.putContextTemporaryInstanceData(downloadPoolConfig,DownloadPoolConfig.class);
    }

    @Override
    public String name() {
        return "初始化下载线程池服务流程";
    }
}
