/*
 * Plain mutable holder of three public strings, with no behavior.
 */
package app.companyquery;

public final class CompanyInfo {
    public String name;
    public String code;
    public String value;
}
