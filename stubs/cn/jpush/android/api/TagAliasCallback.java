/*
 * Stand-in for JPush's TagAliasCallback (cn.jpush.android.api): the push service is not rebuilt
 * here. Receives the answer to JPushInterface.setAlias.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /**
     * @param responseCode 0 on success
     * @param alias        the alias that was set
     * @param tags         the tags that were set (none here: null)
     */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
