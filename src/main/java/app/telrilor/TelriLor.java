package app.telrilor;

import java.util.ArrayList;

/**
 * One film line search result: the film's details, the matched line and every line of the film
 * that was found. Strings start null, allZhWord too.
 */
public final class TelriLor {
    public String title;
    public String localImg;
    public String area;
    public String tags;
    public String directors;
    public String actors;
    public String zhWord;
    public ArrayList allZhWord;
}
