// Stand-in for the QuickFlow flow framework.
package cn.lanrolin.quickflow;

import cn.lanrolin.quickflow.domain.FlowContext;
import cn.lanrolin.quickflow.flow.BusinessFlow;

import java.util.HashMap;
import java.util.Map;

public class QuickFlow {
    private QuickFlow parentFlow;
    private final Map<Class, Object> instanceDataMap = new HashMap<>();

    public QuickFlow name(String name) {
        return this;
    }

    public QuickFlow putContextInstanceData(Object instance) {
        return putContextInstanceData(instance, instance.getClass());
    }

    public QuickFlow putContextInstanceData(Object instance, Class clazz) {
        instanceDataMap.put(clazz, instance);
        return this;
    }

    public <T> T getContextInstanceData(Class<T> clazz) {
        Object instance = instanceDataMap.get(clazz);
        if (null == instance && null != parentFlow) {
            return parentFlow.getContextInstanceData(clazz);
        }
        return clazz.cast(instance);
    }

    public QuickFlow parentFlow(QuickFlow parentFlow) {
        this.parentFlow = parentFlow;
        return this;
    }

    public FlowContext startFlow(BusinessFlow... businessFlows) {
        return new FlowContext(this, businessFlows);
    }

    public FlowContext executeFlowList(BusinessFlow... businessFlows) throws Exception {
        return startFlow(businessFlows).execute();
    }
}
