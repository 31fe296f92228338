// Stand-in for RongCloud IMLib (io.rong.imlib.model.Conversation): the kinds of conversation.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * This stub has only two kinds; IMLib also has DISCUSSION, CHATROOM, SYSTEM and others.
         */
        PRIVATE, GROUP
    }
}
