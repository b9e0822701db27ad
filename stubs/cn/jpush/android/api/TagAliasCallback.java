/*
 * Stand-in for the JPush SDK's cn.jpush.android.api.TagAliasCallback (the JPush SDK is not
 * served by the package registry): the answer to JPushInterface.setAliasAndTags.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    /** code 0 = set; alias and tags as given. */
    void gotResult(int code, String alias, Set<String> tags);
}
