/*
 * Plain mutable holder for one ranking row's rank, title, score and author.
 */
package app.ranking;

public final class RankItem {
    public int rank;
    public String title;
    public String score;
    public String author;
}
