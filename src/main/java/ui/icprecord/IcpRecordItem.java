/*
 * Plain record of one ICP filing result; every field is a string and starts null.
 */
package ui.icprecord;

public final class IcpRecordItem {
    public String auditDate;
    public String domainName;
    public String serviceLicense;
    public String unitName;
    public String unitType;
    public String unitNature;
}
