// Stand-in for EaseMob IM SDK 2.x (not served by any registry): text body. toString() is txt:"<text>",
// as in the SDK; the app cuts the text out of it.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {

    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
