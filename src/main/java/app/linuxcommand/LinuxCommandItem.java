/*
 * Plain holder for one row's three texts; each field starts out null until it is set.
 */
package app.linuxcommand;

public final class LinuxCommandItem {
    public String detail;
    public String subtitle;
    public String title;
}
