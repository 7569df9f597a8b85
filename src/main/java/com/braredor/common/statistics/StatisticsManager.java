package com.braredor.common.statistics;

import com.braredor.BaseCommonApplication;
import com.jess.statisticslib.click.MoveActionClick;

/** Page-path statistics: a node reached from its father node, handed on to the analytics SDK. */
public class StatisticsManager {
    public static void statistics(String fatherNode, String node) {
        MoveActionClick.getInstance().advertClick(BaseCommonApplication.getInstance(), fatherNode, "0", node);
    }
}
