/*
 * Stand-in for SuspensionIndexBar's ISuspensionInterface (com.mcxtzhang.indexlib), not served by
 * any registry here. A row that belongs to a titled group.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    /**
     * Whether the row takes part in group titles at all.
     */
    boolean isShowSuspension();

    /**
     * The group's title; rows in a row with the same tag share one title.
     */
    String getSuspensionTag();
}
