// Stand-in for the JPush client SDK (cn.jpush.android.api.TagAliasCallback): the answer to setAlias.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    /** responseCode 0 = 成功 */
    void gotResult(int responseCode, String alias, Set<String> tags);
}
