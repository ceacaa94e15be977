// Stand-in for EaseMob IM SDK 2.x (not served by any registry): the body of an EMMessage.
package com.easemob.chat;

public abstract class MessageBody {
}
