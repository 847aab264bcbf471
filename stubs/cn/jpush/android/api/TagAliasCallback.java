// Stand-in for JPush's TagAliasCallback (cn.jpush.android.api.TagAliasCallback): the type of
// setAlias's callback, which the app always passes as null.
package cn.jpush.android.api;

public interface TagAliasCallback {
}
