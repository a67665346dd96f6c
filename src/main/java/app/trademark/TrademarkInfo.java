package app.trademark;

/**
 * Plain data row of one trademark search result; every field is null until set.
 */
public final class TrademarkInfo {
    public String name;
    public String registrationNumber;
    public String agent;
    public String registrationDate;
    public String applicationDate;
    public String status;
    public String classNumber;
    public String category;
    public String applicant;
}
