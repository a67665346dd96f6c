package com.bumptech.glide;

import com.elderex.toolbox.entity.download_task;

/**
 * Holds the download task handed to the task details screen: the list screens set it before
 * starting the screen, which reads it and clears it in onDestroy.
 */
public final class d_2 {

    public static download_task a;

    /** The value of an extension field of a metadata message, or null when the message has none. */
    public static Object i(proto.ProtoMessage message, proto.ProtoExtension extension) {
        return message.getExtension(extension);
    }
}
