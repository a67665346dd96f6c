/*
 * Filters directory entries by name alone, with kind picking the rule. Kind 0 keeps names that
 * start with tts_ and end in .mp3, matched case-sensitively. Any other kind keeps names ending in
 * .aac in any letter case.
 */
package app.voice;

import java.io.File;
import java.io.FilenameFilter;

public final class AudioFileFilter implements FilenameFilter {
    public final int kind;

    public AudioFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File file, String name) {
        switch (kind) {
            case 0:
                return isTtsAudioFile(file, name);
            default:
                return isAacFile(file, name);
        }
    }

    private boolean isTtsAudioFile(File dir, String name) {
        return name.startsWith("tts_") && name.endsWith(".mp3");
    }

    private boolean isAacFile(File dir, String name) {
        return name.toLowerCase().endsWith(".aac");
    }
}
