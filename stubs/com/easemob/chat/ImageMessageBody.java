// Stand-in for EaseMob IM SDK 2.x (not served by any registry): image body.
package com.easemob.chat;

import java.io.File;

public class ImageMessageBody extends FileMessageBody {

    private boolean sendOriginalImage;

    public ImageMessageBody(File imageFile) {
        super(imageFile);
    }

    /**
     * The flag is only stored here; the SDK sends a compressed copy of the image unless it is set.
     */
    public void setSendOriginalImage(boolean sendOriginalImage) {
        this.sendOriginalImage = sendOriginalImage;
    }

    @Override
    public String toString() {
        return "image:" + fileName + ",localurl:" + localUrl + ",remoteurl:" + remoteUrl;
    }
}
