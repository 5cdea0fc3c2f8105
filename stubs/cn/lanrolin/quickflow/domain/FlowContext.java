// Stand-in for the QuickFlow flow framework.
package cn.lanrolin.quickflow.domain;

import cn.lanrolin.quickflow.QuickFlow;
import cn.lanrolin.quickflow.flow.BusinessFlow;

import java.util.HashMap;
import java.util.Map;

public class FlowContext {
    private final QuickFlow quickFlow;
    private final BusinessFlow[] businessFlows;
    private final Map<String, Object> dataMap = new HashMap<>();
    private final Map<Class, Object> instanceDataMap = new HashMap<>();

    public FlowContext(QuickFlow quickFlow, BusinessFlow... businessFlows) {
        this.quickFlow = quickFlow;
        this.businessFlows = businessFlows;
    }

    public QuickFlow getQuickFlow() {
        return quickFlow;
    }

    public FlowContext putData(String key, Object value) {
        dataMap.put(key, value);
        return this;
    }

    public void putTemporaryData(String key, Object value) {
        dataMap.put(key, value);
    }

    public <T> T checkData(String key, Class<T> clazz) {
        if (!dataMap.containsKey(key)) {
            throw new IllegalArgumentException("流程数据不存在:" + key);
        }
        return clazz.cast(dataMap.get(key));
    }

    public FlowContext putCurrentFlowInstanceData(Object instance) {
        instanceDataMap.put(instance.getClass(), instance);
        return this;
    }

    public void putContextTemporaryInstanceData(Object instance) {
        quickFlow.putContextInstanceData(instance);
    }

    public void putContextTemporaryInstanceData(Object instance, Class clazz) {
        quickFlow.putContextInstanceData(instance, clazz);
    }

    public <T> T checkInstanceData(Class<T> clazz) {
        Object instance = instanceDataMap.getOrDefault(clazz, quickFlow.getContextInstanceData(clazz));
        if (null == instance) {
            throw new IllegalArgumentException("实例数据不存在:" + clazz.getName());
        }
        return clazz.cast(instance);
    }

    public FlowContext startFlow(BusinessFlow... businessFlows) {
        return quickFlow.startFlow(businessFlows);
    }

    public FlowContext executeFlowList(BusinessFlow... businessFlows) throws Exception {
        return quickFlow.executeFlowList(businessFlows);
    }

    public FlowContext execute() throws Exception {
        for (BusinessFlow businessFlow : businessFlows) {
            businessFlow.executeBusinessFlow(this);
        }
        return this;
    }
}
