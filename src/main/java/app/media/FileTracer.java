package app.media;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Collects the sign-in SDK's log lines and writes them to a file on its own thread. Lines go into
 * writeBuffer; a flush swaps it with readBuffer and the tracer thread writes readBuffer out, so
 * writers never wait for the file. The file is name.log in the app's temp (cache) folder.
 */
public final class FileTracer extends Tracer implements Handler.Callback {
    private static final int MSG_FLUSH = 1024;

    public boolean closed;
    public AddHabitBinding config;
    public TraceBuffer bufferA;
    public TraceBuffer bufferB;
    public volatile TraceBuffer writeBuffer;
    public volatile TraceBuffer readBuffer;
    public char[] chars;
    public HandlerThread thread;
    public Handler handler;
    private Writer writer;

    public FileTracer() {
    }

    @Override
    public void trace(int level, Thread thread, long time, String tag, String message, Throwable error) {
        if (closed) {
            return;
        }
        String line = format(level, thread, time, tag, message, error);
        int length;
        synchronized (this) {
            writeBuffer.add(line);
            length = writeBuffer.length();
        }
        // A full buffer is written at once; otherwise the lines wait for the next flush.
        if (length >= config.bufferSize) {
            flush();
        }
    }

    /** Asks the tracer thread to write out what has been collected. */
    public void flush() {
        Handler target = handler;
        if (target != null && !target.hasMessages(MSG_FLUSH)) {
            target.sendEmptyMessage(MSG_FLUSH);
        }
    }

    /** Stops taking lines and closes the file. */
    public void release() {
        closed = true;
        synchronized (this) {
            bufferA.clear();
            bufferB.clear();
        }
        try {
            if (writer != null) {
                writer.close();
            }
        } catch (IOException ignored) {
        }
        writer = null;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_FLUSH) {
            synchronized (this) {
                TraceBuffer filled = writeBuffer;
                writeBuffer = readBuffer;
                readBuffer = filled;
            }
            try {
                if (writer == null) {
                    writer = new FileWriter(new File(System.getProperty("java.io.tmpdir"), config.name + ".log"), true);
                }
                readBuffer.writeTo(writer, chars);
            } catch (IOException e) {
                readBuffer.clear();
            }
        }
        return true;
    }
}
