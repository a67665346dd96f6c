/*
 * Mutable Serializable record of one recognition result: title, description, url and a numeric
 * score.
 */
package app.imagerecognition;

import java.io.Serializable;

public final class RecognitionResult implements Serializable {
    public String description;
    public double score;
    public String title;
    public String url;
}
