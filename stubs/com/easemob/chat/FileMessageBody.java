// Stand-in for EaseMob IM SDK 2.x (not served by any registry): body with a file (image, voice).
// The local url is the file's path; the remote url is set when the message is sent (the in-process
// "upload" is the file itself, as a file:// url).
package com.easemob.chat;

import java.io.File;

public abstract class FileMessageBody extends MessageBody {

    String fileName;
    String localUrl;
    String remoteUrl;

    FileMessageBody(File file) {
        this.fileName = file.getName();
        this.localUrl = file.getAbsolutePath();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }
}
