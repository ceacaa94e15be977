package com.tallania.app;

/**
 * 自定义 View 的属性数组（代替 R.styleable）。
 * obtainStyledAttributes 要求数组按属性 id 升序，attrs.xml 中须按此顺序声明：showTitle、chatType、frameOffset。
 */
public final class ChatStyleables {

    /** ChatView / ChatViewSignalA：0 = showTitle(boolean)，1 = chatType(integer) */
    public static final int[] ChatView = {R.attr.showTitle, R.attr.chatType};

    /** CuttingFrameView：0 = frameOffset(dimension) */
    public static final int[] CuttingFrameView = {R.attr.frameOffset};

    /**
     * Holds only constants; the private constructor keeps the class from being instantiated.
     */
    private ChatStyleables() {
    }
}
