// Stand-in for the QuickFlow flow framework.
package cn.lanrolin.quickflow;

public class QuickFlowBuilder {
    public static QuickFlow newInstance() {
        return new QuickFlow();
    }
}
