/*
 * An empty class, so any meaning lies in its type alone; instances carry no data.
 */
package com.example.administrator.qindianshequ.store.event;

public class MessageEvent {
}
