// Stand-in for RongCloud IMKit (io.rong.imkit.RongIM), a chat service that cannot be had here: once init has run, it
// connects with any non-empty token (taken as the user's id; an empty or missing one fails through onTokenIncorrect),
// keeps the current user and the user/group info providers, opens its own plain ConversationActivity for private and
// group chats, and keeps each conversation's unread count for the registered listener (0 until a message arrives: no
// one else writes here, only a test's receiveMessage stands in for the chat server's push; clearForTest empties them
// between tests). Senders are shown by the name the user info provider gives. Callbacks come on the main thread.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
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
    /**
     * Conversations exist only in this map, so they are lost with the process; IMKit keeps message
     * history in its local database.
     */
    private final Map<String, ArrayList<Message>> mMessages = new HashMap<>();
    private final Map<String, Integer> mUnread = new HashMap<>();
    private OnReceiveUnreadCountChangedListener mUnreadListener;
    private List<Conversation.ConversationType> mUnreadTypes = new ArrayList<>();
    /** 打开着的会话页：用户信息刷新后重画 */
    Runnable mOnUserInfoRefreshed;
    private UserInfo mCurrentUser;
    private boolean mMessageAttachedUserInfo;

    /** 一条消息；发送者为 null 时是自己发的。显示时取发送者当前的名字 */
    class Message {
        final String senderId;
        final String text;

        Message(String senderId, String text) {
            this.senderId = senderId;
            this.text = text;
        }

        @Override
        public String toString() {
            return (senderId == null ? senderName() : userName(senderId)) + "：" + text;
        }
    }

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

    private static boolean sInited;

    /** 初始化（应用启动时）；之前的连接以 NOT_INIT 出错 */
    public static void init(Context context) {
        sInited = true;
    }

    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!sInited) {
                    callback.onError(RongIMClient.ErrorCode.NOT_INIT);
                } else if (TextUtils.isEmpty(token)) {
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

    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... conversationTypes) {
        mUnreadListener = listener;
        mUnreadTypes = Arrays.asList(conversationTypes);
        notifyUnread();
    }

    /** 替身：聊天服务器推来一条别人发的消息（这里只由测试调用），该会话未读数加一 */
    public void receiveMessage(Conversation.ConversationType type, String targetId, String senderId, String text) {
        messages(type, targetId).add(new Message(senderId, text));
        String key = type + ":" + targetId;
        mUnread.put(key, mUnread.containsKey(key) ? mUnread.get(key) + 1 : 1);
        notifyUnread();
    }

    /** 替身：清空各会话的消息和未读数（只由测试在每个测试前调用） */
    public void clearForTest() {
        mMessages.clear();
        mUnread.clear();
    }

    /** 会话已读（会话页打开时） */
    void read(Conversation.ConversationType type, String targetId) {
        if (mUnread.remove(type + ":" + targetId) != null) {
            notifyUnread();
        }
    }

    /** 监听的会话类型的未读总数告诉监听者 */
    private void notifyUnread() {
        if (mUnreadListener == null) {
            return;
        }
        int count = 0;
        for (Map.Entry<String, Integer> e : mUnread.entrySet()) {
            for (Conversation.ConversationType type : mUnreadTypes) {
                if (e.getKey().startsWith(type + ":")) {
                    count += e.getValue();
                }
            }
        }
        final OnReceiveUnreadCountChangedListener listener = mUnreadListener;
        final int unread = count;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMessageIncreased(unread);
            }
        });
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        mUsers.put(userInfo.getUserId(), userInfo);
        if (mOnUserInfoRefreshed != null) {
            mOnUserInfoRefreshed.run();
        }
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
            name = userName(targetId);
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

    /** 用户的名字：缓存里的，没有就问提供者，都没有用 id */
    String userName(String userId) {
        UserInfo user = mUsers.get(userId);
        if (user == null && sUserInfoProvider != null) {
            user = sUserInfoProvider.getUserInfo(userId);
            if (user != null && sCacheUserInfo) {
                mUsers.put(user.getUserId(), user);
            }
        }
        // 提供者可能先给出别人的信息，名字只认 id 相同的
        return user == null || !userId.equals(user.getUserId()) ? userId : user.getName();
    }

    /** 一个会话里的消息 */
    ArrayList<Message> messages(Conversation.ConversationType type, String targetId) {
        String key = type + ":" + targetId;
        if (!mMessages.containsKey(key)) {
            mMessages.put(key, new ArrayList<Message>());
        }
        return mMessages.get(key);
    }

    String senderName() {
        return mMessageAttachedUserInfo && mCurrentUser != null ? mCurrentUser.getName() : "我";
    }
}
