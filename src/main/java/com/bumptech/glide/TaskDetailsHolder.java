package com.bumptech.glide;

import com.elderex.toolbox.entity.download_task;

/**
 * Holds the download task handed to the task details screen: the list screens set it before
 * starting the screen, which reads it and clears it in onDestroy.
 */
public final class TaskDetailsHolder {

    public static download_task task;

    /** The value of an extension field of a metadata message, or null when the message has none. */
    public static Object getExtension(proto.ProtoMessage message, proto.ProtoExtension extension) {
        return message.getExtension(extension);
    }

    /**
     * The PCR of a transport stream packet starting at startOfPacket, when the packet belongs to
     * pcrPid and carries one in its adaptation field; otherwise C.TIME_UNSET.
     */
    public static long readPcrFromPacket(app.bytes.BitReader packet, int startOfPacket, int pcrPid) {
        packet.setPosition(startOfPacket);
        if (packet.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = (packet.readUnsignedByte() << 24) | (packet.readUnsignedByte() << 16)
                | (packet.readUnsignedByte() << 8) | packet.readUnsignedByte();
        // Transport error indicator.
        if ((header & 0x800000) != 0) {
            return -9223372036854775807L;
        }
        int pid = (header & 0x1FFF00) >> 8;
        // Without an adaptation field there is no PCR.
        if (pid != pcrPid || (header & 0x20) == 0) {
            return -9223372036854775807L;
        }
        int adaptationFieldLength = packet.readUnsignedByte();
        if (adaptationFieldLength >= 7 && packet.bytesLeft() >= 7) {
            int flags = packet.readUnsignedByte();
            if ((flags & 0x10) == 0x10) {
                long pcr = 0;
                for (int k = 0; k < 4; k++) {
                    pcr = (pcr << 8) | packet.readUnsignedByte();
                }
                // 33 bits of PCR base: the four bytes read and the top bit of the fifth.
                return (pcr << 1) | (packet.readUnsignedByte() >> 7);
            }
        }
        return -9223372036854775807L;
    }
}
