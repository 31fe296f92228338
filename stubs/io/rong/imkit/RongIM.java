// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM), a chat service that cannot be had here: it connects with any
// non-empty token (taken as the user's id; an empty or missing one fails through onTokenIncorrect), keeps the current
// user and the user/group info providers, opens its own plain ConversationActivity for private and group chats, and
// reports the unread count (no one else writes here, so 0) to the registered listener. Callbacks come on the main thread.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongIM {
    private static final RongIM sInstance = new RongIM();
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;
    private static GroupInfoProvider sGroupInfoProvider;
    private static boolean sCacheGroupInfo;
    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private final Map<String, Group> mGroups = new HashMap<>();
    private final Map<String, ArrayList<String>> mMessages = new HashMap<>();
    private UserInfo mCurrentUser;
    private boolean mMessageAttachedUserInfo;

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public static RongIM getInstance() {
        return sInstance;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    callback.onTokenIncorrect();
                } else {
                    callback.onSuccess(token);
                }
            }
        });
    }

    /** isCacheUserInfo: 提供者给的信息是否缓存 */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        sGroupInfoProvider = provider;
        sCacheGroupInfo = isCacheGroupInfo;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUser = userInfo;
    }

    /** true: 发出的消息带上当前用户的昵称 */
    public void setMessageAttachedUserInfo(boolean state) {
        mMessageAttachedUserInfo = state;
    }

    public void setOnReceiveUnreadCountChangedListener(final OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... conversationTypes) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageIncreased(0);
            }
        });
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        mUsers.put(userInfo.getUserId(), userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        mGroups.put(group.getId(), group);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetGroupId, title);
    }

    private void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra("type", type.name());
        intent.putExtra("targetId", targetId);
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** 会话标题: 调用方给的标题, 没有就用缓存或提供者给的名字 */
    String conversationTitle(Conversation.ConversationType type, String targetId, String title) {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        String name = null;
        if (type == Conversation.ConversationType.PRIVATE) {
            UserInfo user = mUsers.get(targetId);
            if (user == null && sUserInfoProvider != null) {
                user = sUserInfoProvider.getUserInfo(targetId);
                if (user != null && sCacheUserInfo) {
                    mUsers.put(targetId, user);
                }
            }
            name = user == null ? null : user.getName();
        } else {
            Group group = mGroups.get(targetId);
            if (group == null && sGroupInfoProvider != null) {
                group = sGroupInfoProvider.getGroupInfo(targetId);
                if (group != null && sCacheGroupInfo) {
                    mGroups.put(targetId, group);
                }
            }
            name = group == null ? null : group.getName();
        }
        return name == null ? targetId : name;
    }

    /** 一个会话里发过的消息 */
    ArrayList<String> messages(Conversation.ConversationType type, String targetId) {
        String key = type + ":" + targetId;
        if (!mMessages.containsKey(key)) {
            mMessages.put(key, new ArrayList<String>());
        }
        return mMessages.get(key);
    }

    String senderName() {
        return mMessageAttachedUserInfo && mCurrentUser != null ? mCurrentUser.getName() : "我";
    }
}
