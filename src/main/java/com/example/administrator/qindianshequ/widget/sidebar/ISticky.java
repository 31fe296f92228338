package com.example.administrator.qindianshequ.widget.sidebar;

/**
 * Groups items by list position. Callers ask whether a position starts a group, and for that
 * group's name.
 */
public interface ISticky {
    /**
     * 判断该位置是否为组内第一项
     *
     * @param groupPosition 位置
     * @return true 是组内第一项
     */
    boolean isFirstPosition(int groupPosition);

    /**
     * 获取该位置所在组的name
     */
    String getGroupName(int groupPosition);
}
